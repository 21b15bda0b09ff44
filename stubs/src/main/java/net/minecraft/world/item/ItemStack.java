// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR);
	private Item item;
	public ItemStack(Item item) { this.item = item; }
	/**
	 * Empty only for air here, while the game also treats a count of zero or less as empty.
	 */
	public boolean isEmpty() { return item == Items.AIR; }
	public <T> T get(DataComponentType<T> type) { return (T) item.components().get(type); }
}
