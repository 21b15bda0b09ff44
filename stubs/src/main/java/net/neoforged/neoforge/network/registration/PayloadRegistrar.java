// Stand-in: loader payload registrar.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	private final Map<ResourceLocation, Entry<?>> payloads;
	public PayloadRegistrar(Map<ResourceLocation, Entry<?>> payloads) { this.payloads = payloads; }
	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		payloads.put(type.id(), new Entry<>(codec, handler));
		return this;
	}
	public record Entry<T extends CustomPacketPayload>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}
}
