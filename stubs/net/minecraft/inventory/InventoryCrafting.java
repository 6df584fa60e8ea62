// Stand-in for Minecraft's crafting grid (not available here)
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting {
    private final ItemStack[] stacks;
    private final int width;

    public InventoryCrafting(int width, int height) {
        this.width = width;
        stacks = new ItemStack[width * height];
    }

    public int func_70302_i_() { return stacks.length; }
    public ItemStack func_70301_a(int slot) { return slot >= 0 && slot < stacks.length ? stacks[slot] : null; }
    /**
     * Notifies no container; Minecraft tells its container the grid changed.
     */
    public void func_70299_a(int slot, ItemStack stack) { stacks[slot] = stack; }

    public ItemStack func_70463_b(int column, int row) {
        return column >= 0 && column < width ? func_70301_a(column + row * width) : null;
    }
}
