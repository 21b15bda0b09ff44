// Stand-in: game screen.
package net.minecraft.client.gui.screens;

public class Screen {
}
