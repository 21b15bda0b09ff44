// Stand-in for the game.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.*;

public class Block extends BlockBehaviour {
	private BlockState defaultState = new BlockState(this, Map.of());
	public Block(Properties properties) { super(properties); }
	/**
	 * The game's Block has no such constructor and needs Properties.
	 */
	public Block() { this(Properties.of()); }
	public BlockState defaultBlockState() { return defaultState; }
	public ResourceKey<LootTable> getLootTable() {
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
		return properties.noLootTable || id == null ? BuiltInLootTables.EMPTY
				: new ResourceKey<>(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
	}
}
