// Stand-in: game block shape.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}
