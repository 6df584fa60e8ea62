// Stand-in for Minecraft's flat world generator (not available here)
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

/**
 * Reads the layer part of a flat preset ("version;layers;biome;options"), each layer
 * "[count x]blockId", for the chunks it makes.
 */
public class ChunkProviderFlat implements IChunkProvider {
    private final World world;
    public final List<Integer> layers = new ArrayList<Integer>();

    public ChunkProviderFlat(World world, long seed, boolean structures, String preset) {
        this.world = world;
        String[] parts = preset.split(";");
        for (String layer : parts[1].split(",")) {
            String[] counted = layer.split("x");
            int count = counted.length == 2 ? Integer.parseInt(counted[0]) : 1;
            for (int i = 0; i < count; i++) layers.add(Integer.parseInt(counted[counted.length - 1].split(":")[0]));
        }
    }

    /** A new chunk of the preset's layers; only air (id 0) is known to this stand-in, and air needs no placing. */
    public Chunk func_73154_d(int x, int z) {
        for (int id : layers) if (id != 0) throw new IllegalArgumentException("Unknown block id " + id);
        return new Chunk(world, x, z);
    }
}
