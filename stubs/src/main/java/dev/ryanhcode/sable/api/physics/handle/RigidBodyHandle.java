// Stand-in for Sable.
package dev.ryanhcode.sable.api.physics.handle;

public class RigidBodyHandle {
}
