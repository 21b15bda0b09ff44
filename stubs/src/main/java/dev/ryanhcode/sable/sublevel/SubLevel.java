// Stand-in for Sable.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.*;
import java.util.*;
import net.minecraft.world.level.Level;
import org.joml.Vector3d;

public class SubLevel {
	private Level level;
	public BoundingBox3d plot;
	private Pose3d pose;
	public Vector3d velocity = new Vector3d();
	public List<SubLevel> joints = new ArrayList<>();
	public SubLevel(Level level, BoundingBox3d plot, Pose3d pose) {
		this.level = level; this.plot = plot; this.pose = pose;
		Sable.HELPER.subLevels.add(this);
	}
	public Level getLevel() { return level; }
	public Pose3d logicalPose() { return pose; }
	public BoundingBox3d boundingBox() { return plot.transform(pose, new BoundingBox3d(0, 0, 0, 0, 0, 0)); }
}
