// Stand-in for BigReactors' reactor access port (not available here)
package erogenousbeef.bigreactors.common.multiblock.tileentity;

import erogenousbeef.bigreactors.api.registry.Reactants;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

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

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < slots.length; i++) if (slots[i] != null) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74774_a("Slot", (byte) i);
            items.func_74742_a(slots[i].func_77955_b(entry));
        }
        tag.func_74782_a("Items", items);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        NBTTagList items = tag.func_150295_c("Items", 10);
        for (int i = 0; i < items.func_74745_c(); i++)
            slots[items.func_150305_b(i).func_74771_c("Slot")] = ItemStack.func_77949_a(items.func_150305_b(i));
    }
}
