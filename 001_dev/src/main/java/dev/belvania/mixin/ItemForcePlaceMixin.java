package dev.belvania.mixin;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.SubLevelHelper;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Relaxes {@link BlockPlaceContext#canPlace()} inside {@code BlockItem.place}:
 * <ul>
 *   <li>If vanilla allows the placement, it stays allowed.</li>
 *   <li>Otherwise the placement is allowed when the clicked block is replaceable, unless the
 *       target position intersects a physics body that is neither the containing sub-level nor
 *       part of its connected chain.</li>
 *   <li>Any exception falls back to the vanilla result.</li>
 * </ul>
 */
@Mixin(BlockItem.class)
public abstract class ItemForcePlaceMixin {

    @Unique
    private static final Logger AERO_WHEEL_EXTRA$LOG = LogManager.getLogger("aero_wheel_extra");
    /**
     * Static and unsynchronized: one message per game process, shared by every BlockItem.
     */
    @Unique
    private static boolean aeroWheelExtra$loggedForcePlace = false;

    /**
     * Replaces only the canPlace call inside BlockItem.place.
     */
    @Redirect(
        method = "place",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/context/BlockPlaceContext;canPlace()Z")
    )
    private boolean aeroWheelExtra$forcePlaceOnStructure(BlockPlaceContext context) {
        boolean vanilla = context.canPlace();
        if (vanilla) {
            return true;
        }

        // Any failure below returns vanilla, which is false at this point.
        try {
            // The clicked position must still be replaceable.
            boolean hasLegalTarget = context.replacingClickedOnBlock()
                    || context.getLevel().getBlockState(context.getClickedPos()).canBeReplaced(context);
            // Without a replaceable target, the vanilla refusal stands.
            if (!hasLegalTarget) {
                return false;
            }

            // Veto when the target position is inside another physics body.
            if (aeroWheelExtra$overlapsForeignBody(context)) {
                return false;
            }

            // Log the first forced placement once.
            if (!aeroWheelExtra$loggedForcePlace) {
                aeroWheelExtra$loggedForcePlace = true;
                AERO_WHEEL_EXTRA$LOG.info("[aero_wheel_extra:DIAG] 强行放置已生效：同一焊接链内部的重叠放置已放行；与其它物理体重叠仍然拒绝");
            }
            return true;
        } catch (Throwable ignored) {
            return vanilla;
        }
    }

    /**
     * Whether the target position overlaps any physics body <em>other than</em> the containing
     * sub-level and its connected chain.
     */
    @Unique
    private static boolean aeroWheelExtra$overlapsForeignBody(BlockPlaceContext context) {
        BlockPos clickedPos = context.getClickedPos();
        // Null when the position is not inside a sub-level; then nothing is exempt and any
        // intersecting body vetoes.
        SubLevel claiming = Sable.HELPER.getContaining(context.getLevel(), clickedPos);
        BoundingBox3d box = new BoundingBox3d(clickedPos);
        if (claiming != null) {
            // Moves the unit block box into world space with the sub-level's pose so it can be
            // tested against other bodies.
            box.transform(claiming.logicalPose(), box);
        }
        Collection<SubLevel> allowed = claiming == null ? List.of() : SubLevelHelper.getConnectedChain(claiming);
        Iterable<SubLevel> intersecting = Sable.HELPER.getAllIntersecting(context.getLevel(), box);
        // No intersection result means no veto.
        if (intersecting == null) return false;
        for (SubLevel sub : intersecting) {
            // Overlap with the containing body or any body in its connected chain is allowed.
            if (sub == claiming) continue;
            if (allowed.contains(sub)) continue;
            return true;
        }
        return false;
    }

}
