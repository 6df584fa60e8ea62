// Stand-in for Minecraft's WorldProvider; used as is, it is the overworld's (not available here)
package net.minecraft.world;

import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderFlat;

public class WorldProvider {
    public World field_76579_a;
    public WorldChunkManager field_76578_c;
    public boolean field_76576_e;
    public int field_76574_g;

    public final void func_76558_a(World world) {
        field_76579_a = world;
        func_76572_b();
    }

    protected void func_76572_b() { field_76578_c = new WorldChunkManager(); }

    /**
     * The game's overworld takes its generator from the world type, but here it is always this
     * flat one.
     */
    public IChunkProvider func_76555_c() { return new ChunkProviderFlat(field_76579_a, field_76579_a.func_72905_C(), false, "2;0;1;"); }

    public String func_80007_l() { return "Overworld"; }
    public boolean func_76567_e() { return true; }
    public boolean func_76566_a(int x, int z) { return true; }
    public boolean func_76569_d() { return true; }
    public boolean canDoRainSnowIce(Chunk chunk) { return true; }
}
