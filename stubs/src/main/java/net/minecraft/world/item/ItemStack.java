// Stand-in: game item stack.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR);
	private final Item item;
	public ItemStack(Item item) { this.item = item; }
	public boolean isEmpty() { return item == Items.AIR; }
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) { return (T) item.components().get(type); }
}
