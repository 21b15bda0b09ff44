// Stand-in: game registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Registries {
	public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(null, ResourceLocation.withDefaultNamespace("item"));
	public static final ResourceKey<Registry<Block>> BLOCK = new ResourceKey<>(null, ResourceLocation.withDefaultNamespace("block"));
}
