package dev.belvania.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The SERVER config: the rolling-effect switches, cached by RollingEffectConfig. */
public final class AweConfig {

	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	public static final ModConfigSpec.BooleanValue RAIN_TRACKS = BUILDER
			.comment("雨天时轮胎在地面留下压痕")
			.define("rolling.rainTracks", true);

	public static final ModConfigSpec.BooleanValue ROLL_STEP_SOUND = BUILDER
			.comment("轮胎滚过方块时播放脚步声")
			.define("rolling.rollStepSound", true);

	// Built after every value above, since static fields initialize in textual order.
	public static final ModConfigSpec SPEC = BUILDER.build();
}
