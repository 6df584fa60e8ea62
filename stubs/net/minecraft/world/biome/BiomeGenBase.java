// Stand-in for Minecraft's BiomeGenBase (not available here)
package net.minecraft.world.biome;

public class BiomeGenBase {
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1, "Plains");

    public final int field_76756_M;
    public final String field_76791_y;

    /**
     * Unlike the game's, this constructor registers no biome.
     */
    public BiomeGenBase(int id, String name) {
        field_76756_M = id;
        field_76791_y = name;
    }
}
