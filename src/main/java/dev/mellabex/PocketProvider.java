package dev.mellabex;

import net.minecraft.world.WorldProvider;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManagerHell;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderFlat;

public class PocketProvider extends WorldProvider {
    /**
     * One fixed biome and no sky.
     */
    protected void func_76572_b() {
        field_76578_c = new WorldChunkManagerHell(BiomeGenBase.field_76772_c, 0);
        field_76576_e = true;
    }

    public IChunkProvider func_76555_c() {
        return new ChunkProviderFlat(field_76579_a, field_76579_a.func_72905_C(), false, "2;0;1;");
    }

    public String func_80007_l() { return "Compact Reactors Service"; }
    /**
     * No respawn, no spawn point, no surface-world behaviour and no weather in this dimension.
     */
    public boolean func_76567_e() { return false; }
    public boolean func_76566_a(int x, int z) { return false; }
    public boolean func_76569_d() { return false; }
    public boolean canDoRainSnowIce(Chunk chunk) { return false; }
}
