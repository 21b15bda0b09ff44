// Stand-in for the game.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public double x, y, z;
	public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public static Vec3 atLowerCornerOf(BlockPos pos) { return new Vec3(pos.getX(), pos.getY(), pos.getZ()); }
	/**
	 * A zero vector gives NaN here, while the game returns ZERO for near-zero lengths.
	 */
	public Vec3 normalize() { double l = Math.sqrt(x * x + y * y + z * z); return new Vec3(x / l, y / l, z / l); }
	public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
