// Stand-in for the game.
package net.minecraft.client.renderer;

public class RenderBuffers {
	private MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
	public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
}
