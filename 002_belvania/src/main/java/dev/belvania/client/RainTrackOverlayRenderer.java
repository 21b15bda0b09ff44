/*
 * Keeps each reported position with the time add stamped on it, and a new report for the same
 * position restarts its fade. On the after-translucent-blocks stage it drops entries at least
 * FADE_MS old. It then draws one quad per remaining mark, with alpha falling linearly from 160,
 * and flushes that batch at once.
 */
package dev.belvania.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Matrix4f;

/** Draws a flat dark mark on top of each block where a rain track was reported, fading out over FADE_MS. */
public final class RainTrackOverlayRenderer {

	private static final long FADE_MS = 10_000L;

	private static final Map<BlockPos, Long> TRACKS = new ConcurrentHashMap<>();

	/**
	 * The corners trace the square's edge in order, so the four vertices form one quad rather than
	 * a crossed shape.
	 */
	private static final int[][] CORNERS = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};

	public static void register() {
		NeoForge.EVENT_BUS.addListener(RenderLevelStageEvent.class, RainTrackOverlayRenderer::onRenderLevel);
	}

	public static void add(BlockPos pos) {
		TRACKS.put(pos, System.currentTimeMillis());
	}

	private static void onRenderLevel(RenderLevelStageEvent event) {
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
		long now = System.currentTimeMillis();
		// Expired marks go first, so a map holding only old marks ends the pass at the empty
		// check.
		TRACKS.values().removeIf(time -> now - time >= FADE_MS);
		if (TRACKS.isEmpty()) return;

		Vec3 camera = event.getCamera().getPosition();
		Matrix4f pose = event.getModelViewMatrix();
		MultiBufferSource.BufferSource buffers = Minecraft.getInstance().renderBuffers().bufferSource();
		VertexConsumer buffer = buffers.getBuffer(RenderType.debugQuads());
		TRACKS.forEach((pos, time) -> {
			// Example: 2,500 ms after the report, alpha is 160 times 0.75, which is 120, and it
			// reaches 0 just before removal.
			int alpha = (int) (160 * (1.0 - (now - time) / (double) FADE_MS));
			// Just above the top face, so the mark does not flicker against it.
			float x = (float) (pos.getX() - camera.x);
			float y = (float) (pos.getY() + 1.01 - camera.y);
			float z = (float) (pos.getZ() - camera.z);
			for (int[] corner : CORNERS) {
				buffer.addVertex(pose, x + corner[0], y, z + corner[1]).setColor(30, 30, 30, alpha);
			}
		});
		// Flushes the debug quads right away instead of leaving them for a later batch.
		buffers.endBatch(RenderType.debugQuads());
	}
}
