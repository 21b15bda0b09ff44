// Stand-in for the game: a block needs a block below it.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected Properties properties;
	protected BlockBehaviour(Properties properties) { this.properties = properties; }
	public static class Properties {
		public boolean noCollission, noLootTable, replaceable;
		public static Properties of() { return new Properties(); }
		public Properties noCollission() { noCollission = true; return this; }
		public Properties noLootTable() { noLootTable = true; return this; }
		public Properties replaceable() { replaceable = true; return this; }
	}
	public abstract static class BlockStateBase {
		private Block block;
		protected BlockStateBase(Block block) { this.block = block; }
		public Block getBlock() { return block; }
		public boolean isAir() { return block == Blocks.AIR; }
		public boolean isSolid() { return !block.properties.noCollission; }
		/**
		 * Ignores the context, while the game also refuses when the held item is this block's own
		 * item.
		 */
		public boolean canBeReplaced(BlockPlaceContext context) { return block.properties.replaceable; }
		public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return new VoxelShape(block.properties.noCollission); }
		public RenderShape getRenderShape() { return isAir() ? RenderShape.INVISIBLE : RenderShape.MODEL; }
		public boolean canSurvive(LevelReader level, BlockPos pos) { return !level.getBlockState(pos.below()).isAir(); }
		public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
			// The game's default keeps the state as it is, while here losing the block below turns
			// it to air.
			return direction == Direction.DOWN && neighborState.isAir() ? Blocks.AIR.defaultBlockState() : (BlockState) this;
		}
	}
}
