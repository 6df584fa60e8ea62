// Stand-in for Minecraft's single-biome WorldChunkManagerHell (not available here)
package net.minecraft.world.biome;

public class WorldChunkManagerHell extends WorldChunkManager {
    private final BiomeGenBase biome;
    public final float rainfall;

    public WorldChunkManagerHell(BiomeGenBase biome, float rainfall) {
        this.biome = biome;
        this.rainfall = rainfall;
    }

    @Override public BiomeGenBase func_76935_a(int x, int z) { return biome; }
}
