// Stand-in for the game: no renderer; it counts the vertices drawn.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class VertexConsumer {
	public int vertices;
	public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) { vertices++; return this; }
	public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
}
