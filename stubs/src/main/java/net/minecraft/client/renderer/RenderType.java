// Stand-in for the game.
package net.minecraft.client.renderer;

public enum RenderType {
	DEBUG_QUADS;
	public static RenderType debugQuads() { return DEBUG_QUADS; }
}
