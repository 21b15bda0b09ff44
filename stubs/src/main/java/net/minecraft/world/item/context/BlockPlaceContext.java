// Stand-in for the game, refused (as Sable does) where another body overlaps.
package net.minecraft.world.item.context;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockPlaceContext {
	private Level level;
	private BlockPos pos;
	public BlockPlaceContext(Level level, BlockPos pos) { this.level = level; this.pos = pos; }
	public Level getLevel() { return level; }
	public BlockPos getClickedPos() { return pos; }
	/**
	 * Always false here, while the game gives true when the clicked block itself is being
	 * replaced.
	 */
	public boolean replacingClickedOnBlock() { return false; }
	public boolean canPlace() {
		SubLevel containing = Sable.HELPER.getContaining(level, pos);
		BoundingBox3d box = new BoundingBox3d(pos);
		if (containing != null) box.transform(containing.logicalPose(), box);
		for (SubLevel body : Sable.HELPER.getAllIntersecting(level, box)) if (body != containing) return false;
		return level.getBlockState(pos).canBeReplaced(this);
	}
}
