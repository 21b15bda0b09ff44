// Stand-in: a game block type.
package net.minecraft.world.level.block;

public class RailBlock extends Block {
}
