// Stand-in: game sound categories.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS }
