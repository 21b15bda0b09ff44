// Stand-in for the game.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}
