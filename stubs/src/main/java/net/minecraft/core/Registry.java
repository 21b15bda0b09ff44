// Stand-in: game registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new HashMap<>();
	private final T defaultValue;
	public Registry(T defaultValue) { this.defaultValue = defaultValue; }
	public T get(ResourceLocation id) { return byId.getOrDefault(id, defaultValue); }
	public ResourceLocation getKey(T value) { return byValue.get(value); }
	@Override public Iterator<T> iterator() { return byId.values().iterator(); }
	public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
		registry.byValue.remove(registry.byId.put(id, value));
		registry.byValue.put(value, id);
		return value;
	}
}
