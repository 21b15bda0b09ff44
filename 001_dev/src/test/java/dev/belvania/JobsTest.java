package dev.belvania;

import static dev.belvania.BelvaNiaMod.MODID;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;
import dev.belvania.config.AweConfig;
import dev.belvania.net.*;
import dev.belvania.sound.BogeySoundConfig;
import dev.belvania.world.RollingEffectConfig;
import dev.brivetro.wheels.extra.WheelExtra;
import dev.ryanhcode.offroad.Offroad;
import dev.ryanhcode.offroad.content.blocks.wheel_mount.*;
import dev.ryanhcode.offroad.content.components.TireLike;
import dev.ryanhcode.offroad.content.items.tire.TireItem;
import dev.ryanhcode.offroad.index.OffroadDataComponents;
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
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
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

/** Each job of the two mods, started as the loader starts them, with the mixins woven by the loader's agent. */
class JobsTest {
	@TempDir Path run;

	@Test
	void startupBanner() throws Throwable {
		String log = captured(() -> assertInstanceOf(WheelExtra.class, new Host(Dist.CLIENT, run).instances.get("wheel_extra")));
		assertTrue(log.contains("版本：" + mod(MODID).getModInfo().getVersion() + " ===== 线控/线网兼容=不可用；打字机目标类不存在"), log);
	}

	@Test
	void configsLoadAndReload() throws Exception {
		Host host = new Host(Dist.CLIENT, run);
		Path server = run.resolve("config/aero_wheel_extra-server.toml"), client = run.resolve("config/aero_wheel_extra-client.toml");
		Files.writeString(server, Files.readString(server).replace("rainTracks = true", "rainTracks = false"));
		Files.writeString(client, Files.readString(client).replace("volume = 0.6", "volume = 0.25"));
		host.reloadConfigs();
		assertFalse(RollingEffectConfig.rainTracks);
		assertEquals(0.25, BogeySoundConfig.volume);
		// Another mod's config event leaves the cached values alone.
		AweConfig.RAIN_TRACKS.set(true);
		mod(MODID).getEventBus().post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.SERVER, AweConfig.SPEC, "other_mod")));
		assertFalse(RollingEffectConfig.rainTracks);
	}

	@Test
	void sixTireItemsListedInOffroadsSection() throws Exception {
		new Host(Dist.CLIENT, run);
		Set<ResourceLocation> listed = Offroad.getRegistrate().sections.get(ResourceLocation.parse("offroad:offroad"));
		Map.of("double_small_tire", .75f, "double_tire", 1f, "double_large_tire", 1.25f, "double_monstrous_tire", 2f, "mini_tire", .625f, "double_mini_tire", .625f).forEach((name, radius) -> {
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(MODID, name);
			Item item = assertInstanceOf(TireItem.class, BuiltInRegistries.ITEM.get(id));
			assertEquals(radius, tire(item).radius());
			assertEquals("item.aero_wheel_extra." + name + ".desc", new ItemStack(item).get(DataComponents.LORE).lines().get(0).key());
			assertTrue(listed.contains(id));
		});
		assertEquals(6, listed.size());
	}

	@Test
	void otherModsItemsBecomeTires() throws Throwable {
		for (String id : List.of("create:cogwheel", "create:fluid_pipe", "create:shaft", "create:red_valve_handle", "minecraft:oak_wood",
				"dndecor:brass_cogwheel", "dndecor:large_brass_cogwheel", "dndecor:iron_flywheel", "dndecor:steel_crushing_wheel", "dndecor:brass_boiler", "dndecor:brass_bolt")) {
			Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), new Item(new Item.Properties()));
		}
		String log = captured(() -> new Host(Dist.CLIENT, run));
		assertTire("create:cogwheel", "0.6 (90.0, 0.0, 0.0) (0.0, 0.0, 0.0)");
		assertTire("create:fluid_pipe", "0.35 (0.0, 0.0, 0.0) (0.0, 0.0, 0.0)");
		assertTire("create:shaft", "0.25 (90.0, 0.0, 0.0) (0.0, 0.0, 0.0)");
		assertTire("create:red_valve_handle", "0.4 (90.0, 0.0, 180.0) (0.0, -0.125, 0.0)");
		assertTire("minecraft:oak_wood", "0.6 (90.0, 0.0, 0.0) (0.0, -1.0E8, 0.0)");
		// Absent mods' items resolve to air, which stays untouched.
		assertNull(tire(Items.AIR));
		assertTrue(log.contains("小齿轮 1（半径 0.6）、大齿轮 1（1.0）、飞轮 1（1.375）、粉碎轮 1（1.0）、锅炉 1（1.0，不旋转）"), log);
	}

	@Test
	void tireSkinPackFoundInWheelExtra() throws Exception {
		Pack pack = new Host(Dist.CLIENT, run).packs.packs.get(0);
		assertEquals("mod/wheel_extra:wheels_tiries Wheel Extra tire skins false TOP", pack.id() + " " + pack.description() + " " + pack.required() + " " + pack.position());
		assertTrue(pack.location().startsWith(mod("wheel_extra").root));
	}

	@Test
	void payloadsReachTheirClientHandlers() throws Exception {
		Host host = new Host(Dist.CLIENT, run);
		assertEquals("[aero_wheel_extra:rain_track, aero_wheel_extra:steer_exempt, aero_wheel_extra:roll_step_sound]", host.network.payloads.keySet().toString());
		Level level = Minecraft.getInstance().level = new Level(true);
		BlockPos pos = new BlockPos(3, 64, 5);
		host.network.sendToClient(new SteerExemptSync.Payload(pos, true));
		assertTrue(SteerExemptSync.EXEMPT.contains(pos));
		host.network.sendToClient(new RollStepSoundSync.Payload(pos));
		assertEquals("[minecraft:block.stone.step at BlockPos[x=3, y=64, z=5] volume 1.0 pitch 1.0]", level.playedSounds.toString());
		host.network.sendToClient(new RainTrackSync.Payload(pos));
		assertTrue(drawnVertices() >= 4);
	}

	@Test
	void clientPartsOnlyOnTheClient() throws Exception {
		for (Dist dist : Dist.values()) {
			Host host = new Host(dist, run.resolve(dist.name()));
			boolean client = dist.isClient();
			assertEquals(client, mod(MODID).getCustomExtension(IConfigScreenFactory.class).isPresent());
			assertEquals(client, Files.exists(run.resolve(dist.name() + "/config/aero_wheel_extra-client.toml")));
			host.network.sendToClient(new RainTrackSync.Payload(BlockPos.ZERO));
			assertEquals(client, drawnVertices() > 0);
			AweConfig.ROLL_STEP_SOUND.set(false);
			NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
			assertEquals(client, !RollingEffectConfig.rollStepSound);
		}
	}

	@Test
	void floatingPlacement() {
		assertTrue(floats("create:hull", new Block()));
		assertFalse(floats("create:fern", new BushBlock()));
		assertFalse(floats("minecraft:stone", new Block()));
		assertFalse(floats("createoreexcavation:drill", new Block()));
		// A door passes canSurvive, but a shape update still removes it.
		assertFalse(floats("create:door", new DoorBlock()));
	}

	@Test
	void forcedPlacementInsideTheJointedChain() throws Exception {
		Level level = new Level(false);
		// A body built at x 1000 and placed at the world origin, with a jointed body overlapping its corner.
		body(level, 1000, 60, 4).joints.add(body(level, 0, 60, 2));
		BlockItem item = new BlockItem(new Block(), new Item.Properties());
		String log = offRenderThread(() -> captured(() -> assertEquals(InteractionResult.SUCCESS, item.place(new BlockPlaceContext(level, new BlockPos(1000, 60, 0))))));
		assertTrue(log.contains("[aero_wheel_extra:DIAG] 强行放置已生效"), log);
		body(level, 3, 63, 2);
		assertEquals(InteractionResult.FAIL, offRenderThread(() -> item.place(new BlockPlaceContext(level, new BlockPos(1003, 63, 3)))));
	}

	@Test
	void smallWheelClimbAssist() {
		assertTrue(new Vector3d(500 * 176, 500 * 320, 0).equals(climb(0.5f, 0.3), 1e-6));
		assertEquals(new Vector3d(), climb(0.6f, 0.3));
		assertEquals(new Vector3d(), climb(0.5f, 0.005));
	}

	@Test
	void weldedBodiesJoinTheRenderChain() throws Exception {
		RenderSystem.initRenderThread();
		Level level = new Level(true);
		SubLevel body = body(level, 0, 0, 2), welded = body(level, 2, 0, 2);
		assertEquals(List.of(body, welded), List.copyOf(SubLevelHelper.getConnectedChain(body)));
		assertEquals(List.of(body), List.copyOf(offRenderThread(() -> SubLevelHelper.getConnectedChain(body))));
	}

	@Test
	void bogeySound() {
		Level level = new Level(true);
		WheelMountBlockEntity mount = new WheelMountBlockEntity(new BlockPos(9, 9, 9), new WheelMountBlock().defaultBlockState());
		mount.setLevel(level);
		mount.speed = 4;
		mount.tick();
		assertEquals(List.of(), level.playedSounds);
		mount.tick();
		assertTrue(level.playedSounds.get(0).startsWith("minecraft:block.metal.step at BlockPos[x=9, y=9, z=9]"));
		BogeySoundConfig.enabled = false;
		mount.tick();
		BogeySoundConfig.enabled = true;
		assertEquals(1, level.playedSounds.size());
	}

	static ModContainer mod(String id) {
		return ModList.get().getModContainerById(id).orElseThrow();
	}

	static TireLike tire(Item item) {
		return new ItemStack(item).get(OffroadDataComponents.TIRE);
	}

	static void assertTire(String id, String expected) {
		TireLike tire = tire(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)));
		assertEquals(expected, tire.radius() + " " + tire.horizonTransform() + " " + tire.rimOffset(), id);
	}

	static boolean floats(String id, Block block) {
		BlockState state = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.parse(id), block).defaultBlockState();
		Level level = new Level(false);
		return state.canSurvive(level, BlockPos.ZERO) && state.updateShape(Direction.DOWN, Blocks.AIR.defaultBlockState(), level, BlockPos.ZERO, BlockPos.ZERO.below()) == state;
	}

	/** A cube body of the given size, built at x and placed with its plot's x at the world origin. */
	static SubLevel body(Level level, int x, int y, int size) {
		return new SubLevel(level, new BoundingBox3d(x, y, x % 1000, x + size, y + size, x % 1000 + size), new Pose3d(new Vector3d(x - x % 1000, 0, 0).negate()));
	}

	static Vector3d climb(float radius, double speed) {
		Level level = new Level(false);
		ServerSubLevel sub = new ServerSubLevel(level, new BoundingBox3d(-9, -9, -9, 9, 9, 9), new Pose3d(new Vector3d()), 500);
		sub.velocity.set(speed, 0, 0);
		level.setBlock(new BlockPos(1, 0, 0), new Block().defaultBlockState(), 3);
		WheelMountBlockEntity mount = new WheelMountBlockEntity(BlockPos.ZERO, new WheelMountBlock().defaultBlockState().setValue(WheelMountBlock.HORIZONTAL_FACING, Direction.EAST));
		mount.setLevel(level);
		mount.heldItem = new ItemStack(new TireItem(new Item.Properties().component(OffroadDataComponents.TIRE, new TireLike(radius, Vec3.ZERO, Vec3.ZERO, Optional.empty(), 0))));
		mount.sable$physicsTick(sub, new RigidBodyHandle(), 0.05);
		return mount.forceTotal.impulse;
	}

	static int drawnVertices() {
		VertexConsumer buffer = Minecraft.getInstance().renderBuffers().bufferSource().buffer;
		int before = buffer.vertices;
		NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new Camera(Vec3.ZERO)));
		return buffer.vertices - before;
	}

	static <T> T offRenderThread(Callable<T> task) throws Exception {
		return Executors.newSingleThreadExecutor().submit(task).get();
	}

	static String captured(Executable task) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, UTF_8));
		try {
			task.execute();
		} catch (Throwable failure) {
			throw new AssertionError(failure);
		} finally {
			System.setOut(out);
		}
		return buffer.toString(UTF_8);
	}
}
