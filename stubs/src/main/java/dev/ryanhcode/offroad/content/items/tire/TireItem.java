// Stand-in for Offroad.
package dev.ryanhcode.offroad.content.items.tire;

import net.minecraft.world.item.Item;

public class TireItem extends Item {
	public TireItem(Properties properties) { super(properties); }
}
