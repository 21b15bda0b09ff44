// Stand-in: a game block type.
package net.minecraft.world.level.block;

public class LeverBlock extends Block {
}
