// Stand-in: Offroad's tire item.
package dev.ryanhcode.offroad.content.items.tire;

import net.minecraft.world.item.Item;

public class TireItem extends Item {
	public TireItem(Properties properties) { super(properties); }
}
