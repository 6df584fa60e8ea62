/*
 * Hands out pocket ids from a counter stored as saved data in dimension 0 under one fixed name, so
 * ids stay unique across restarts.
 */
package dev.mellabex;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldSavedData;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

public class PocketIds extends WorldSavedData {
    private int next;
    public PocketIds() { super("mellabex_ids"); }
    public PocketIds(String name) { super(name); }

    public static int allocate() {
        WorldServer world = DimensionManager.getWorld(0);
        PocketIds data = (PocketIds) world.field_72988_C.func_75742_a(PocketIds.class, "mellabex_ids");
        if (data == null) { data = new PocketIds(); world.field_72988_C.func_75745_a("mellabex_ids", data); }
        // Ids run from 0 to LIMIT - 1; once they are used up, allocation throws instead of reusing
        // one.
        if (data.next >= PocketLayout.LIMIT) throw new IllegalStateException("MellaBex pocket limit reached");
        int id = data.next++; data.func_76185_a(); return id;
    }

    /**
     * A negative stored counter is read as 0.
     */
    public void func_76184_a(NBTTagCompound nbt) { next = Math.max(0, nbt.func_74762_e("Next")); }
    public void func_76187_b(NBTTagCompound nbt) { nbt.func_74768_a("Next", next); }
}
