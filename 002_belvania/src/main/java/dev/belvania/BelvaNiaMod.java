/*
 * Adds extra tire items and turns items from other mods and vanilla into tires by setting
 * Offroad's tire data component on their defaults. The constructor logs a version banner, then
 * registers the server and client configs, this class's deferred item register, the blocks, three
 * network payload handlers, client-only hooks and a built-in resource pack. The default-components
 * event later resolves fixed namespaced ids plus a scan of Design n' Decor items. Each hit passes
 * through the modTire overloads to makeTireLike, which builds the component by reflection against
 * whichever TireLike constructor exists. Items from mods that are not installed resolve to null
 * and are skipped, and reloads of this mod's config refresh two cached configs.
 */
package dev.belvania;

import dev.ryanhcode.offroad.Offroad;
import dev.ryanhcode.offroad.content.components.TireLike;
import dev.ryanhcode.offroad.content.items.tire.TireItem;
import dev.ryanhcode.offroad.index.OffroadDataComponents;
import dev.simulated_team.simulated.registrate.SimulatedRegistrate;
import dev.belvania.client.AweConfigScreen;
import dev.belvania.client.ConfigRefreshClient;
import dev.belvania.client.RainTrackOverlayRenderer;
import dev.belvania.config.AweClientConfig;
import dev.belvania.config.AweConfig;
import dev.belvania.net.RainTrackSync;
import dev.belvania.net.RollStepSoundSync;
import dev.belvania.net.SteerExemptSync;
import dev.belvania.sound.BogeySoundConfig;
import dev.belvania.world.ModBlocks;
import dev.belvania.world.RollingEffectConfig;
import dev.belvania.world.WireSignal;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(BelvaNiaMod.MODID)
public class BelvaNiaMod {

    /**
     * Used as the mod id, the logger name, the item register namespace and the namespace of the
     * six extra tire ids that are handed to Offroad.
     */
    public static final String MODID = "aero_wheel_extra";

    /**
     * Namespace of the built-in tire skin pack id, which is deliberately different from MODID.
     */
    public static final String WHEELS_TIRIES_PACK_NS = "wheel_extra";

	private static final org.apache.logging.log4j.Logger LOG =
			org.apache.logging.log4j.LogManager.getLogger(MODID);

	/** Logs the loaded mod version together with the wire-signal and typewriter compatibility status. */
	private static void logStartupBanner() {
		// Stays "?" when the container is absent or the lookup throws, because the catch swallows
		// every Throwable.
		String version = "?";
		try {
			version = net.neoforged.fml.ModList.get().getModContainerById(MODID)
					.map(mc -> mc.getModInfo().getVersion().toString()).orElse("?");
		} catch (Throwable ignored) {
		}

		String signalStatus = WireSignal.available() ? "可用" : "不可用";

		// Checks whether the typewriter key-listener injection is present on the target class.
		String typewriterStatus;
		try {
			// Class.forName loads and initializes the class; if the class is not present, the
			// exception is caught below and the third status text is used.
			Class<?> hubKey = Class.forName("org.sparklezfish.drivebywire.typewriter.network.TypewriterHubKeyPacket");
			boolean hasInsertion = false;
			for (java.lang.reflect.Method m : hubKey.getDeclaredMethods()) {
				// The hook is found only by the suffix of a declared method name, so the check
				// depends on how the injected method is named on the target class.
				if (m.getName().endsWith("$observeTypewriterKey")) {
					hasInsertion = true;
					break;
				}
			}
			typewriterStatus = hasInsertion ? "按键旁听已生效" : "目标类在、但旁听插桩未生效";
		} catch (Throwable ignored) {
			typewriterStatus = "目标类不存在（没装 drivebywire-typewriter）";
		}

		LOG.info("[aero_wheel_extra] ===== 本次游戏加载的版本：{} ===== 线控/线网兼容={}；打字机{}",
				version, signalStatus, typewriterStatus);
	}

	/**
	 * Order matters here: the configs, the item and block registers, and the mod-bus listeners
	 * must all be attached while the mod is constructing, before the registry and config events
	 * fire.
	 */
	public BelvaNiaMod(IEventBus bus, ModContainer container) {
		logStartupBanner();

		// Server-side feature config.
		container.registerConfig(ModConfig.Type.SERVER, AweConfig.SPEC);
		// Client-only display config, kept separate from the server config.
		container.registerConfig(ModConfig.Type.CLIENT, AweClientConfig.SPEC);
		// React to config loads / reloads and re-sync the cached values.
		bus.addListener(this::onConfigChanged);

		// Binds the deferred register declared below to the mod bus; the Supplier fields only
		// resolve after its registration event has run.
		ITEMS.register(bus);
		ModBlocks.register(bus);

		// List this mod's tires in Offroad's section.
		SimulatedRegistrate registrate = Offroad.getRegistrate();
		// The section is set before the extra items. Each id matches an ITEMS entry below, so
		// renaming a tire requires changing both places.
		registrate.inSection(ResourceLocation.tryBuild("offroad", "offroad"));
		registrate.addExtraItem(ResourceLocation.tryBuild(MODID, "double_small_tire"));
		registrate.addExtraItem(ResourceLocation.tryBuild(MODID, "double_tire"));
		registrate.addExtraItem(ResourceLocation.tryBuild(MODID, "double_large_tire"));
		registrate.addExtraItem(ResourceLocation.tryBuild(MODID, "double_monstrous_tire"));
		registrate.addExtraItem(ResourceLocation.tryBuild(MODID, "mini_tire"));
		registrate.addExtraItem(ResourceLocation.tryBuild(MODID, "double_mini_tire"));

        // Runs after every mod has registered its items, which is why the ids from other
        // namespaces can be looked up in modifyDefaultComponents.
        bus.addListener(this::modifyDefaultComponents);

		// Network payload registration.
		bus.addListener(RainTrackSync::register);
		bus.addListener(SteerExemptSync::register);
		bus.addListener(RollStepSoundSync::register);

		// The client renderer, config screen and refresh hooks are only touched on the physical
		// client, so a dedicated server never calls into them.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			RainTrackOverlayRenderer.register();
			AweConfigScreen.register(container);
			ConfigRefreshClient.register();
		}

		bus.addListener(this::onAddPackFinders);
	}

	/** Re-pushes spec values into the cached configs when this mod's config is loaded or reloaded. */
	private void onConfigChanged(ModConfigEvent event) {
		// This event fires for the configs of every mod; only this mod's SERVER or CLIENT config
		// passes the id check. Either one re-syncs both cached configs.
		if (event.getConfig() != null && MODID.equals(event.getConfig().getModId())) {
			RollingEffectConfig.syncFromSpec();
			BogeySoundConfig.syncFromSpec();
		}
	}


    /** 自带一套轮胎皮肤 */
    private void onAddPackFinders(AddPackFindersEvent event) {
        // Passing false means the pack is not always active, and TOP places it above other packs
        // when enabled.
        event.addPackFinders(
                ResourceLocation.fromNamespaceAndPath(WHEELS_TIRIES_PACK_NS, "wheels_tiries"),
                PackType.CLIENT_RESOURCES,
				Component.translatable("pack.aero_wheel_extra.wheels_tiries"),
                PackSource.BUILT_IN,
                false,
                Pack.Position.TOP
        );
    }


	/** Resolves a registry item; returns null when it is not registered, so every
	 *  dependent modTire call no-ops. */
	private static Item item(final String namespace, final String path) {
		// The item registry is defaulted, so an unknown id yields air rather than null; both null
		// and air are treated as absent below.
		final Item item = BuiltInRegistries.ITEM.get(
				ResourceLocation.fromNamespaceAndPath(namespace, path));
		return (item == null || item == Items.AIR) ? null : item;
	}

    /**
     * Every entry is independent. A namespace whose mod is missing only produces null items, and
     * modTire skips those, so the list can name mods that are optional.
     */
    private void modifyDefaultComponents(final ModifyDefaultComponentsEvent event) {

		// Create
			modTire(event, item("create", "cogwheel"), 0.6f, 90d, 0, 0);
			// The single-radius overload applies the default rotation of (90, 0, 0), which is the
			// same rotation that the small cogwheels above pass explicitly.
			modTire(event, item("create", "large_cogwheel"), 1f);
			modTire(event, item("create", "andesite_encased_cogwheel"), 0.6f, 90d, 0, 0);
			modTire(event, item("create", "andesite_encased_large_cogwheel"), 1f);
			modTire(event, item("create", "brass_encased_cogwheel"), 0.6f, 90d, 0, 0);
			modTire(event, item("create", "brass_encased_large_cogwheel"), 1f);
			modTire(event, item("create", "fluid_pipe"), 0.35f, 0, 0, 0);
			modTire(event, item("create", "glass_fluid_pipe"), 0.35f, 0, 0, 0);
			modTire(event, item("create", "encased_fluid_pipe"), 0.35f, 0, 0, 0);
			modTire(event, item("create", "smart_fluid_pipe"), 0.35f, 0, 0, 0);
			modTire(event, item("create", "gantry_shaft"), 0.25f);
			modTire(event, item("create", "shaft"), 0.25f);
			// createdeco
			modTire(event, item("createdeco", "andesite_hull"), 1.0f, 0, 0, 0);
			modTire(event, item("createdeco", "brass_hull"), 1.0f, 0, 0, 0);
			modTire(event, item("createdeco", "copper_hull"), 1.0f, 0, 0, 0);
			modTire(event, item("createdeco", "industrial_iron_hull"), 1.0f, 0, 0, 0);
			modTire(event, item("createdeco", "iron_hull"), 1.0f, 0, 0, 0);
			modTire(event, item("createdeco", "zinc_hull"), 1.0f, 0, 0, 0);
			// bits_n_bobs
			modTire(event, item("bits_n_bobs", "small_flanged_cogwheel"), 0.6f, 90d, 0, 0);
			modTire(event, item("bits_n_bobs", "large_flanged_cogwheel"), 1f);
			// valves
			modValve(event, item("create", "copper_valve_handle"));
			modValve(event, item("create", "fluid_valve"));
			for (final DyeColor color : DyeColor.values()) {
				modValve(event, item("create", color.getName() + "_valve_handle"));
			}
		// aero_no_horizon
			modTire(event, item("aero_no_horizon", "simple_wheel_part"), 1f, 0, 0, 0);
			modTire(event, item("aero_no_horizon", "med_simple_wheel_part"), 0.75f, 0, 0, 0);
			// The only entry with a nonzero rim offset: radius 0.6, no rotation and a z offset of
			// 0.5.
			modTire(event, item("aero_no_horizon", "small_simple_wheel_part"), 0.6f, 0, 0, 0, 0, 0, 0.5);
			modTire(event, item("aero_no_horizon", "large_simple_wheel_part"), 1.5f, 0, 0, 0);
			// railways
			for (final String type : RAILWAYS_FLYWHEELS) {
				// Every locometal flywheel variant gets radius 1.375 with the default (90, 0, 0)
				// rotation.
				modTire(event, item("railways", type), 1.375f);
			}
			// dndecor
			modDnDecor(event);
		// vanilla; wood variants get their visual offset pushed far away
			for (final String type : VANILLA_LOG_TYPES) {
				// For "oak", the four resolved ids are minecraft:oak_log,
				// minecraft:stripped_oak_log, minecraft:oak_wood and minecraft:stripped_oak_wood.
				// The two wood ids get a y offset of -1E8.
				modTire(event, item("minecraft", type+"_log"), 0.6f, 90d, 0, 0);
				modTire(event, item("minecraft", "stripped_"+type+"_log"), 0.6f, 90d, 0, 0);
				modTire(event, item("minecraft", type+"_wood"), 0.6f, 90d, 0, 0, 0, -HIDE_OFFSET, 0);
				modTire(event, item("minecraft", "stripped_"+type+"_wood"), 0.6f, 90d, 0, 0, 0, -HIDE_OFFSET, 0);
			}
	}

	/**
	 * Shortest overload: the rotation is (90, 0, 0) and the offset is zero.
	 */
	private static void modTire(final ModifyDefaultComponentsEvent event, final Item item, final float radius) {
		modTire(event, item, radius, 90d, 0, 0);
	}

	/** Registers every Design n' Decor cogwheel, flywheel, crushing wheel and boiler as a tire,
	 *  matched by item path, and logs how many of each were found. */
	private static void modDnDecor(final ModifyDefaultComponentsEvent event) {
		int cogwheels = 0;
		int largeCogwheels = 0;
		int flywheels = 0;
		int crushingWheels = 0;
		int boilers = 0;
		// Scans the whole item registry and keeps only ids in the dndecor namespace. The suffix
		// tests are mutually exclusive, so each item gets at most one tire and is counted once.
		// Paths matching none of them are left unchanged.
		for (final Item item : BuiltInRegistries.ITEM) {
			final ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
			if (id == null || !"dndecor".equals(id.getNamespace())) {
				continue;
			}
			final String path = id.getPath();
			// Any _cogwheel path that contains "large" anywhere gets radius 1.0; all other
			// cogwheel paths get 0.6.
			if (path.endsWith("_cogwheel")) {
				if (path.contains("large")) {
					modTire(event, item, 1.0f);
					largeCogwheels++;
				} else {
					modTire(event, item, 0.6f, 90d, 0, 0);
					cogwheels++;
				}
			} else if (path.endsWith("_flywheel")) {
				modTire(event, item, 1.375f);
				flywheels++;
			} else if (path.endsWith("_crushing_wheel")) {
				modTire(event, item, 1.0f);
				crushingWheels++;
			} else if (path.endsWith("_boiler")) {
				// Boilers use no orientation rotation.
				modTire(event, item, 1.0f, 0, 0, 0);
				boilers++;
			}
		}
		LOG.info("[aero_wheel_extra:DIAG] Design n' Decor 兼容：已注册为轮胎 —— 小齿轮 {}（半径 0.6）、大齿轮 {}（1.0）、飞轮 {}（1.375）、粉碎轮 {}（1.0）、锅炉 {}（1.0，不旋转）",
				cogwheels, largeCogwheels, flywheels, crushingWheels, boilers);
	}

	/**
	 * Rotation-only overload: the offset is fixed at (0, 0, 0).
	 */
	private static void modTire(final ModifyDefaultComponentsEvent event, final Item item, final float radius, final double degX, final double degY, final double degZ) {
		modTire(event, item, radius, degX, degY, degZ, 0, 0, 0);
	}

	private static void modTire(final ModifyDefaultComponentsEvent event, final Item item, final float radius, final double degX, final double degY, final double degZ, final double posX, final double posY,
								final double posZ) {
		// The only null guard in the overload chain, so every shorter overload and modValve rely
		// on it.
		if (item == null) {
			return;
		}
        // Replaces the default TIRE component on the item itself, so every stack of that item
        // carries the tire data unless it is overridden per stack.
        event.modify(item, builder -> builder.set(OffroadDataComponents.TIRE,
				makeTireLike(radius, new Vec3(degX, degY, degZ), new Vec3(posX, posY, posZ))));
	}

	/** Valve handles: radius 0.4, rotated (90, 0, 180) and shifted down by 0.125. */
	private static void modValve(final ModifyDefaultComponentsEvent event, final Item item) {
		if (item == null) {
			return;
		}
		// Rotation (90, 0, 180) and a downward offset of 0.125 are passed to the full overload,
		// with radius 0.4.
		modTire(event, item, 0.4f, 90d, 0, 180d, 0, -0.125, 0);
	}

	/**
	 * Each type name is expanded into four vanilla ids in modifyDefaultComponents.
	 */
	private static final String[] VANILLA_LOG_TYPES = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"};
	/**
	 * Used as a negative y offset of -100000000 for wood blocks, far outside any normal view
	 * distance.
	 */
	private static final double HIDE_OFFSET = 1E08;
	/**
	 * Item paths in the railways namespace; an entry that does not resolve is skipped, like any
	 * other missing item.
	 */
	private static final String[] RAILWAYS_FLYWHEELS = {
		"locometal_flywheel",
		"black_locometal_flywheel",
		"blue_locometal_flywheel",
		"brown_locometal_flywheel",
		"chartreuse_locometal_flywheel",
		"cyan_locometal_flywheel",
		"diorite_locometal_flywheel",
		"dripstone_locometal_flywheel",
		"granite_locometal_flywheel",
		"gray_locometal_flywheel",
		"green_locometal_flywheel",
		"light_blue_locometal_flywheel",
		"light_gray_locometal_flywheel",
		"lime_locometal_flywheel",
		"limestone_locometal_flywheel",
		"magenta_locometal_flywheel",
		"maroon_locometal_flywheel",
		"ochrum_locometal_flywheel",
		"olive_green_locometal_flywheel",
		"orange_locometal_flywheel",
		"pine_green_locometal_flywheel",
		"pink_locometal_flywheel",
		"purple_locometal_flywheel",
		"red_locometal_flywheel",
		"royal_blue_locometal_flywheel",
		"scorchia_locometal_flywheel",
		"sea_green_locometal_flywheel",
		"tuff_locometal_flywheel",
		"turquoise_locometal_flywheel",
		"vermilion_locometal_flywheel",
		"white_locometal_flywheel",
		"yellow_locometal_flywheel",
    };
    /**
     * Must be declared before the tire Supplier fields, because static initializers run in textual
     * order and those fields call ITEMS.register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MODID);

	// Double tires: radii 0.75, 1.0, 1.25 and 2.0.
	public static final Supplier<Item> DOUBLE_SMALL_TIRE = ITEMS.register("double_small_tire",
			() -> new TireItem(new Item.Properties().component(OffroadDataComponents.TIRE,
					makeTireLike(0.75f, new Vec3(90, 0, 0), Vec3.ZERO))
					.component(DataComponents.LORE, new ItemLore(
							List.of(Component.translatable("item.aero_wheel_extra.double_small_tire.desc"))))));

	/**
	 * Same pattern as the other tires: the tire component and the translated lore line are set in
	 * the item properties, and the lambda only runs when the register fires.
	 */
	public static final Supplier<Item> DOUBLE_TIRE = ITEMS.register("double_tire",
			() -> new TireItem(new Item.Properties().component(OffroadDataComponents.TIRE,
					makeTireLike(1.0f, new Vec3(90, 0, 0), Vec3.ZERO))
					.component(DataComponents.LORE, new ItemLore(
							List.of(Component.translatable("item.aero_wheel_extra.double_tire.desc"))))));

	public static final Supplier<Item> DOUBLE_LARGE_TIRE = ITEMS.register("double_large_tire",
			() -> new TireItem(new Item.Properties().component(OffroadDataComponents.TIRE,
					makeTireLike(1.25f, new Vec3(90, 0, 0), Vec3.ZERO))
					.component(DataComponents.LORE, new ItemLore(
							List.of(Component.translatable("item.aero_wheel_extra.double_large_tire.desc"))))));

	public static final Supplier<Item> DOUBLE_MONSTROUS_TIRE = ITEMS.register("double_monstrous_tire",
			() -> new TireItem(new Item.Properties().component(OffroadDataComponents.TIRE,
					makeTireLike(2.0f, new Vec3(90, 0, 0), Vec3.ZERO))
					.component(DataComponents.LORE, new ItemLore(
							List.of(Component.translatable("item.aero_wheel_extra.double_monstrous_tire.desc"))))));

	// Mini and double mini tires, both with radius 0.625.
	public static final Supplier<Item> MINI_TIRE = ITEMS.register("mini_tire",
			() -> new TireItem(new Item.Properties().component(OffroadDataComponents.TIRE,
					makeTireLike(0.625f, new Vec3(90, 0, 0), Vec3.ZERO))
					.component(DataComponents.LORE, new ItemLore(
							List.of(Component.translatable("item.aero_wheel_extra.mini_tire.desc"))))));

	/**
	 * Same radius and rotation as MINI_TIRE; the only differences are the id and the lore
	 * translation key.
	 */
	public static final Supplier<Item> DOUBLE_MINI_TIRE = ITEMS.register("double_mini_tire",
			() -> new TireItem(new Item.Properties().component(OffroadDataComponents.TIRE,
					makeTireLike(0.625f, new Vec3(90, 0, 0), Vec3.ZERO))
					.component(DataComponents.LORE, new ItemLore(
							List.of(Component.translatable("item.aero_wheel_extra.double_mini_tire.desc"))))));

	/** Builds a TireLike with a rim resource via the 5-argument constructor; falls back to the
	 *  overload without a rim resource if that fails. */
	private static TireLike makeTireLike(final float radius, final Vec3 horizonTransform, final Vec3 rimOffset, final ResourceLocation rimResource) {
		// Any failure, including a missing constructor or a throwing constructor, falls back to
		// the rimless overload, which then tries the same constructor again with an empty
		// Optional.
		try {
			return TireLike.class
					.getConstructor(float.class, Vec3.class, Vec3.class, java.util.Optional.class, float.class)
					.newInstance(radius, horizonTransform, rimOffset, java.util.Optional.of(rimResource), 0f);
		} catch (final Throwable t) {
			return makeTireLike(radius, horizonTransform, rimOffset);
		}
	}

	/** Builds a TireLike via the 5-argument constructor, or the 4-argument one when the
	 *  5-argument constructor does not exist. */
	private static TireLike makeTireLike(final float radius, final Vec3 horizonTransform, final Vec3 rimOffset) {
		// getConstructor only finds public constructors. The fifth argument is passed as 0f and
		// the rim resource as Optional.empty().
		try {
			return TireLike.class
					.getConstructor(float.class, Vec3.class, Vec3.class, java.util.Optional.class, float.class)
					.newInstance(radius, horizonTransform, rimOffset, java.util.Optional.empty(), 0f);
		} catch (final NoSuchMethodException e) {
			// Reached only when the five-argument constructor is absent; this targets the older
			// four-argument signature.
			try {
				return TireLike.class
						.getConstructor(float.class, Vec3.class, Vec3.class, java.util.Optional.class)
						.newInstance(radius, horizonTransform, rimOffset, java.util.Optional.empty());
			} catch (final ReflectiveOperationException e2) {
				throw new RuntimeException("Failed to create TireLike (4-arg)", e2);
			}
		} catch (final ReflectiveOperationException e) {
			// This catch must come after NoSuchMethodException, since that class is a subclass of
			// ReflectiveOperationException. Any other reflective failure of the five-argument path
			// is wrapped and rethrown.
			throw new RuntimeException("Failed to create TireLike (5-arg)", e);
		}
	}

}
