/*
 * Defines two CLIENT values, an on or off switch defaulting true and a volume from 0 to 2
 * defaulting 0.6, and builds SPEC after both.
 */
package dev.belvania.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The CLIENT config: the bogey-sound values, cached by BogeySoundConfig. */
public final class AweClientConfig {

	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	public static final ModConfigSpec.BooleanValue BOGEY_SOUND = BUILDER
			.comment("轮座转动时播放转向架（铁轨咔嗒）声")
			.define("bogeySound.enabled", true);

	public static final ModConfigSpec.DoubleValue BOGEY_VOLUME = BUILDER
			.comment("转向架声音的最大音量")
			.defineInRange("bogeySound.volume", 0.6, 0.0, 2.0);

	public static final ModConfigSpec SPEC = BUILDER.build();
}
