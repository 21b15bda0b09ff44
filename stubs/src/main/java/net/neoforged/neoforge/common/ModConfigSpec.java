// Stand-in for the mod loader: values from the TOML config, else their default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import java.util.*;

public class ModConfigSpec {
	private List<ConfigValue<?>> values = new ArrayList<>();
	private Config config;
	public boolean isLoaded() { return config != null; }
	public void acceptConfig(Config config) {
		for (ConfigValue<?> value : values) if (!config.contains(value.path)) config.set(value.path, value.defaultValue);
		this.config = config;
	}
	public static class Builder {
		private ModConfigSpec spec = new ModConfigSpec();
		/**
		 * The comment is dropped here, while the game writes it into the config file.
		 */
		public Builder comment(String comment) { return this; }
		public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, defaultValue)); }
		/**
		 * Min and max are dropped, so an out-of-range value is returned as it is, while the game's
		 * spec corrects it.
		 */
		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(new DoubleValue(path, defaultValue)); }
		private <V extends ConfigValue<?>> V add(V value) { value.spec = spec; spec.values.add(value); return value; }
		public ModConfigSpec build() { return spec; }
	}
	public static class ConfigValue<T> {
		final String path;
		final T defaultValue;
		ModConfigSpec spec;
		ConfigValue(String path, T defaultValue) { this.path = path; this.defaultValue = defaultValue; }
		public T get() {
			if (!spec.isLoaded()) throw new IllegalStateException("Config not loaded: " + path);
			Object raw = spec.config.get(path);
			return defaultValue.getClass().isInstance(raw) ? (T) raw : defaultValue;
		}
		public void set(T value) { spec.config.set(path, value); }
	}
	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, boolean defaultValue) { super(path, defaultValue); }
	}
	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(String path, double defaultValue) { super(path, defaultValue); }
	}
}
