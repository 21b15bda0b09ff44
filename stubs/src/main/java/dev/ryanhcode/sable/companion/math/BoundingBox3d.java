// Stand-in for Sable.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.core.BlockPos;

public class BoundingBox3d {
	public double minX, minY, minZ, maxX, maxY, maxZ;
	public BoundingBox3d(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX; this.minY = minY; this.minZ = minZ; this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
	}
	public BoundingBox3d(BlockPos pos) { this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1); }
	public BoundingBox3d transform(Pose3d pose, BoundingBox3d dest) {
		var p = pose.position();
		dest.minX = minX + p.x; dest.minY = minY + p.y; dest.minZ = minZ + p.z;
		dest.maxX = maxX + p.x; dest.maxY = maxY + p.y; dest.maxZ = maxZ + p.z;
		return dest;
	}
	public boolean intersects(BoundingBox3d o) {
		return minX <= o.maxX && maxX >= o.minX && minY <= o.maxY && maxY >= o.minY && minZ <= o.maxZ && maxZ >= o.minZ;
	}
	public boolean contains(double x, double y, double z) { return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ; }
}
