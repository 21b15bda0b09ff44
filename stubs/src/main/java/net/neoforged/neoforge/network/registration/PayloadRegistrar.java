// Stand-in for the mod loader: a payload is encoded, decoded and handed to its handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	private Map<ResourceLocation, Consumer<CustomPacketPayload>> toClient;
	public PayloadRegistrar(Map<ResourceLocation, Consumer<CustomPacketPayload>> toClient) { this.toClient = toClient; }
	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		toClient.put(type.id(), payload -> {
			FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
			codec.encode(buf, (T) payload);
			// The handler gets a null context here, where NeoForge passes an IPayloadContext.
			handler.handle(codec.decode(buf), null);
		});
		return this;
	}
}
