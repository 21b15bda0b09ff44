// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private Block block;
	public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }
	/**
	 * Always places the default state and returns true, while the game's place returns an
	 * interaction result.
	 */
	public boolean place(BlockPlaceContext context) {
		if (!context.canPlace()) return false;
		context.getLevel().setBlock(context.getClickedPos(), block.defaultBlockState(), 11);
		return true;
	}
}
