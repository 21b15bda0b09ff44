/*
 * Declares the steer-exempt payload, a position and a flag, and its client handler. The handler
 * adds the position to the shared EXEMPT set when the flag is true and removes it when false. Each
 * payload sets the state for its position outright, whatever came before.
 */
package dev.belvania.net;

import dev.belvania.BelvaNiaMod;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Server to client: whether the wheel mount at a position is exempt from steering. */
public final class SteerExemptSync {

	/** Client side: the positions currently exempt. */
	public static final Set<BlockPos> EXEMPT = ConcurrentHashMap.newKeySet();

	public record Payload(BlockPos pos, boolean exempt) implements CustomPacketPayload {
		public static final Type<Payload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(BelvaNiaMod.MODID, "steer_exempt"));
		/**
		 * The position is written before the flag, and the decoder must read them in that same
		 * order.
		 */
		public static final StreamCodec<FriendlyByteBuf, Payload> STREAM_CODEC = StreamCodec.ofMember((payload, buf) -> {
			buf.writeBlockPos(payload.pos());
			buf.writeBoolean(payload.exempt());
		}, buf -> new Payload(buf.readBlockPos(), buf.readBoolean()));

		@Override
		public Type<Payload> type() {
			return TYPE;
		}
	}

	public static void register(RegisterPayloadHandlersEvent event) {
		event.registrar("1").playToClient(Payload.TYPE, Payload.STREAM_CODEC, (payload, context) -> {
			// Adding a position already present, or removing one that is absent, changes nothing.
			if (payload.exempt()) {
				EXEMPT.add(payload.pos());
			} else {
				EXEMPT.remove(payload.pos());
			}
		});
	}
}
