// Stand-in for the mod loader.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModContainer {
	private String modId;
	private IModInfo info;
	public Path root;
	private IEventBus bus = BusBuilder.builder().build();
	public List<ModConfig> configs = new ArrayList<>();
	public Map<Class<?>, Object> extensions = new HashMap<>();
	/**
	 * Made from an id, version and root here; NeoForge's is abstract and takes IModInfo.
	 */
	public ModContainer(String modId, String version, Path root) {
		this.modId = modId;
		this.info = () -> version;
		this.root = root;
	}
	public String getModId() { return modId; }
	public IModInfo getModInfo() { return info; }
	public IEventBus getEventBus() { return bus; }
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(new ModConfig(type, spec, modId)); }
	public <T> void registerExtensionPoint(Class<T> type, T extension) { extensions.put(type, extension); }
}
