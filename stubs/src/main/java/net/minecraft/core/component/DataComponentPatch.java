// Stand-in for the game.
package net.minecraft.core.component;

import java.util.Map;

public class DataComponentPatch {
	public static final class Builder {
		private Map<DataComponentType<?>, Object> components;
		public Builder(Map<DataComponentType<?>, Object> components) { this.components = components; }
		/**
		 * Writes into the given map at once, unlike the game's builder, which collects a separate
		 * patch.
		 */
		public <T> Builder set(DataComponentType<T> type, T value) { components.put(type, value); return this; }
	}
}
