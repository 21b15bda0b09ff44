package dev.belvania.mixin;

import dev.ryanhcode.offroad.content.blocks.wheel_mount.WheelMountBlockEntity;
import dev.belvania.sound.BogeySound;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Feeds the bogey sound from the wheel mount's {@code angle}: on the client, the absolute change
 * of the angle since the previous tick is passed to {@link BogeySound}.
 */
@Mixin(WheelMountBlockEntity.class)
public abstract class WheelMountBogeySoundMixin {

    @Shadow
    private double angle;

    /**
     * NaN marks that there is no previous sample yet.
     */
    @Unique
    private double awx$lastAngle = Double.NaN;

    @Inject(method = "tick", at = @At("RETURN"))
    private void awx$playBogeySound(CallbackInfo ci) {
        WheelMountBlockEntity self = (WheelMountBlockEntity) (Object) this;
        Level level = self.getLevel();
        if (level == null || !level.isClientSide()) return; // client audio only
        double prev = awx$lastAngle;
        // Stored before the NaN check so the first tick seeds the next delta.
        awx$lastAngle = this.angle;
        // The first tick after a (re)load only stores a sample. Without this guard, NaN would
        // reach BogeySound as the delta.
        if (Double.isNaN(prev)) return; // first tick after (re)load: no delta yet
        // Absolute, so turning either way sounds the same; 0.1 to 0.3 gives 0.2, with no
        // wrap-around handling.
        double dAngle = Math.abs(this.angle - prev); // angle change since the previous tick
        BogeySound.sample(dAngle);
        BogeySound.update(level, self.getBlockPos(), dAngle);
    }
}
