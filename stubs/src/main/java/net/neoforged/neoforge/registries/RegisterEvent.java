// Stand-in for the mod loader.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
	private ResourceKey<?> key;
	private Registry<?> registry;
	public RegisterEvent(ResourceKey<?> key, Registry<?> registry) { this.key = key; this.registry = registry; }
	public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, Supplier<T> value) {
		if (key.equals(this.key)) Registry.register((Registry<T>) registry, id, value.get());
	}
}
