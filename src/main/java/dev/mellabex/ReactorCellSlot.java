/*
 * Shows one position of the reactor window's 10 by 10 page as a slot, asking the container on
 * every call which tile index that position maps to. On the server, reads and writes go straight
 * to the tile. On the client, the slot keeps its own displayed stack, which the container's
 * synchronisation fills in.
 */
package dev.mellabex;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/** Reactor cell slot mapped to the visible page of the reactor layout. */
final class ReactorCellSlot extends Slot {
    private final ReactorContainer container;
    private final int page;
    private final boolean client;
    private ItemStack displayed;
    /**
     * Starts at y -1000 so it stays off screen until the container's layout pass places it. The
     * client flag is true only when the tile has a world that reports itself remote.
     */
    ReactorCellSlot(ReactorContainer container, int page) {
        super(container.tile, 0, 12, -1000);
        this.container = container; this.page = page;
        client = container.tile.func_145831_w() != null
            && container.tile.func_145831_w().field_72995_K;
    }
    /**
     * Recomputed on each call so the slot follows page and layer changes; -1 means no cell, which
     * blocks placing and taking.
     */
    public int getSlotIndex() { return container.cellForPage(page); }
    public ItemStack func_75211_c() {
        return client ? displayed : container.tile.func_70301_a(getSlotIndex());
    }
    public void func_75215_d(ItemStack stack) {
        // On the server a negative index silently drops the write.
        if (client) displayed = stack;
        else if (getSlotIndex() >= 0) container.tile.func_70299_a(getSlotIndex(), stack);
        func_75218_e();
    }
    public ItemStack func_75209_a(int count) {
        if (!client) return container.tile.func_70298_a(getSlotIndex(), count);
        if (displayed == null) return null;
        // When the request covers the whole displayed stack, that stack itself is handed over and
        // the slot empties.
        if (displayed.field_77994_a <= count) { ItemStack s = displayed; displayed = null; return s; }
        return displayed.func_77979_a(count);
    }
    public int func_75219_a() { return 1; }
    public boolean func_75214_a(ItemStack stack) {
        return getSlotIndex() >= 0 && !LiquidCoolants.bulkContainer(stack)
            && container.tile.func_94041_b(getSlotIndex(), stack);
    }
    public boolean func_82869_a(EntityPlayer player) {
        return getSlotIndex() >= 0 && !container.tile.deployed;
    }
    public boolean func_75217_a(IInventory inv, int i) {
        return inv == container.tile && i == getSlotIndex();
    }
}
