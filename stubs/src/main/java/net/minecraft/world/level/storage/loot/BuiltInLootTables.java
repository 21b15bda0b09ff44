// Stand-in for the game.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.*;

public class BuiltInLootTables {
	public static final ResourceKey<LootTable> EMPTY = new ResourceKey<>(ResourceLocation.withDefaultNamespace("empty"));
}
