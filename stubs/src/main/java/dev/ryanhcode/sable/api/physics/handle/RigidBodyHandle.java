// Stand-in: Sable's rigid body handle.
package dev.ryanhcode.sable.api.physics.handle;

public class RigidBodyHandle {
}
