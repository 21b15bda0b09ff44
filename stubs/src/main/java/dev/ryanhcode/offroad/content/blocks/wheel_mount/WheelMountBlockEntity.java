// Stand-in for Offroad.
package dev.ryanhcode.offroad.content.blocks.wheel_mount;

import dev.ryanhcode.sable.api.physics.force.ForceTotal;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3d;

public class WheelMountBlockEntity extends BlockEntity {
	private Vector3d queuedForce = new Vector3d();
	private double angle;
	public double speed;
	public ItemStack heldItem = ItemStack.EMPTY;
	public ForceTotal forceTotal = new ForceTotal();
	public WheelMountBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
	public ItemStack getHeldItem() { return heldItem; }
	public void tick() { angle += speed; }
	public void sable$physicsTick(ServerSubLevel subLevel, RigidBodyHandle handle, double timeStep) {
		forceTotal.applyImpulseAtPoint(subLevel, JOMLConversion.toJOML(getBlockPos().getCenter()), queuedForce);
		queuedForce.zero();
	}
}
