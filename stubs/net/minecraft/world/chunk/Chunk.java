// Stand-in for Minecraft's Chunk (not available here)
package net.minecraft.world.chunk;

import net.minecraft.world.World;

/** Blocks live in the world; a chunk keeps its position and whether it was modified. */
public class Chunk {
    public final World field_76637_e;
    public final int field_76635_g, field_76647_h;
    public boolean field_76643_l;

    public Chunk(World world, int x, int z) {
        field_76637_e = world;
        field_76635_g = x;
        field_76647_h = z;
    }

    public void func_76630_e() { field_76643_l = true; }
}
