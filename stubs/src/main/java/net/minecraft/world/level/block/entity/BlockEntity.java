// Stand-in for the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
	private BlockPos pos;
	private BlockState state;
	private Level level;
	/**
	 * The game's constructor also takes a BlockEntityType first.
	 */
	public BlockEntity(BlockPos pos, BlockState state) { this.pos = pos; this.state = state; }
	public Level getLevel() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public BlockPos getBlockPos() { return pos; }
	public BlockState getBlockState() { return state; }
}
