// Stand-in for Forge's FluidContainerRegistry (not available here)
package net.minecraftforge.fluids;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public final class FluidContainerRegistry {
    public static final int BUCKET_VOLUME = 1000;

    public static class FluidContainerData {
        public final FluidStack fluid;
        public final ItemStack filledContainer, emptyContainer;

        public FluidContainerData(FluidStack fluid, ItemStack filledContainer, ItemStack emptyContainer) {
            this.fluid = fluid;
            this.filledContainer = filledContainer;
            this.emptyContainer = emptyContainer;
        }
    }

    private static final List<FluidContainerData> containers = new ArrayList<FluidContainerData>();

    static {
        // Only the water bucket is registered in this stub; Forge also registers the lava bucket
        // and the water bottle.
        registerFluidContainer(new FluidStack(FluidRegistry.WATER, BUCKET_VOLUME), new ItemStack(Items.field_151131_as), new ItemStack(Items.field_151133_ar));
    }

    private FluidContainerRegistry() {}

    public static void registerFluidContainer(FluidStack fluid, ItemStack filled, ItemStack empty) {
        containers.add(new FluidContainerData(fluid.copy(), filled.func_77946_l(), empty.func_77946_l()));
    }

    public static FluidContainerData[] getRegisteredFluidContainerData() { return containers.toArray(new FluidContainerData[0]); }

    public static FluidStack getFluidForFilledItem(ItemStack container) {
        if (container == null) return null;
        for (FluidContainerData data : containers)
            if (data.filledContainer.func_77969_a(container)) return data.fluid.copy();
        return null;
    }

    /** The full container for this empty one, when the fluid covers a whole container; else null. */
    public static ItemStack fillFluidContainer(FluidStack fluid, ItemStack empty) {
        if (fluid == null || empty == null) return null;
        for (FluidContainerData data : containers)
            if (data.emptyContainer.func_77969_a(empty) && data.fluid.isFluidEqual(fluid) && fluid.amount >= data.fluid.amount)
                return data.filledContainer.func_77946_l();
        return null;
    }
}
