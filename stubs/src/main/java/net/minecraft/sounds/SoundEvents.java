// Stand-in: game sound events that the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	public static final SoundEvent METAL_STEP = new SoundEvent(ResourceLocation.withDefaultNamespace("block.metal.step"));
	public static final SoundEvent STONE_STEP = new SoundEvent(ResourceLocation.withDefaultNamespace("block.stone.step"));
}
