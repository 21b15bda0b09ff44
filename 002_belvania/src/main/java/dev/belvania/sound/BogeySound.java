package dev.belvania.sound;

import dev.belvania.BelvaNiaMod;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Plays a bogey (rail click) at a wheel mount each time it has turned by CLICK_ANGLE, louder and higher when faster. */
public final class BogeySound {

	private static final Logger LOG = LogManager.getLogger(BelvaNiaMod.MODID);

	/** Half a turn between two clicks; full volume and pitch from FULL_SPEED per tick. */
	private static final double CLICK_ANGLE = Math.PI;
	private static final double FULL_SPEED = 0.5;

	/** Rotation accumulated per mount since its last click. */
	private static final Map<BlockPos, Double> TURNED = new ConcurrentHashMap<>();

	private static long samples;

	/** Reports every 200th per-tick rotation on a DIAG line. */
	public static void sample(double dAngle) {
		if (samples++ % 200 == 0) {
			LOG.info("[aero_wheel_extra:DIAG] 转向架声音采样：每刻转角 {}", String.format("%.4f", dAngle));
		}
	}

	public static void update(Level level, BlockPos pos, double dAngle) {
		if (!BogeySoundConfig.enabled) return;
		double turned = TURNED.merge(pos, dAngle, Double::sum);
		if (turned < CLICK_ANGLE) return;
		// The remainder is kept, so the clicks stay evenly spaced at any speed.
		TURNED.put(pos, turned % CLICK_ANGLE);
		double speed = Math.min(1.0, dAngle / FULL_SPEED);
		level.playLocalSound(pos, SoundEvents.METAL_STEP, SoundSource.BLOCKS,
				(float) (BogeySoundConfig.volume * (0.4 + 0.6 * speed)), (float) (0.8 + 0.4 * speed), false);
	}
}
