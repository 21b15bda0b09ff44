// Stand-in: game level reader.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
