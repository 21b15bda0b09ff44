// Stand-in for Sable.
package dev.ryanhcode.sable.api.physics.force;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import org.joml.*;

public class ForceTotal {
	public Vector3d impulse = new Vector3d();
	public void applyImpulseAtPoint(ServerSubLevel subLevel, Vector3dc point, Vector3dc impulse) { this.impulse.add(impulse); }
}
