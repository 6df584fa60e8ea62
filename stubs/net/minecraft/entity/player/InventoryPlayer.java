// Stand-in for Minecraft's InventoryPlayer (not available here)
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** 36 slots, 0 to 8 the hotbar, and the stack on the mouse. */
public class InventoryPlayer implements IInventory {
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;
    public final EntityPlayer field_70458_d;
    private ItemStack held;

    public InventoryPlayer(EntityPlayer player) { field_70458_d = player; }

    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null; }
    public ItemStack func_70445_o() { return held; }
    public void func_70437_b(ItemStack stack) { held = stack; }

    /**
     * Counts 36 slots; Minecraft adds four armour slots for 40.
     */
    public int func_70302_i_() { return field_70462_a.length; }
    public ItemStack func_70301_a(int slot) { return slot >= 0 && slot < field_70462_a.length ? field_70462_a[slot] : null; }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = func_70301_a(slot);
        if (stack == null) return null;
        if (stack.field_77994_a <= amount) { field_70462_a[slot] = null; return stack; }
        return stack.func_77979_a(amount);
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack stack = func_70301_a(slot);
        field_70462_a[slot] = null;
        return stack;
    }

    public void func_70299_a(int slot, ItemStack stack) { field_70462_a[slot] = stack; }
    public String func_145825_b() { return "container.inventory"; }
    public boolean func_145818_k_() { return false; }
    public int func_70297_j_() { return 64; }
    /**
     * Does nothing; Minecraft marks the inventory changed.
     */
    public void func_70296_d() {}
    /**
     * Always true; Minecraft refuses a dead owner or players beyond eight blocks.
     */
    public boolean func_70300_a(EntityPlayer player) { return true; }
    public void func_70295_k_() {}
    public void func_70305_f() {}
    public boolean func_94041_b(int slot, ItemStack stack) { return true; }
}
