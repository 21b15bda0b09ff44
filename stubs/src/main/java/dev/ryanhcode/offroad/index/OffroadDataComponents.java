// Stand-in for Offroad.
package dev.ryanhcode.offroad.index;

import dev.ryanhcode.offroad.content.components.TireLike;
import net.minecraft.core.component.DataComponentType;

public class OffroadDataComponents {
	public static final DataComponentType<TireLike> TIRE = new DataComponentType<>();
}
