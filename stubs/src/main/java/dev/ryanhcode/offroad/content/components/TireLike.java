// Stand-in for Offroad.
package dev.ryanhcode.offroad.content.components;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public record TireLike(float radius, Vec3 horizonTransform, Vec3 rimOffset, Optional<ResourceLocation> rimResource, float rimScale) {
}
