/*
 * Drives the mod through a test Host, which starts it for a chosen side in a temporary game
 * folder, and checks what can be seen from outside. The checks cover the startup log, config files
 * and reloads, the registered tire items and the tire data put on other mods' items. They also
 * cover the resource pack, the three client payloads, forced placement, the climb impulse, welded
 * render chains and the bogey click. Registries and cached config fields are static, so a value
 * one test sets can still be there in a later one. The helpers at the bottom build stacks, bodies,
 * threads and captured output for the checks.
 */
package dev.belvania;

import static dev.belvania.BelvaNiaMod.MODID;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import dev.belvania.config.AweConfig;
import dev.belvania.net.*;
import dev.belvania.sound.BogeySoundConfig;
import dev.belvania.world.RollingEffectConfig;
import dev.brivetro.wheels.extra.WheelExtra;
import dev.ryanhcode.offroad.Offroad;
import dev.ryanhcode.offroad.content.blocks.wheel_mount.*;
import dev.ryanhcode.offroad.content.components.TireLike;
import dev.ryanhcode.offroad.content.items.tire.TireItem;
import dev.ryanhcode.sable.api.SubLevelHelper;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.companion.math.*;
import dev.ryanhcode.sable.sublevel.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

import static dev.ryanhcode.offroad.index.OffroadDataComponents.TIRE;

/** Each job as the loader starts it, with the mixins woven by its agent. */
class JobsTest {
	/**
	 * JUnit gives each test a fresh directory, and Host uses it as the game folder, so the config
	 * files that edit rewrites sit under run/config.
	 */
	@TempDir Path run;

	@Test
	void startupBanner() throws Exception {
		// Stdout is captured only while Host starts, because the banner is printed during loading;
		// the instance stored under wheel_extra must be a WheelExtra.
		String log = captured(() -> assertInstanceOf(WheelExtra.class, new Host(Dist.CLIENT, run).instances.get("wheel_extra")));
		// The version comes from the loaded mod's info, so the expected banner follows the build,
		// while the fixed text after it must match exactly.
		assertTrue(log.contains("版本：" + mod(MODID).getModInfo().getVersion() + " ===== 线控/线网兼容=不可用；打字机目标类不存在"), log);
	}

	@Test
	void configsLoadAndReload() throws Exception {
		Host host = new Host(Dist.CLIENT, run);
		// edit needs the files Host wrote at startup; reloadConfigs must then push both new values
		// into the cached fields.
		edit("server", "rainTracks = true", "rainTracks = false");
		edit("client", "volume = 0.6", "volume = 0.25");
		host.reloadConfigs();
		assertFalse(RollingEffectConfig.rainTracks);
		assertEquals(0.25, BogeySoundConfig.volume);
		AweConfig.RAIN_TRACKS.set(true);
		// The spec now says true, but this Reloading event carries a config owned by other_mod;
		// the cached value staying false means the reload handler ignores configs of other mods,
		// even with this mod's spec.
		mod(MODID).getEventBus().post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.SERVER, AweConfig.SPEC, "other_mod")));
		assertFalse(RollingEffectConfig.rainTracks);
	}

	@Test
	void sixTireItems() throws Exception {
		new Host(Dist.CLIENT, run);
		// Each new tire id must also appear in the registrate's offroad:offroad section.
		Set<ResourceLocation> listed = Offroad.getRegistrate().sections.get(ResourceLocation.parse("offroad:offroad"));
		// Expected radius per tire name; mini_tire and double_mini_tire both use 0.625.
		Map.of("double_small_tire", .75f, "double_tire", 1f, "double_large_tire", 1.25f, "double_monstrous_tire", 2f, "mini_tire", .625f, "double_mini_tire", .625f).forEach((name, radius) -> {
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(MODID, name);
			ItemStack stack = new ItemStack(assertInstanceOf(TireItem.class, BuiltInRegistries.ITEM.get(id)));
			assertEquals(radius, stack.get(TIRE).radius());
			assertEquals("item.aero_wheel_extra." + name + ".desc", stack.get(DataComponents.LORE).lines().get(0).key());
			assertTrue(listed.contains(id));
		});
	}

	@Test
	void otherModsItemsBecomeTires() throws Exception {
		for (String id : List.of("create:fluid_pipe", "create:shaft", "create:red_valve_handle", "minecraft:oak_wood", "dndecor:a_cogwheel",
				"dndecor:large_a_cogwheel", "dndecor:a_flywheel", "dndecor:a_crushing_wheel", "dndecor:a_boiler", "dndecor:a_bolt")) {
			// Placeholder items under other mods' ids are registered before Host starts, so they
			// exist when the mod looks them up while loading.
			Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), new Item(new Item.Properties()));
		}
		String log = captured(() -> new Host(Dist.CLIENT, run));
		// Each string is radius, horizon transform and rim offset as tire formats them;
		// fluid_pipe, for instance, gets radius 0.35 with no rotation and no offset.
		assertEquals("0.35 (0.0, 0.0, 0.0) (0.0, 0.0, 0.0)", tire("create:fluid_pipe"));
		assertEquals("0.25 (90.0, 0.0, 0.0) (0.0, 0.0, 0.0)", tire("create:shaft"));
		assertEquals("0.4 (90.0, 0.0, 180.0) (0.0, -0.125, 0.0)", tire("create:red_valve_handle"));
		assertEquals("0.6 (90.0, 0.0, 0.0) (0.0, -1.0E8, 0.0)", tire("minecraft:oak_wood"));
		// An absent mod's item resolves to air, which stays untouched.
		assertNull(new ItemStack(Items.AIR).get(TIRE));
		// The load summary must give a count of one and a radius for each dndecor kind registered
		// above.
		assertTrue(log.contains("小齿轮 1（半径 0.6）、大齿轮 1（1.0）、飞轮 1（1.375）、粉碎轮 1（1.0）、锅炉 1（1.0，不旋转）"), log);
	}

	@Test
	void tireSkinPack() throws Exception {
		// The first pack the host collected must be the tire-skin pack, with its four fields
		// compared as one string.
		var pack = new Host(Dist.CLIENT, run).packs.packs.get(0);
		assertEquals("mod/wheel_extra:wheels_tiries Wheel Extra tire skins false TOP", pack.id() + " " + pack.description() + " " + pack.required() + " " + pack.position());
	}

	@Test
	void payloadsReachTheClient() throws Exception {
		Host host = new Host(Dist.CLIENT, run);
		// A client-side level is installed as the game's current level, because the step-sound
		// handler plays through it.
		Level level = Minecraft.getInstance().level = new Level(true);
		BlockPos pos = new BlockPos(3, 64, 5);
		host.network.sendToClient(new SteerExemptSync.Payload(pos, true));
		assertTrue(SteerExemptSync.EXEMPT.contains(pos));
		host.network.sendToClient(new RollStepSoundSync.Payload(pos));
		assertEquals("[minecraft:block.stone.step at BlockPos[x=3, y=64, z=5] volume 1.0 pitch 1.0]", level.playedSounds.toString());
		host.network.sendToClient(new RainTrackSync.Payload(pos));
		// At least four vertices means one quad, with its four corners, was drawn for the reported
		// track.
		assertTrue(drawnVertices() >= 4);
	}

	@Test
	void clientPartsOnlyOnTheClient() throws Exception {
		for (Dist dist : Dist.values()) {
			// Each side starts in its own subfolder of run, so each host writes its own config
			// files.
			Host host = new Host(dist, run.resolve(dist.name()));
			assertEquals(dist.isClient(), mod(MODID).extensions.containsKey(IConfigScreenFactory.class));
			host.network.sendToClient(new RainTrackSync.Payload(BlockPos.ZERO));
			assertEquals(dist.isClient(), drawnVertices() > 0);
			// With the spec set false, a login event changes the cached rollStepSound only where
			// the client login listener exists; on the dedicated server it must stay true.
			AweConfig.ROLL_STEP_SOUND.set(false);
			NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
			assertEquals(dist.isClient(), !RollingEffectConfig.rollStepSound);
		}
	}

	@Test
	void floatingPlacement() {
		// floats registers the block under the id and then requires that it survives at the origin
		// and that a shape update with air below returns the same state.
		assertTrue(floats("create:hull", new Block()));
		assertFalse(floats("create:fern", new BushBlock()));
		assertFalse(floats("minecraft:stone", new Block()));
		// Together, drill and fern show the rule needs exactly the create namespace, not one that
		// only begins with create, and that a bush under create is still refused.
		assertFalse(floats("createoreexcavation:drill", new Block()));
		// A door passes canSurvive, but a shape update still removes it.
		assertFalse(floats("create:door", new DoorBlock()));
	}

	@Test
	void forcedPlacementInTheChain() throws Exception {
		Level level = new Level(false);
		// The first body's plot x 1000 to 1004 is shifted by minus 1000, so it sits at world x 0
		// to 4, y 60 to 64, z 0 to 4. It is joined to a body at world 0 to 2, y 60 to 62, so plot
		// 1000,60,0 lands inside that joined body.
		body(level, 1000, 60, 4).joints.add(body(level, 0, 60, 2));
		BlockItem item = new BlockItem(new Block(), new Item.Properties());
		// This runs on a new thread, which never matches the thread RenderSystem may have recorded
		// in another test, and the log must hold the forced-placement line.
		String log = offRenderThread(() -> captured(() -> assertTrue(item.place(new BlockPlaceContext(level, new BlockPos(1000, 60, 0))))));
		assertTrue(log.contains("[aero_wheel_extra:DIAG] 强行放置已生效"), log);
		// The third body is not in the chain and covers world 3 to 5 on each axis. Plot 1003,63,3
		// maps to world 3,63,3 inside it, so this placement must fail.
		body(level, 3, 63, 2);
		assertFalse(offRenderThread(() -> item.place(new BlockPlaceContext(level, new BlockPos(1003, 63, 3)))));
	}

	@Test
	void smallWheelClimbAssist() {
		// Radius 0.5 at speed 0.3 gives a forward and upward impulse that scales with the 500
		// passed to the sub-level; radius 0.6, or speed 0.005, gives none.
		assertTrue(new Vector3d(500 * 176, 500 * 320, 0).equals(climb(0.5f, 0.3), 1e-6));
		assertEquals(new Vector3d(), climb(0.6f, 0.3));
		assertEquals(new Vector3d(), climb(0.5f, 0.005));
	}

	@Test
	void weldedBodiesInTheRenderChain() throws Exception {
		// Records the test thread as the render thread.
		RenderSystem.initRenderThread();
		Level level = new Level(true);
		// The body spans x 0 to 2 and welded spans 2 to 4, so their bounds share the face at x 2,
		// which the inclusive intersects counts as touching.
		SubLevel body = body(level, 0, 0, 2), welded = body(level, 2, 0, 2);
		assertEquals(List.of(body, welded), List.copyOf(SubLevelHelper.getConnectedChain(body)));
		// Off the render thread only the joint chain comes back, and with no joints that is the
		// body alone.
		assertEquals(List.of(body), List.copyOf(offRenderThread(() -> SubLevelHelper.getConnectedChain(body))));
	}

	@Test
	void bogeySound() {
		Level level = new Level(true);
		WheelMountBlockEntity mount = new WheelMountBlockEntity(new BlockPos(9, 9, 9), new WheelMountBlock().defaultBlockState());
		mount.setLevel(level);
		mount.speed = 4;
		// At speed 4 the first tick must stay silent, and the second must play the metal step at
		// the mount.
		mount.tick();
		assertEquals(0, level.playedSounds.size());
		mount.tick();
		assertTrue(level.playedSounds.get(0).startsWith("minecraft:block.metal.step at BlockPos[x=9, y=9, z=9]"));
		BogeySoundConfig.enabled = false;
		mount.tick();
		// The switch is put back before asserting, so a failed check cannot leave the sound off
		// for later tests.
		BogeySoundConfig.enabled = true;
		assertEquals(1, level.playedSounds.size());
	}

	void edit(String config, String from, String to) throws IOException {
		// Replaces every occurrence; a missing from leaves the file as it was, so the later
		// assertion fails, and a missing file makes readString throw.
		Path file = run.resolve("config/aero_wheel_extra-" + config + ".toml");
		Files.writeString(file, Files.readString(file).replace(from, to));
	}

	static ModContainer mod(String id) {
		// Throws NoSuchElementException when no mod with this id is loaded.
		return ModList.get().getModContainerById(id).orElseThrow();
	}

	static String tire(String id) {
		// ItemStack.get gives null for an item without tire data, so the next line throws for such
		// an id.
		TireLike tire = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id))).get(TIRE);
		return tire.radius() + " " + tire.horizonTransform() + " " + tire.rimOffset();
	}

	static boolean floats(String id, Block block) {
		var state = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.parse(id), block).defaultBlockState();
		Level level = new Level(false);
		return state.canSurvive(level, BlockPos.ZERO) && state.updateShape(Direction.DOWN, Blocks.AIR.defaultBlockState(), level, BlockPos.ZERO, BlockPos.ZERO.below()) == state;
	}

	/** A cube body built at x, placed with its plot's thousands of x at the world's origin. */
	static SubLevel body(Level level, int x, int y, int size) {
		// x % 1000 gives the z range and minus the thousands gives the shift. For example, x 1000
		// makes plot x 1000 to 1000+size and z 0 to size, drawn at world x 0.
		return new SubLevel(level, new BoundingBox3d(x, y, x % 1000, x + size, y + size, x % 1000 + size), new Pose3d(new Vector3d(x % 1000 - x, 0, 0)));
	}

	static Vector3d climb(float radius, double speed) {
		Level level = new Level(false);
		// Bounds -9 to 9 posed 9 east put the plot origin, where the mount sits, at world x 9; 500
		// is passed as the sub-level's last argument.
		ServerSubLevel sub = new ServerSubLevel(level, new BoundingBox3d(-9, -9, -9, 9, 9, 9), new Pose3d(new Vector3d(9, 0, 0)), 500);
		sub.velocity.set(speed, 0, 0);
		// Terrain ahead of the moved body.
		level.setBlock(new BlockPos(10, 0, 0), new Block().defaultBlockState(), 3);
		WheelMountBlockEntity mount = new WheelMountBlockEntity(BlockPos.ZERO, new WheelMountBlock().defaultBlockState().setValue(WheelMountBlock.HORIZONTAL_FACING, Direction.EAST));
		mount.setLevel(level);
		mount.heldItem = new ItemStack(new TireItem(new Item.Properties().component(TIRE, new TireLike(radius, Vec3.ZERO, Vec3.ZERO, Optional.empty(), 0))));
		// One physics step of 0.05; the impulse it applies is read back from the mount's force
		// total.
		mount.sable$physicsTick(sub, new RigidBodyHandle(), 0.05);
		return mount.forceTotal.impulse;
	}

	static int drawnVertices() {
		// The buffer counts added vertices, and taking the difference leaves out anything drawn
		// earlier.
		var buffer = Minecraft.getInstance().renderBuffers().bufferSource().buffer;
		int before = buffer.vertices;
		// The overlay draws only at this stage, so the event is posted with it and a camera at the
		// origin.
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new Camera(Vec3.ZERO)));
		return buffer.vertices - before;
	}

	static <T> T offRenderThread(Callable<T> task) throws Exception {
		// get rethrows a failure in the task wrapped in ExecutionException.
		return Executors.newSingleThreadExecutor().submit(task).get();
	}

	static String captured(Executable task) {
		PrintStream out = System.out;
		var buffer = new ByteArrayOutputStream();
		// UTF-8 with autoflush, so the Chinese log text decodes correctly and nothing stays
		// buffered.
		System.setOut(new PrintStream(buffer, true, UTF_8));
		try {
			// Fails the test if the task throws; finally restores stdout either way.
			assertDoesNotThrow(task);
		} finally {
			System.setOut(out);
		}
		return buffer.toString(UTF_8);
	}
}
