// Stand-in: game buffer source.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	class BufferSource implements MultiBufferSource {
		public final VertexConsumer buffer = new VertexConsumer();
		public VertexConsumer getBuffer(RenderType type) { return buffer; }
		public void endBatch(RenderType type) { }
	}
}
