package dev.belvania.sound;

import dev.belvania.config.AweClientConfig;

/** AweClientConfig's values cached in plain fields, read by BogeySound each tick. */
public final class BogeySoundConfig {

	public static volatile boolean enabled = true;
	public static volatile double volume = 0.6;

	public static void syncFromSpec() {
		// A dedicated server never loads the CLIENT config.
		if (!AweClientConfig.SPEC.isLoaded()) return;
		enabled = AweClientConfig.BOGEY_SOUND.get();
		volume = AweClientConfig.BOGEY_VOLUME.get();
	}
}
