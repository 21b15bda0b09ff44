// Stand-in for Sable: a translation only.
package dev.ryanhcode.sable.companion.math;

import org.joml.Vector3d;

public record Pose3d(Vector3d position) {
}
