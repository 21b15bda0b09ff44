// Stand-in for the mod loader.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.neoforged.bus.api.Event;
import org.joml.Matrix4f;

public class RenderLevelStageEvent extends Event {
	private Stage stage;
	private Camera camera;
	public RenderLevelStageEvent(Stage stage, Camera camera) { this.stage = stage; this.camera = camera; }
	public Stage getStage() { return stage; }
	/**
	 * Always a new identity matrix here, not the frame's model-view matrix as in the game.
	 */
	public Matrix4f getModelViewMatrix() { return new Matrix4f(); }
	public Camera getCamera() { return camera; }
	public enum Stage { AFTER_TRANSLUCENT_BLOCKS }
}
