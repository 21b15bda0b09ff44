// Stand-in: loader mod container.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModInfo;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class ModContainer {
	private final String modId;
	private final IModInfo info;
	/** The root of the mod file. */
	public final Path root;
	private final IEventBus bus = BusBuilder.builder().build();
	public final List<ModConfig> configs = new ArrayList<>();
	private final Map<Class<?>, Object> extensions = new HashMap<>();
	public ModContainer(String modId, String version, Path root) {
		this.modId = modId;
		this.info = () -> new DefaultArtifactVersion(version);
		this.root = root;
	}
	public String getModId() { return modId; }
	public IModInfo getModInfo() { return info; }
	public IEventBus getEventBus() { return bus; }
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(new ModConfig(type, spec, modId)); }
	public <T> void registerExtensionPoint(Class<T> type, T extension) { extensions.put(type, extension); }
	public <T> Optional<T> getCustomExtension(Class<T> type) { return Optional.ofNullable(type.cast(extensions.get(type))); }
}
