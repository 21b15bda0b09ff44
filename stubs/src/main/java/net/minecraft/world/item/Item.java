// Stand-in for the game.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;

public class Item {
	private Map<DataComponentType<?>, Object> components;
	/**
	 * Shares the Properties map; the game builds its own.
	 */
	public Item(Properties properties) { this.components = properties.components; }
	public Map<DataComponentType<?>, Object> components() { return components; }
	public static class Properties {
		private Map<DataComponentType<?>, Object> components = new HashMap<>();
		public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
	}
}
