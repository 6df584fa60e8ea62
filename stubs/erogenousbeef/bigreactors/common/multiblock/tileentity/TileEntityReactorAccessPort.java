// Stand-in for BigReactors' reactor access port (not available here)
package erogenousbeef.bigreactors.common.multiblock.tileentity;

import erogenousbeef.bigreactors.api.registry.Reactants;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** Slot 0 takes fuel in; slot 1 gives ejected ingots out. */
public class TileEntityReactorAccessPort extends TileEntityReactorPartBase implements IInventory {
    private final ItemStack[] slots = new ItemStack[2];

    public int func_70302_i_() { return slots.length; }
    public ItemStack func_70301_a(int slot) { return slots[slot]; }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = slots[slot];
        if (stack == null) return null;
        if (stack.field_77994_a <= amount) { slots[slot] = null; return stack; }
        return stack.func_77979_a(amount);
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack stack = slots[slot];
        slots[slot] = null;
        return stack;
    }

    public void func_70299_a(int slot, ItemStack stack) { slots[slot] = stack; func_70296_d(); }
    public String func_145825_b() { return "Access Port"; }
    public boolean func_145818_k_() { return false; }
    public int func_70297_j_() { return 64; }
    public boolean func_70300_a(EntityPlayer player) { return true; }
    public void func_70295_k_() {}
    public void func_70305_f() {}
    public boolean func_94041_b(int slot, ItemStack stack) { return slot == 0 && Reactants.isFuel(stack); }
}
