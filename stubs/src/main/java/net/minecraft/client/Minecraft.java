// Stand-in for the game.
package net.minecraft.client;

import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.world.level.Level;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private RenderBuffers renderBuffers = new RenderBuffers();
	public Level level;
	public static Minecraft getInstance() { return INSTANCE; }
	public RenderBuffers renderBuffers() { return renderBuffers; }
}
