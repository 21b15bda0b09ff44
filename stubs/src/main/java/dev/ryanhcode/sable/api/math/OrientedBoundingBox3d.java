// Stand-in: Sable's oriented box.
package dev.ryanhcode.sable.api.math;

import org.joml.*;

public final class OrientedBoundingBox3d {
	public static final Vector3dc UP = new Vector3d(0, 1, 0);
}
