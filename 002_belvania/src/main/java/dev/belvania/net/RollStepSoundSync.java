/*
 * Declares the roll-step payload, a single block position, and its client handler. The handler
 * plays the stone step sound at that position through the client's current level. It does so only
 * when the cached rollStepSound switch is on.
 */
package dev.belvania.net;

import dev.belvania.BelvaNiaMod;
import dev.belvania.world.RollingEffectConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Server to client: a tire rolled over a step at a position, played as a step sound there. */
public final class RollStepSoundSync {

	public record Payload(BlockPos pos) implements CustomPacketPayload {
		public static final Type<Payload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(BelvaNiaMod.MODID, "roll_step_sound"));
		public static final StreamCodec<FriendlyByteBuf, Payload> STREAM_CODEC =
				StreamCodec.ofMember((payload, buf) -> buf.writeBlockPos(payload.pos()), buf -> new Payload(buf.readBlockPos()));

		@Override
		public Type<Payload> type() {
			return TYPE;
		}
	}

	public static void register(RegisterPayloadHandlersEvent event) {
		event.registrar("1").playToClient(Payload.TYPE, Payload.STREAM_CODEC, (payload, context) -> {
			// The level is null when the client is not in a world, and then the sound is skipped.
			Level level = Minecraft.getInstance().level;
			if (RollingEffectConfig.rollStepSound && level != null) {
				// Plays locally at fixed volume 1 and pitch 1, with false meaning no distance
				// delay.
				level.playLocalSound(payload.pos(), SoundEvents.STONE_STEP, SoundSource.BLOCKS, 1.0f, 1.0f, false);
			}
		});
	}
}
