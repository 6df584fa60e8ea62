// Stand-in for Minecraft's WorldChunkManager (not available here)
package net.minecraft.world.biome;

public class WorldChunkManager {
    public BiomeGenBase func_76935_a(int x, int z) { return BiomeGenBase.field_76772_c; }
}
