// Stand-in: game blocks.
package net.minecraft.world.level.block;

public final class Blocks {
	public static final Block AIR = new Block(Block.Properties.of().noCollission().noLootTable().replaceable());
}
