package dev.belvania.mixin;

import dev.ryanhcode.sable.api.SubLevelHelper;
import dev.belvania.client.WeldNoCullClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * On the client render thread, expands the chain returned by {@code getConnectedChain} with the
 * welded sub-levels supplied by {@link WeldNoCullClient#expandWithWelds}.
 *
 * Other callers see the unchanged {@code getConnectedChain} result. Any exception leaves the
 * result untouched.
 */
@Mixin(value = SubLevelHelper.class)
public abstract class WeldNoCullClipContextMixin {

    @Inject(method = "getConnectedChain", at = @At("RETURN"), cancellable = true)
    private static void aeroWheelExtra$expandChain(
            dev.ryanhcode.sable.sublevel.SubLevel subLevel,
            CallbackInfoReturnable<java.util.Collection<dev.ryanhcode.sable.sublevel.SubLevel>> cir) {
        try {
            // Callers off the client render thread keep the unchanged chain; only client rendering
            // sees the expanded set.
            if (!WeldNoCullClient.isClientRenderThread()) return;
            java.util.Collection<dev.ryanhcode.sable.sublevel.SubLevel> vanilla = cir.getReturnValue();
            // A null chain is returned as is.
            if (vanilla == null) return;
            java.util.Collection<dev.ryanhcode.sable.sublevel.SubLevel> expanded =
                    WeldNoCullClient.expandWithWelds(vanilla, subLevel);
            // If anything before this line throws, the original result is kept.
            cir.setReturnValue(expanded);
        } catch (Throwable ignored) {
        }
    }

}
