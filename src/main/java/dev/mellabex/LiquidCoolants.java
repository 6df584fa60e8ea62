/*
 * Moves single coolant portions between CoolantCell stacks and bulk fluid containers, fluid
 * handlers and buckets. Every bulk operation works on a copy and afterwards checks that exactly
 * CELL_VOLUME of the same fluid moved, returning null on any mismatch. The caller's tank stack is
 * changed only through commitTank. supported and fluidForCell decide what counts as coolant:
 * BigReactors must list the fluid, it must have a matching source block, and a cell must hold
 * exactly one bucket of it.
 */
package dev.mellabex;

import erogenousbeef.bigreactors.api.registry.ReactorInterior;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidContainerRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.IFluidContainerItem;
import net.minecraftforge.fluids.IFluidHandler;

/** Converts between filled fluid-handling items and one-bucket coolant portions. */
public final class LiquidCoolants {

    /** Volume of one coolant portion, one bucket. */
    public static final int CELL_VOLUME = 1000;

    private LiquidCoolants() {}

    public static boolean bulkContainer(final ItemStack stack) {
        // A bulk container is a single item implementing IFluidContainerItem with capacity
        // strictly above CELL_VOLUME. A one-bucket container is therefore never bulk.
        if (stack == null || stack.field_77994_a != 1 || !(stack.func_77973_b() instanceof IFluidContainerItem)) {
            return false;
        }
        final ItemStack copy = stack.func_77946_l();
        return ((IFluidContainerItem) copy.func_77973_b()).getCapacity(copy) > CELL_VOLUME;
    }

    public static FluidStack contents(final ItemStack stack) {
        if (stack == null) {
            return null;
        }
        // Reads from a one-item copy, through IFluidContainerItem when the item implements it and
        // FluidContainerRegistry otherwise. It returns a copy, so editing the result does not
        // alter the stack.
        final ItemStack copy = stack.func_77946_l();
        copy.field_77994_a = 1;
        final FluidStack fluid = copy.func_77973_b() instanceof IFluidContainerItem
                ? ((IFluidContainerItem) copy.func_77973_b()).getFluid(copy)
                : FluidContainerRegistry.getFluidForFilledItem(copy);
        return fluid == null ? null : fluid.copy();
    }

    /** Result of removing one coolant portion from bulk storage. */
    public static final class Pour {
        /**
         * The drained copy of the source, to be written back by the caller.
         */
        public final ItemStack tank;
        /**
         * A new CoolantCell holding the drained portion.
         */
        public final ItemStack cell;
        private Pour(ItemStack tank, ItemStack cell) { this.tank = tank; this.cell = cell; }
    }

    /**
     * Drains exactly one portion from a copy of a bulk source and returns the
     * drained copy together with a filled cell; the source itself is untouched.
     */
    public static Pour drainPortion(final ItemStack source) {
        // Returns null until MellaBex.coolantCell has been set.
        if (!bulkContainer(source) || MellaBex.coolantCell == null) return null;
        final ItemStack candidate = source.func_77946_l();
        final IFluidContainerItem handler = (IFluidContainerItem) candidate.func_77973_b();
        final FluidStack before = contents(candidate);
        // Needs at least one full portion of a supported fluid; for example, a tank holding 800 mB
        // returns null.
        if (before == null || before.amount < CELL_VOLUME || !supported(before.getFluid())) {
            return null;
        }
        final FluidStack drained = handler.drain(candidate, CELL_VOLUME, true);
        final FluidStack after = contents(candidate);
        // The handler must report exactly 1000 mB of the same fluid, the item and count must be
        // unchanged, any remainder must be the same fluid, and contents must drop by exactly 1000.
        // For example, 3500 before must leave 2500. Any failure discards the copy.
        if (drained == null || drained.amount != CELL_VOLUME || !before.isFluidEqual(drained)
                || candidate.func_77973_b() != source.func_77973_b() || candidate.field_77994_a != 1
                || (after != null && !before.isFluidEqual(after))
                || before.amount - (after == null ? 0 : after.amount) != CELL_VOLUME) {
            return null;
        }
        ItemStack cell = new ItemStack(MellaBex.coolantCell);
        // The new cell must take the whole drained amount, otherwise no Pour is returned.
        if (MellaBex.coolantCell.fill(cell, drained, true) != CELL_VOLUME) return null;
        return new Pour(candidate, cell);
    }

    /**
     * Returns a copy of {@code tank} with the portion in {@code cell} added, or
     * null; the original tank is untouched.  A tank holding a different fluid
     * is rejected.
     */
    public static ItemStack refillPortion(final ItemStack tank, final ItemStack cell) {
        if (!bulkContainer(tank) || cell == null || !(cell.func_77973_b() instanceof CoolantCell)) return null;
        final FluidStack fluid = fluidForCell(cell);
        if (fluid == null) return null;
        final ItemStack candidate = tank.func_77946_l();
        final IFluidContainerItem handler = (IFluidContainerItem) candidate.func_77973_b();
        final FluidStack before = contents(candidate);
        // An empty tank accepts any coolant; a tank holding another fluid is rejected.
        if (before != null && !before.isFluidEqual(fluid)) return null;
        // Both the reported fill and the measured growth must be exactly 1000. A tank with only
        // 500 mB of free space therefore yields null.
        if (handler.fill(candidate, fluid, true) != CELL_VOLUME) return null;
        final FluidStack after = contents(candidate);
        if (after == null || !after.isFluidEqual(fluid)
                || after.amount - (before == null ? 0 : before.amount) != CELL_VOLUME) {
            return null;
        }
        return candidate;
    }

    /** Commits a tank mutation produced by refillPortion. */
    public static void commitTank(final ItemStack target, final ItemStack candidate) {
        // Changes target in place with two values from candidate: its func_77960_j value, and its
        // tag when func_77942_o reports one or null otherwise. The target's item and count are
        // left as they are.
        target.func_77964_b(candidate.func_77960_j());
        target.func_77982_d(candidate.func_77942_o()
                ? (NBTTagCompound) candidate.func_77978_p().func_74737_b()
                : null);
    }

    /** Moves up to {@code maximum} portions back into {@code tank}, committing each one. */
    public static int recoverPortions(final ItemStack tank, final ItemStack portions, final int maximum) {
        if (portions == null || !(portions.func_77973_b() instanceof CoolantCell)) {
            return 0;
        }
        int moved = 0;
        // Each portion is checked against the tank as last committed, and the loop stops at the
        // first rejection. For example, a tank with room for 2500 mB and 5 cells moves 2 and
        // leaves 3.
        while (portions.field_77994_a > 0 && moved < maximum) {
            final ItemStack candidate = refillPortion(tank, portions);
            if (candidate == null) {
                break;
            }
            commitTank(tank, candidate);
            portions.field_77994_a--;
            moved++;
        }
        return moved;
    }

    public static int pourIntoHandler(final ItemStack portions, final IFluidHandler handler,
            final ForgeDirection side, final int maximum) {
        if (portions == null || !(portions.func_77973_b() instanceof CoolantCell) || handler == null) return 0;
        final FluidStack fluid = fluidForCell(portions);
        if (fluid == null) return 0;
        int moved = 0;
        // Each portion is first simulated, then committed, and both calls must accept exactly 1000
        // mB. A handler with room for only part of a bucket therefore receives nothing. Every call
        // gets a fresh copy of the fluid.
        while (portions.field_77994_a > 0 && moved < maximum
                && handler.fill(side, fluid.copy(), false) == CELL_VOLUME
                && handler.fill(side, fluid.copy(), true) == CELL_VOLUME) {
            portions.field_77994_a--;
            moved++;
        }
        return moved;
    }

    public static ItemStack filledBucket(final ItemStack portion) {
        if (portion == null || !(portion.func_77973_b() instanceof CoolantCell)) return null;
        final FluidStack fluid = fluidForCell(portion);
        if (fluid == null) return null;
        // Fills a new empty bucket through FluidContainerRegistry. The result is kept only if it
        // holds exactly 1000 mB of the cell's fluid, so a fluid without a registered bucket gives
        // null.
        final ItemStack bucket = FluidContainerRegistry.fillFluidContainer(
                fluid.copy(), new ItemStack(Items.field_151133_ar));
        final FluidStack result = contents(bucket);
        return result != null && result.amount == CELL_VOLUME && result.isFluidEqual(fluid) ? bucket : null;
    }

    /** True only when BigReactors maps {@code fluid} to a producible fluid source block. */
    public static boolean supported(final Fluid fluid) {
        // BigReactors must have data for the fluid's name, and the fluid's block must exist and
        // not be Blocks.field_150350_a.
        if (fluid == null || ReactorInterior.getFluidData(fluid.getName()) == null) {
            return false;
        }
        final Block block = fluid.getBlock();
        if (block == null || block == Blocks.field_150350_a) {
            return false;
        }
        // An IFluidBlock must report a fluid of the same name. Any other block passes only if its
        // material is Material.field_151586_h and the fluid is named "water".
        if (block instanceof IFluidBlock) {
            final Fluid actual = ((IFluidBlock) block).getFluid();
            return actual != null && actual.getName().equals(fluid.getName());
        }
        return block.func_149688_o() == Material.field_151586_h && "water".equals(fluid.getName());
    }

    public static FluidStack fluidForCell(final ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) return null;
        // Uses a one-item copy, so a stack of cells reports one cell's content. Anything other
        // than exactly 1000 mB of a supported fluid gives null; for example, a half-full cell
        // gives null.
        final ItemStack single = stack.func_77946_l();
        single.field_77994_a = 1;
        final FluidStack contents = single.func_77973_b() instanceof IFluidContainerItem
                ? ((IFluidContainerItem) single.func_77973_b()).getFluid(single)
                : FluidContainerRegistry.getFluidForFilledItem(single);
        if (contents == null || contents.amount != CELL_VOLUME || !supported(contents.getFluid())) {
            return null;
        }
        return contents.copy();
    }

    public static Block blockForCell(final ItemStack stack) {
        final FluidStack contents = fluidForCell(stack);
        // Null when the stack holds no full supported portion.
        return contents == null ? null : contents.getFluid().getBlock();
    }

    /**
     * Returns one registered full-container item for {@code fluid}, or null when
     * no such item exists in this instance.
     */
    public static ItemStack sampleContainer(final Fluid fluid) {
        if (fluid == null) {
            return null;
        }
        // Returns the first registered entry holding exactly 1000 mB of this fluid, in registry
        // iteration order, as a one-item copy.
        for (FluidContainerRegistry.FluidContainerData data
                : FluidContainerRegistry.getRegisteredFluidContainerData()) {
            if (data.fluid != null && data.fluid.amount == CELL_VOLUME
                    && data.fluid.getFluid() == fluid) {
                ItemStack copy = data.filledContainer.func_77946_l();
                copy.field_77994_a = 1;
                return copy;
            }
        }
        return null;
    }
}
