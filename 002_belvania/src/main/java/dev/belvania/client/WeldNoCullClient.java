package dev.belvania.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps welded bodies in the render chain, so they are not culled apart from the body they are welded to. */
public final class WeldNoCullClient {

	public static boolean isClientRenderThread() {
		return RenderSystem.isOnRenderThread();
	}

	/** Each sub-level once: the chain, and every one whose bounds touch a member's. */
	public static Collection<SubLevel> expandWithWelds(Collection<SubLevel> chain, SubLevel subLevel) {
		Set<SubLevel> expanded = new LinkedHashSet<>(chain);
		for (SubLevel member : chain) {
			for (SubLevel touching : Sable.HELPER.getAllIntersecting(member.getLevel(), member.boundingBox())) {
				expanded.add(touching);
			}
		}
		return expanded;
	}
}
