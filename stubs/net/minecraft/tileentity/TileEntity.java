// Stand-in for Minecraft's TileEntity (not available here)
package net.minecraft.tileentity;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class TileEntity {
    public World field_145850_b;
    public int field_145851_c, field_145848_d, field_145849_e;
    protected boolean field_145846_f;

    public World func_145831_w() { return field_145850_b; }
    public void func_145834_a(World world) { field_145850_b = world; }
    public void func_145845_h() {}

    /** Marks the chunk that holds this tile as modified, so it is saved. */
    public void func_70296_d() {
        // Unlike the game, only the chunk is marked; the cached metadata is not refreshed and
        // nearby comparators are not told.
        if (field_145850_b != null) field_145850_b.func_72938_d(field_145851_c, field_145849_e).func_76630_e();
    }

    public boolean func_145837_r() { return field_145846_f; }
    public void func_145843_s() { field_145846_f = true; }
    public void func_145829_t() { field_145846_f = false; }
    public void onChunkUnload() {}

    public void func_145841_b(NBTTagCompound tag) {
        String id = GameRegistry.tileEntityIds.get(getClass());
        if (id == null) throw new IllegalStateException(getClass() + " is missing a mapping");
        tag.func_74778_a("id", id);
        tag.func_74768_a("x", field_145851_c);
        tag.func_74768_a("y", field_145848_d);
        tag.func_74768_a("z", field_145849_e);
    }

    public void func_145839_a(NBTTagCompound tag) {
        field_145851_c = tag.func_74762_e("x");
        field_145848_d = tag.func_74762_e("y");
        field_145849_e = tag.func_74762_e("z");
    }

    /** A tile of the type registered under the tag's id, loaded from it; null for an unknown id. */
    public static TileEntity func_145827_c(NBTTagCompound tag) {
        Class<? extends TileEntity> type = GameRegistry.tileEntities.get(tag.func_74779_i("id"));
        if (type == null) return null;
        try {
            TileEntity tile = type.getDeclaredConstructor().newInstance();
            tile.func_145839_a(tag);
            return tile;
        } catch (ReflectiveOperationException e) {
            // The game logs and skips a tile it cannot build, but here the failure is thrown.
            throw new IllegalStateException(e);
        }
    }
}
