package dev.belvania.world;

import net.neoforged.fml.ModList;

/** Compatibility with the drive-by-wire mod. */
public final class WireSignal {

	public static boolean available() {
		return ModList.get().isLoaded("drivebywire");
	}
}
