// Stand-in: game interaction results.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, FAIL }
