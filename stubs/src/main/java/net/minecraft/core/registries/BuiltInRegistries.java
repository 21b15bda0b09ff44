// Stand-in for the game.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public class BuiltInRegistries {
	public static final Registry<Item> ITEM = new Registry<>(Items.AIR);
	public static final Registry<Block> BLOCK = new Registry<>(Blocks.AIR);
}
