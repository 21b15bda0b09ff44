// Stand-in for Sable.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import org.joml.Vector3d;

public class Sable {
	public static final Helper HELPER = new Helper();
	public static final class Helper {
		public List<SubLevel> subLevels = new ArrayList<>();
		public SubLevel getContaining(Level level, BlockPos pos) { return containing(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5); }
		public Iterable<SubLevel> getAllIntersecting(Level level, BoundingBox3d box) {
			return subLevels.stream().filter(s -> s.getLevel() == level && s.boundingBox().intersects(box)).toList();
		}
		public Vector3d getVelocity(Level level, Vector3d point) {
			SubLevel subLevel = containing(level, point.x, point.y, point.z);
			return subLevel == null ? new Vector3d() : new Vector3d(subLevel.velocity);
		}
		private SubLevel containing(Level level, double x, double y, double z) {
			return subLevels.stream().filter(s -> s.getLevel() == level && s.plot.contains(x, y, z)).findFirst().orElse(null);
		}
	}
}
