// Stand-in for Minecraft's Container (not available here)
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<Slot>();
    public List<ItemStack> field_75153_a = new ArrayList<ItemStack>();
    public int field_75152_c;
    protected List<ICrafting> field_75149_d = new ArrayList<ICrafting>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public Slot func_75139_a(int index) { return field_75151_b.get(index); }

    public List<ItemStack> func_75138_a() {
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        for (Slot slot : field_75151_b) stacks.add(slot.func_75211_c());
        return stacks;
    }

    /** A new watcher gets the whole container, then every later change. */
    public void func_75132_a(ICrafting crafter) {
        if (field_75149_d.contains(crafter)) throw new IllegalArgumentException("Listener already listening");
        field_75149_d.add(crafter);
        crafter.func_71110_a(this, func_75138_a());
        func_75142_b();
    }

    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            if (!ItemStack.func_77989_b(field_75153_a.get(i), now)) {
                ItemStack sent = now == null ? null : now.func_77946_l();
                field_75153_a.set(i, sent);
                for (ICrafting crafter : field_75149_d) crafter.func_71111_a(this, i, sent);
            }
        }
    }

    public boolean func_75140_a(EntityPlayer player, int id) { return false; }

    public void func_75137_b(int id, int value) {}

    public void func_75141_a(int slot, ItemStack stack) { func_75139_a(slot).func_75215_d(stack); }

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        return slot == null ? null : slot.func_75211_c();
    }

    /**
     * Mode 0 picks up, puts down, merges or swaps with the stack on the mouse (button 0 whole,
     * button 1 one or half); mode 1 moves the slot's stack by transferStackInSlot, again while it
     * returns a stack and the slot still holds the same item.
     */
    public ItemStack func_75144_a(int index, int button, int mode, EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        // Accepts only modes 0 and 1 with buttons 0 and 1, returning null otherwise, unlike
        // Minecraft, which also handles modes 2 to 6 (hotbar keys, middle-click clone, drop, drag,
        // double-click) and clicks outside the window.
        if (index < 0 || index >= field_75151_b.size() || (mode != 0 && mode != 1) || (button != 0 && button != 1)) return null;
        Slot slot = field_75151_b.get(index);
        if (mode == 1) {
            if (!slot.func_82869_a(player)) return null;
            ItemStack moved = func_82846_b(player, index);
            if (moved == null) return null;
            ItemStack left = slot.func_75211_c();
            if (left != null && left.func_77973_b() == moved.func_77973_b()) func_75144_a(index, button, 1, player);
            return moved.func_77946_l();
        }
        ItemStack inSlot = slot.func_75211_c(), held = inv.func_70445_o();
        ItemStack result = inSlot == null ? null : inSlot.func_77946_l();
        if (inSlot == null) {
            if (held != null && slot.func_75214_a(held)) {
                int n = Math.min(button == 0 ? held.field_77994_a : 1, slot.func_75219_a());
                slot.func_75215_d(held.func_77979_a(n));
                if (held.field_77994_a == 0) inv.func_70437_b(null);
            }
        } else if (slot.func_82869_a(player)) {
            if (held == null) {
                ItemStack taken = slot.func_75209_a(button == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2);
                inv.func_70437_b(taken);
                if (inSlot.field_77994_a == 0) slot.func_75215_d(null);
                slot.func_82870_a(player, taken);
            } else if (slot.func_75214_a(held)) {
                if (inSlot.func_77969_a(held) && ItemStack.func_77970_a(inSlot, held)) {
                    int n = Math.min(button == 0 ? held.field_77994_a : 1,
                            Math.min(slot.func_75219_a(), held.func_77976_d()) - inSlot.field_77994_a);
                    if (n > 0) {
                        held.func_77979_a(n);
                        if (held.field_77994_a == 0) inv.func_70437_b(null);
                        inSlot.field_77994_a += n;
                    }
                } else if (held.field_77994_a <= slot.func_75219_a()) {
                    slot.func_75215_d(held);
                    inv.func_70437_b(inSlot);
                }
            }
        }
        slot.func_75218_e();
        return result;
    }

    /** Fills matching stacks in start..end (backwards when reverse), then the first empty slot. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77976_d() > 1)
            for (int i = reverse ? end - 1 : start; stack.field_77994_a > 0 && i >= start && i < end; i += reverse ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                ItemStack s = slot.func_75211_c();
                if (s != null && s.func_77969_a(stack) && ItemStack.func_77970_a(stack, s)) {
                    int room = Math.min(stack.field_77994_a, stack.func_77976_d() - s.field_77994_a);
                    if (room > 0) {
                        stack.field_77994_a -= room;
                        s.field_77994_a += room;
                        slot.func_75218_e();
                        moved = true;
                    }
                }
            }
        if (stack.field_77994_a > 0)
            for (int i = reverse ? end - 1 : start; i >= start && i < end; i += reverse ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                if (slot.func_75211_c() == null) {
                    slot.func_75215_d(stack.func_77946_l());
                    stack.field_77994_a = 0;
                    return true;
                }
            }
        return moved;
    }
}
