// Stand-in: a game block type.
package net.minecraft.world.level.block;

public class DoorBlock extends Block {
}
