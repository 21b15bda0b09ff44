// Stand-in for the game.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
	private Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private Map<T, ResourceLocation> byValue = new HashMap<>();
	private T defaultValue;
	public Registry(T defaultValue) { this.defaultValue = defaultValue; }
	public T get(ResourceLocation id) { return byId.getOrDefault(id, defaultValue); }
	public ResourceLocation getKey(T value) { return byValue.get(value); }
	public Iterator<T> iterator() { return byId.values().iterator(); }
	/**
	 * A repeated id silently replaces the old entry here, while the game throws.
	 */
	public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
		registry.byId.put(id, value);
		registry.byValue.put(value, id);
		return value;
	}
}
