// Stand-in for Sable.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.api.physics.mass.MassTracker;
import dev.ryanhcode.sable.companion.math.*;
import net.minecraft.world.level.Level;

public class ServerSubLevel extends SubLevel {
	private MassTracker massTracker;
	public ServerSubLevel(Level level, BoundingBox3d plot, Pose3d pose, double mass) { super(level, plot, pose); massTracker = new MassTracker(mass); }
	public MassTracker getMassTracker() { return massTracker; }
}
