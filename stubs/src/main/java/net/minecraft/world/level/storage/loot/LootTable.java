// Stand-in: game loot table.
package net.minecraft.world.level.storage.loot;

public final class LootTable {
}
