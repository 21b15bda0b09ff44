// Stand-in for the game.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent METAL_STEP = new SoundEvent(ResourceLocation.withDefaultNamespace("block.metal.step"));
	public static final SoundEvent STONE_STEP = new SoundEvent(ResourceLocation.withDefaultNamespace("block.stone.step"));
}
