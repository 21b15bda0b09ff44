// Stand-in: game built-in loot tables.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.*;

public final class BuiltInLootTables {
	public static final ResourceKey<LootTable> EMPTY = new ResourceKey<>(null, ResourceLocation.withDefaultNamespace("empty"));
}
