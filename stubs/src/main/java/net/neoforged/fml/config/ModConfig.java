// Stand-in for the mod loader.
package net.neoforged.fml.config;

import java.util.Locale;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
	public enum Type { COMMON, CLIENT, SERVER }
	private Type type;
	private ModConfigSpec spec;
	private String modId;
	public ModConfig(Type type, ModConfigSpec spec, String modId) { this.type = type; this.spec = spec; this.modId = modId; }
	public Type getType() { return type; }
	public ModConfigSpec getSpec() { return spec; }
	public String getModId() { return modId; }
	public String getFileName() { return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }
}
