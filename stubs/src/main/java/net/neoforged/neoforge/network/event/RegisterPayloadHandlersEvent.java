// Stand-in for the mod loader.
package net.neoforged.neoforge.network.event;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
	public Map<ResourceLocation, Consumer<CustomPacketPayload>> toClient = new LinkedHashMap<>();
	/**
	 * The version is ignored here, while NeoForge uses it for network version checks.
	 */
	public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(toClient); }
	public void sendToClient(CustomPacketPayload payload) { toClient.get(payload.type().id()).accept(payload); }
}
