// Stand-in for Sable.
package dev.ryanhcode.sable.api.physics.mass;

import org.joml.Vector3dc;

public record MassTracker(double mass) {
	public double getInverseNormalMass(Vector3dc point, Vector3dc normal) { return 1.0 / mass; }
}
