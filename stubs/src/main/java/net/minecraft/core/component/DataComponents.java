// Stand-in: game data component types.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemLore;

public final class DataComponents {
	public static final DataComponentType<ItemLore> LORE = new DataComponentType<>();
}
