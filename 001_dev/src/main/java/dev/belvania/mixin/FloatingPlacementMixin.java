package dev.belvania.mixin;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.GrowingPlantBlock;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets selected blocks stay in place inside real levels even when nothing supports them.
 * <p>
 * {@link BlockBehaviour.BlockStateBase#canSurvive} reports {@code true} for blocks accepted by
 * {@link #allowsFloating}, and {@link BlockBehaviour.BlockStateBase#updateShape} keeps such a block
 * instead of turning it into air. Doors, beds and double plants are left to vanilla on shape updates.
 * <p>
 * Readers that are not a {@link Level} return early. Results of the namespace / collision check
 * are cached per block.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class FloatingPlacementMixin {

    // --- Path A: place permission ---
    @Inject(
        method = "canSurvive",
        at = @At("RETURN"),
        cancellable = true
    )
    private void aeroWheelExtra$allowFloating(LevelReader level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // Readers that are not a Level keep the vanilla answer.
        if (!(level instanceof Level)) {
            return;
        }

        // Runs at RETURN and only ever sets true, so a false from allowsFloating never vetoes the
        // vanilla result.
        if (allowsFloating((BlockState) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    // --- Path B: neighbour / parent re-shape ---
    @Inject(
        method = "updateShape",
        at = @At("RETURN"),
        cancellable = true
    )
    private void aeroWheelExtra$keepFloatingOnUpdate(Direction direction, BlockState neighborState, LevelAccessor level,
                                                     BlockPos pos, BlockPos neighborPos, CallbackInfoReturnable<BlockState> cir) {
        // Any failure leaves the state vanilla returned untouched.
        try {
            if (!(level instanceof Level)) return;
            BlockState returnState = cir.getReturnValue();
            // Only a shape update that removes the block (returns air) is reverted; any other
            // replacement state passes through.
            if (returnState == null || !returnState.isAir()) return;

            BlockState self = (BlockState) (Object) this;
            Block block = self.getBlock();
            // Two-part blocks keep vanilla removal here, although doors still pass canSurvive
            // through allowsFloating.
            if (block instanceof net.minecraft.world.level.block.DoorBlock) return;
            if (block instanceof net.minecraft.world.level.block.BedBlock) return;
            if (block instanceof net.minecraft.world.level.block.DoublePlantBlock) return;

            if (allowsFloating(self)) {
                // Returning the unchanged state keeps the block in place.
                cir.setReturnValue(self);
            }
        } catch (Throwable t) {}
    }

    /**
     * Keyed by Block, not state, and filled lazily; entries are never removed.
     */
    private static final java.util.Map<Block, Boolean> MOD_BLOCK_CACHE =
            new java.util.concurrent.ConcurrentHashMap<>();

//    blacklist and whitelist
    private static final Set<String> ALLOWED_NAMESPACES = Set.of(
            "aero_wheel_extra",
//            wheels
            "wheels",
//            aero
            "aeronautics",
            "aeronautics_bundled",
            "simulated",
            "sable",
            "sablecompanion",
            "offroad",
            "copycats",
            "interiors",
            "dndecor",
//            bits and bobs
            "bits_n_bobs",
//            railway
            "railways",
            "drivebywire"
    );

    /**
     * Checked before the "create" prefix rule, so a listed namespace is refused even when it has
     * that prefix.
     */
    private static final Set<String> DENY_NAMESPACES = Set.of(
            // ore excavation
            "createoreexcavation"
    );

    /**
     * Order matters: the plant exclusion wins over everything, then the fixed always-float list,
     * then the cached namespace check, then render shape and loot table.
     */
    private static boolean allowsFloating(BlockState state) {
        Block block = state.getBlock();

//        plants (bush - growing plant - multiface) never float
        if (block instanceof BushBlock
            || block instanceof GrowingPlantBlock
                || block instanceof MultifaceBlock){
            return false;
        }
//        doors, lights, carpets, redstone parts and rails always may float
        if (block instanceof net.minecraft.world.level.block.DoorBlock

                || block instanceof net.minecraft.world.level.block.LanternBlock
                || block instanceof net.minecraft.world.level.block.CarpetBlock

                || block instanceof net.minecraft.world.level.block.RedStoneWireBlock
                || block instanceof net.minecraft.world.level.block.RepeaterBlock
                || block instanceof net.minecraft.world.level.block.ComparatorBlock
                || block instanceof net.minecraft.world.level.block.RedstoneTorchBlock
                || block instanceof net.minecraft.world.level.block.LeverBlock
                || block instanceof net.minecraft.world.level.block.ButtonBlock
                || block instanceof net.minecraft.world.level.block.BasePressurePlateBlock

                || block instanceof net.minecraft.world.level.block.RailBlock
                || block instanceof net.minecraft.world.level.block.PoweredRailBlock
                || block instanceof net.minecraft.world.level.block.DetectorRailBlock
                || block instanceof net.minecraft.world.level.block.TripWireHookBlock) {
            return true;
        }

        // Path C: other blocks only from allowed (or "create*") mod namespaces, not denied,
        // and with a non-empty collision shape
        if (!MOD_BLOCK_CACHE.computeIfAbsent(block, b -> {
            // Unregistered blocks (null key) and vanilla blocks are refused before the namespace
            // lists are consulted.
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(b);

            if (id == null || "minecraft".equals(id.getNamespace())) return false;

            if (DENY_NAMESPACES.contains(id.getNamespace())) return false;

            // Any namespace starting with "create" counts, so "createoreexcavation" would match if
            // the deny check above did not reject it first.
            if (id.getNamespace().startsWith("create") || ALLOWED_NAMESPACES.contains(id.getNamespace())) {
                try {
                    // Tested on the default state at the origin of an empty getter, so a block
                    // without collision never floats; the cached answer applies to all its states.
                    return !b.defaultBlockState().getCollisionShape(net.minecraft.world.level.EmptyBlockGetter.INSTANCE, BlockPos.ZERO).isEmpty();
                } catch (Throwable ignored) {
                    // If the shape cannot be computed this way, the block is allowed.
                    return true;
                }
            }

            return false;
        })) {
            return false;
        }

        // 1) Invisible blocks don't float
        try {
            // Unlike the cached step, these checks use the current state and run on every call; a
            // failure here falls through to allowed.
            if (state.getRenderShape() == RenderShape.INVISIBLE) return false;
        } catch (Throwable ignored) {
        }

        // 2) Blocks without a loot table don't float
        try {
            ResourceKey<net.minecraft.world.level.storage.loot.LootTable> lootTableKey = block.getLootTable();
            // A block whose drops would be nothing is not kept floating.
            if (lootTableKey == null || BuiltInLootTables.EMPTY.equals(lootTableKey)) return false;
        } catch (Throwable ignored) {
        }

        return true;
    }

}
