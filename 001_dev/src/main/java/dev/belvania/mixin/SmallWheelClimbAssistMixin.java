package dev.belvania.mixin;

import dev.ryanhcode.offroad.content.blocks.wheel_mount.WheelMountBlock;
import dev.ryanhcode.offroad.content.blocks.wheel_mount.WheelMountBlockEntity;
import dev.ryanhcode.offroad.content.components.TireLike;
import dev.ryanhcode.offroad.index.OffroadDataComponents;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.math.OrientedBoundingBox3d;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Helps wheel mounts with small tires climb a one-block step.
 *
 * <h3>Trigger Conditions (All Satisfied)</h3>
 * <ul>
 *   <li>Tire radius {@code <= ASSIST_RADIUS}</li>
 *   <li>The block in front of the mount (along its horizontal facing) is solid and not air</li>
 *   <li>The two blocks above it are air</li>
 *   <li>Forward speed (velocity projected on the facing) {@code >= MIN_FORWARD_SPEED}</li>
 * </ul>
 *
 * <h3>Application Method</h3>
 * An up + forward force is added to {@code queuedForce}:
 * <pre>
 *   force = up * (mass * CLIMB_ACCEL)
 *         + fwd * (mass * CLIMB_ACCEL * CLIMB_FWD)
 * </pre>
 * Here {@code mass} is {@code 1 / MassTracker.getInverseNormalMass(point, OrientedBoundingBox3d.UP)}.
 */
@Mixin(WheelMountBlockEntity.class)
public abstract class SmallWheelClimbAssistMixin {

    private static final Logger LOG = LogManager.getLogger("aero_wheel_extra");

    /**
     * Static, so shared by all wheel mounts: the first-hit message logs once per process and
     * dbgTick counts calls across all mounts.
     */
    private static boolean loggedCallbackReached = false;
    private static long dbgTick = 0;

    @Shadow private Vector3d queuedForce;

    /**
     * Tires with a radius above 0.55 get no help.
     */
    private static final float  ASSIST_RADIUS = 0.55F;
    /**
     * Upward acceleration per unit mass; with CLIMB_FWD the forward part is 320 * 0.55 = 176.
     */
    private static final double CLIMB_ACCEL   = 320.0;
    private static final double CLIMB_FWD     = 0.55;
    /**
     * Mounts that are stopped or moving backwards along their facing get no push.
     */
    private static final double MIN_FORWARD_SPEED = 0.01;

    static {
        try {
            LOG.warn("[aero_wheel_extra:DIAG] SmallWheelClimbAssistMixin CLASS INIT");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs in {@code WheelMountBlockEntity.sable$physicsTick} right before
     * {@code ForceTotal.applyImpulseAtPoint}, so the added force is part of the queued force.
     */
    @Inject(
        method = "sable$physicsTick",
        at = @At(
            value = "INVOKE",
            target = "Ldev/ryanhcode/sable/api/physics/force/ForceTotal;applyImpulseAtPoint(Ldev/ryanhcode/sable/sublevel/ServerSubLevel;Lorg/joml/Vector3dc;Lorg/joml/Vector3dc;)V",
            shift = At.Shift.BEFORE
        )
    )
    private void aeroWheelExtra$climbAssist(ServerSubLevel sub, RigidBodyHandle handle, double dt, CallbackInfo ci) {
        // Nothing to add to when no force is queued.
        if (this.queuedForce == null) return;

        WheelMountBlockEntity be = (WheelMountBlockEntity) (Object) this;
        ItemStack stack = be.getHeldItem();
        if (stack.isEmpty()) return;

        TireLike tire = stack.get(OffroadDataComponents.TIRE);
        if (tire == null) return;

        float radius = tire.radius();
        if (radius > ASSIST_RADIUS) return;

        BlockState mountState = be.getBlockState();
        if (!mountState.hasProperty(WheelMountBlock.HORIZONTAL_FACING)) return;
        Direction heading = mountState.getValue(WheelMountBlock.HORIZONTAL_FACING);

        Level level = be.getLevel();
        if (level == null) return;

        BlockPos mountPos = be.getBlockPos();
        BlockPos frontBase = mountPos.relative(heading);
        // The step is world terrain: the block ahead, moved out of the plot by the pose.
        BoundingBox3d ahead = new BoundingBox3d(frontBase);
        ahead.transform(sub.logicalPose(), ahead);
        BlockPos step = BlockPos.containing((ahead.minX + ahead.maxX) / 2, (ahead.minY + ahead.maxY) / 2, (ahead.minZ + ahead.maxZ) / 2);

        BlockState baseState = level.getBlockState(step);
        // The step must be solid with two air blocks above it, giving the wheel room after
        // climbing.
        if (baseState.isAir() || !baseState.isSolid()) return;

        if (!level.getBlockState(step.above()).isAir()) return;
        if (!level.getBlockState(step.above(2)).isAir()) return;

        // forward speed from the world velocity at the block in front
        double forwardSpeed = 0.0;
        try {
            Vector3d vel = Sable.HELPER.getVelocity(level, JOMLConversion.toJOML(frontBase.getCenter()));
            // Projects onto the facing: facing east (step 1, 0) with velocity (0.3, 0, 0.4) gives
            // 0.3. A failed lookup leaves 0, so the assist is skipped.
            forwardSpeed = vel.x * heading.getStepX() + vel.z * heading.getStepZ();
        } catch (Throwable ignored) {}
        if (forwardSpeed < MIN_FORWARD_SPEED) return;

        // Effective mass against an upward push at the step; an inverse of 0.002 gives mass 500,
        // so fy = 500 * 320 = 160000.
        double invNormalMass = sub.getMassTracker().getInverseNormalMass(JOMLConversion.toJOML(frontBase.getCenter()), OrientedBoundingBox3d.UP);
        // Guards the division against zero or near-zero inverse mass, which would yield huge
        // forces.
        if (invNormalMass <= 1e-9) return;
        double mass = 1.0 / invNormalMass;

        // Unit vector of a horizontal facing, so one of fx and fz is always zero.
        Vec3 dirVec = Vec3.atLowerCornerOf(heading.getNormal()).normalize();

        double fx = dirVec.x * mass * CLIMB_ACCEL * CLIMB_FWD;
        double fz = dirVec.z * mass * CLIMB_ACCEL * CLIMB_FWD;
        double fy = mass * CLIMB_ACCEL;

        // Added in place before applyImpulseAtPoint consumes the queued force.
        this.queuedForce.add(fx, fy, fz);

        if (!loggedCallbackReached) {
            loggedCallbackReached = true;
            LOG.warn("[aero_wheel_extra:DIAG] climbAssist callback reached (server side)");
        }
        // Logs on the first application and then on every 120th.
        if (dbgTick++ % 120 == 0) {
            LOG.warn("[aero_wheel_extra:DIAG] climbAssist applied up+fwd force mass=" + String.format("%.2f", mass) + " radius=" + radius + " at " + mountPos + " facing=" + heading);
        }
    }
}
