// Stand-in for the mod loader's start: builds the mods, loads their configs, posts the events.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.blaze3d.systems.RenderSystem;
import dev.ryanhcode.offroad.Offroad;
import dev.ryanhcode.offroad.content.components.TireLike;
import dev.ryanhcode.offroad.index.OffroadDataComponents;
import java.lang.reflect.Constructor;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

public final class Host {
	public final Map<String, Object> instances = new LinkedHashMap<>();
	public final Map<ModConfig, CommentedFileConfig> configs = new LinkedHashMap<>();
	public final RegisterPayloadHandlersEvent network = new RegisterPayloadHandlersEvent();
	public final AddPackFindersEvent packs;
	public static void main(String[] args) throws Exception {
		Host host = new Host(args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT, Path.of("run"));
		List<String> report = new ArrayList<>(List.of("mixin configs applied: " + MixinAgent.applied, "Offroad sections: " + Offroad.getRegistrate().sections, "payload types: " + host.network.toClient.keySet()));
		for (Item item : BuiltInRegistries.ITEM) {
			TireLike tire = new ItemStack(item).get(OffroadDataComponents.TIRE);
			if (tire != null) report.add("item " + BuiltInRegistries.ITEM.getKey(item) + " " + item.getClass().getSimpleName() + " radius " + tire.radius());
		}
		host.packs.packs.forEach(pack -> report.add("pack " + pack));
		ModList.get().mods.values().forEach(mod -> report.add(mod.getModId() + " config screen " + mod.extensions.containsKey(IConfigScreenFactory.class)));
		for (CommentedFileConfig file : host.configs.values()) report.add("config " + file.getNioPath() + "\n" + Files.readString(file.getNioPath()));
		report.forEach(line -> System.out.println("== " + line));
	}
	public Host(Dist dist, Path runDir) throws Exception {
		FMLEnvironment.dist = dist;
		NeoForge.EVENT_BUS = BusBuilder.builder().build();
		if (dist.isClient()) RenderSystem.initRenderThread();
		ModList.get().mods.clear();
		for (MixinAgent.ModFile file : MixinAgent.modFiles()) {
			for (Config mod : file.toml().<List<Config>>get("mods")) {
				ModList.get().mods.put(mod.get("modId"), new ModContainer(mod.get("modId"), mod.get("version"), file.root()));
			}
		}
		Collection<ModContainer> mods = ModList.get().mods.values();
		for (ModContainer mod : mods) instances.put(mod.getModId(), construct(mod, dist));
		Path configDir = Files.createDirectories(runDir.resolve("config"));
		for (ModContainer mod : mods) {
			for (ModConfig config : mod.configs) {
				// A dedicated server has no client config.
				if (config.getType() == ModConfig.Type.CLIENT && !dist.isClient()) continue;
				// Server configs are loaded here at startup into the shared config folder, whereas
				// NeoForge loads them per world when a server starts.
				Path path = configDir.resolve(config.getFileName());
				CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().build();
				file.load();
				config.getSpec().acceptConfig(file);
				file.save();
				configs.put(config, file);
				mod.getEventBus().post(new ModConfigEvent.Loading(config));
			}
		}
		// Only the block and item registries get a RegisterEvent here, while NeoForge posts one
		// for every registry, so deferred entries of other registries are never created.
		post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
		post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
		post(network);
		post(new ModifyDefaultComponentsEvent());
		packs = post(new AddPackFindersEvent(dist.isClient() ? PackType.CLIENT_RESOURCES : PackType.SERVER_DATA));
	}
	/**
	 * NeoForge reloads a config on its own when its file changes on disk; here that happens only
	 * when this method is called.
	 */
	public void reloadConfigs() {
		configs.forEach((config, file) -> {
			file.load();
			ModList.get().getModContainerById(config.getModId()).orElseThrow().getEventBus().post(new ModConfigEvent.Reloading(config));
		});
	}
	private static <T extends Event> T post(T event) {
		ModList.get().mods.values().forEach(mod -> mod.getEventBus().post(event));
		return event;
	}
	/** Finds the mod's @Mod class by reading the class files, so the mixin classes beside it are never loaded. */
	private static Object construct(ModContainer mod, Dist dist) throws Exception {
		try (Stream<Path> files = Files.walk(mod.root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				for (AnnotationNode annotation : Objects.requireNonNullElse(node.visibleAnnotations, List.<AnnotationNode>of())) {
					if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;") && annotation.values.get(1).equals(mod.getModId())) {
						Constructor<?> constructor = Class.forName(node.name.replace('/', '.')).getConstructors()[0];
						return constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
								.map(type -> type == IEventBus.class ? mod.getEventBus() : type == ModContainer.class ? mod : dist).toArray());
					}
				}
			}
		}
		throw new IllegalStateException("no @Mod class for " + mod.getModId());
	}
}
