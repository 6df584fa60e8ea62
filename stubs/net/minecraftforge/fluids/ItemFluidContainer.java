// Stand-in for Forge's ItemFluidContainer (not available here)
package net.minecraftforge.fluids;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Keeps its fluid in the stack's tag under "Fluid"; filling and draining really move it. */
public class ItemFluidContainer extends Item implements IFluidContainerItem {
    protected int capacity;

    public ItemFluidContainer(int itemId, int capacity) { this.capacity = capacity; }

    public FluidStack getFluid(ItemStack container) {
        if (container.func_77978_p() == null || !container.func_77978_p().func_74764_b("Fluid")) return null;
        return FluidStack.loadFluidStackFromNBT(container.func_77978_p().func_74775_l("Fluid"));
    }

    public int getCapacity(ItemStack container) { return capacity; }

    public int fill(ItemStack container, FluidStack resource, boolean doFill) {
        if (resource == null) return 0;
        FluidStack stored = getFluid(container);
        if (stored != null && !stored.isFluidEqual(resource)) return 0;
        int filled = Math.min(capacity - (stored == null ? 0 : stored.amount), resource.amount);
        if (doFill && filled > 0) {
            FluidStack result = stored == null ? resource.copy() : stored;
            result.amount = (stored == null ? 0 : stored.amount) + filled;
            if (container.func_77978_p() == null) container.func_77982_d(new NBTTagCompound());
            container.func_77978_p().func_74782_a("Fluid", result.writeToNBT(new NBTTagCompound()));
        }
        return filled;
    }

    public FluidStack drain(ItemStack container, int maxDrain, boolean doDrain) {
        FluidStack stored = getFluid(container);
        // A non-positive maxDrain gives null in this stub; Forge's ItemFluidContainer has no such
        // check and returns a copy of the stored fluid with its amount cut to maxDrain.
        if (stored == null || maxDrain <= 0) return null;
        FluidStack drained = stored.copy();
        drained.amount = Math.min(stored.amount, maxDrain);
        if (doDrain) {
            stored.amount -= drained.amount;
            if (stored.amount <= 0) {
                container.func_77978_p().func_82580_o("Fluid");
                if (container.func_77978_p().func_82582_d()) container.func_77982_d(null);
            } else container.func_77978_p().func_74782_a("Fluid", stored.writeToNBT(new NBTTagCompound()));
        }
        return drained;
    }
}
