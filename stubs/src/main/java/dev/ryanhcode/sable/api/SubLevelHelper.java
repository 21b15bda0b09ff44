// Stand-in for Sable.
package dev.ryanhcode.sable.api;

import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.*;

public class SubLevelHelper {
	public static Collection<SubLevel> getConnectedChain(SubLevel subLevel) {
		Set<SubLevel> chain = new LinkedHashSet<>();
		collect(subLevel, chain);
		return chain;
	}
	private static void collect(SubLevel subLevel, Set<SubLevel> chain) {
		if (chain.add(subLevel)) subLevel.joints.forEach(joined -> collect(joined, chain));
	}
}
