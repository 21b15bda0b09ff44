/*
 * Creates a deferred block register under the mod id, with no entries added here, and attaches it
 * to the event bus given to register.
 */
package dev.belvania.world;

import dev.belvania.BelvaNiaMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/** This mod's blocks; none yet. */
public final class ModBlocks {

	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, BelvaNiaMod.MODID);

	public static void register(IEventBus bus) {
		// Hooks the register into that bus so its entries, if any, are registered when the
		// registry event fires.
		BLOCKS.register(bus);
	}
}
