// Stand-in: game component patch.
package net.minecraft.core.component;

import java.util.Map;

public final class DataComponentPatch {
	public static final class Builder {
		private final Map<DataComponentType<?>, Object> components;
		public Builder(Map<DataComponentType<?>, Object> components) { this.components = components; }
		public <T> Builder set(DataComponentType<T> type, T value) { components.put(type, value); return this; }
	}
}
