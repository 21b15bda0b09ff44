// Stand-in for the game.
package net.minecraft.server.packs.repository;

import java.nio.file.Path;
import net.minecraft.network.chat.Component;

public record Pack(String id, Component title, Path location, String description, boolean required, Position position) {
	public enum Position { TOP, BOTTOM }
}
