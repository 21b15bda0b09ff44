// Stand-in for the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	class BufferSource implements MultiBufferSource {
		public VertexConsumer buffer = new VertexConsumer();
		public VertexConsumer getBuffer(RenderType type) { return buffer; }
		/**
		 * Does nothing here, while the game draws and clears the vertices batched for that render
		 * type.
		 */
		public void endBatch(RenderType type) { }
	}
}
