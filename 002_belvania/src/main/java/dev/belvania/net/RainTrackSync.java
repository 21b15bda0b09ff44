/*
 * Declares the rain-track payload, which carries only a block position, and its handler on the
 * client. The handler stores the position in the overlay only while the cached rainTracks switch
 * is on.
 */
package dev.belvania.net;

import dev.belvania.BelvaNiaMod;
import dev.belvania.client.RainTrackOverlayRenderer;
import dev.belvania.world.RollingEffectConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Server to client: a tire left a rain track at a position. */
public final class RainTrackSync {

	public record Payload(BlockPos pos) implements CustomPacketPayload {
		public static final Type<Payload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(BelvaNiaMod.MODID, "rain_track"));
		/**
		 * Writes and reads only the position, so both sides must use this same codec.
		 */
		public static final StreamCodec<FriendlyByteBuf, Payload> STREAM_CODEC =
				StreamCodec.ofMember((payload, buf) -> buf.writeBlockPos(payload.pos()), buf -> new Payload(buf.readBlockPos()));

		@Override
		public Type<Payload> type() {
			return TYPE;
		}
	}

	public static void register(RegisterPayloadHandlersEvent event) {
		event.registrar("1").playToClient(Payload.TYPE, Payload.STREAM_CODEC, (payload, context) -> {
			// The cached switch is read when the payload arrives, so a disabled switch drops the
			// report instead of storing it for later.
			if (RollingEffectConfig.rainTracks) RainTrackOverlayRenderer.add(payload.pos());
		});
	}
}
