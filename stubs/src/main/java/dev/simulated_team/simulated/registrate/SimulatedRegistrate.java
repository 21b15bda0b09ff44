// Stand-in for Simulated.
package dev.simulated_team.simulated.registrate;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class SimulatedRegistrate {
	public Map<ResourceLocation, Set<ResourceLocation>> sections = new LinkedHashMap<>();
	private ResourceLocation section;
	public SimulatedRegistrate inSection(ResourceLocation section) { this.section = section; return this; }
	public void addExtraItem(ResourceLocation item) { sections.computeIfAbsent(section, s -> new LinkedHashSet<>()).add(item); }
}
