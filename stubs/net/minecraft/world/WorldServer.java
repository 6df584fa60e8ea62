// Stand-in for Minecraft's WorldServer (not available here)
package net.minecraft.world;

import net.minecraft.world.storage.MapStorage;

public class WorldServer extends World {
    public WorldServer(WorldProvider provider, long seed, MapStorage storage) { super(provider, false, seed, storage); }
}
