package dev.belvania.client;

import dev.belvania.sound.BogeySoundConfig;
import dev.belvania.world.RollingEffectConfig;

import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Re-syncs the cached configs when the client joins a world, so they follow the server's config. */
public final class ConfigRefreshClient {

	public static void register() {
		NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingIn.class, event -> {
			RollingEffectConfig.syncFromSpec();
			BogeySoundConfig.syncFromSpec();
		});
	}
}
