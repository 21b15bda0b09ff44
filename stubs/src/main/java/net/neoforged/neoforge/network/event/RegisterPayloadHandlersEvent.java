// Stand-in: loader payload registration event.
package net.neoforged.neoforge.network.event;

import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
	public final Map<ResourceLocation, PayloadRegistrar.Entry<?>> payloads = new LinkedHashMap<>();
	public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(payloads); }
	/** Sends a payload to the client: encoded, decoded and handed to its handler. */
	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> void sendToClient(T payload) {
		PayloadRegistrar.Entry<T> entry = (PayloadRegistrar.Entry<T>) payloads.get(payload.type().id());
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		entry.codec().encode(buf, payload);
		entry.handler().handle(entry.codec().decode(buf), new IPayloadContext() { });
	}
}
