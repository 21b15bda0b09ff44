// Stand-in: loader config spec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import java.util.*;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;
	private Config config;
	private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
	public boolean isLoaded() { return config != null; }
	public void acceptConfig(Config config) {
		for (ConfigValue<?> value : values) {
			if (!config.contains(value.path)) config.set(value.path, value.defaultValue);
		}
		this.config = config;
	}
	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		public Builder comment(String comment) { return this; }
		public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, defaultValue)); }
		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(new DoubleValue(path, defaultValue, min, max)); }
		private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
		public ModConfigSpec build() {
			ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
			values.forEach(value -> value.spec = spec);
			return spec;
		}
	}
	public static class ConfigValue<T> {
		final String path;
		final T defaultValue;
		ModConfigSpec spec;
		ConfigValue(String path, T defaultValue) { this.path = path; this.defaultValue = defaultValue; }
		public T get() {
			if (!spec.isLoaded()) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
			return convert(spec.config.get(path));
		}
		public void set(T value) { spec.config.set(path, value); }
		@SuppressWarnings("unchecked")
		T convert(Object raw) { return defaultValue.getClass().isInstance(raw) ? (T) raw : defaultValue; }
	}
	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, boolean defaultValue) { super(path, defaultValue); }
	}
	public static class DoubleValue extends ConfigValue<Double> {
		private final double min, max;
		DoubleValue(String path, double defaultValue, double min, double max) { super(path, defaultValue); this.min = min; this.max = max; }
		@Override Double convert(Object raw) {
			double value = raw instanceof Number number ? number.doubleValue() : defaultValue;
			return value < min || value > max ? defaultValue : value;
		}
	}
}
