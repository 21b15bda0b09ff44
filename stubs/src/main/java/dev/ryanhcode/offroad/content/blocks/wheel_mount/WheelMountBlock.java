// Stand-in for Offroad.
package dev.ryanhcode.offroad.content.blocks.wheel_mount;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class WheelMountBlock extends Block {
	public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing");
}
