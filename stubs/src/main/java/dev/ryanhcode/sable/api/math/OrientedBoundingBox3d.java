// Stand-in for Sable.
package dev.ryanhcode.sable.api.math;

import org.joml.*;

public class OrientedBoundingBox3d {
	public static final Vector3dc UP = new Vector3d(0, 1, 0);
}
