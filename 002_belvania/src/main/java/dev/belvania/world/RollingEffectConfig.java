package dev.belvania.world;

import dev.belvania.config.AweConfig;

/** AweConfig's values cached in plain fields, so the payload handlers never read the spec. */
public final class RollingEffectConfig {

	public static volatile boolean rainTracks = true;
	public static volatile boolean rollStepSound = true;

	public static void syncFromSpec() {
		// The SERVER config is loaded only with a world; until then the defaults above stay.
		if (!AweConfig.SPEC.isLoaded()) return;
		rainTracks = AweConfig.RAIN_TRACKS.get();
		rollStepSound = AweConfig.ROLL_STEP_SOUND.get();
	}
}
