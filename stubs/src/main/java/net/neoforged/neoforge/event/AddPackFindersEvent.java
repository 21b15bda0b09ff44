// Stand-in for the mod loader.
package net.neoforged.neoforge.event;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModList;

public class AddPackFindersEvent extends Event {
	private PackType packType;
	public List<Pack> packs = new ArrayList<>();
	public AddPackFindersEvent(PackType packType) { this.packType = packType; }
	/**
	 * packSource is ignored here, while NeoForge passes it on to the pack it builds.
	 */
	public void addPackFinders(ResourceLocation packLocation, PackType packType, Component packNameDisplay, PackSource packSource, boolean alwaysActive, Pack.Position packPosition) {
		if (packType != this.packType) return;
		Path location = ModList.get().getModContainerById(packLocation.getNamespace()).orElseThrow().root.resolve(packLocation.getPath());
		try {
			String description = new JsonParser().parse(Files.readString(location.resolve("pack.mcmeta"))).getAsJsonObject().getAsJsonObject("pack").get("description").getAsString();
			packs.add(new Pack("mod/" + packLocation, packNameDisplay, location, description, alwaysActive, packPosition));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
