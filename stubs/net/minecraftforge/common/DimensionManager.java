// Stand-in for Forge's DimensionManager (not available here)
package net.minecraftforge.common;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.MapStorage;

public final class DimensionManager {
    private static final Map<Integer, Class<? extends WorldProvider>> providers = new TreeMap<Integer, Class<? extends WorldProvider>>();
    private static final Map<Integer, Boolean> keepLoaded = new TreeMap<Integer, Boolean>();
    private static final Map<Integer, Integer> dimensions = new TreeMap<Integer, Integer>();
    private static final Map<Integer, WorldServer> worlds = new TreeMap<Integer, WorldServer>();
    private static final Map<Integer, World.Saved> saves = new TreeMap<Integer, World.Saved>();
    private static MapStorage savedStorage;
    /**
     * Every world made here takes this one static seed; in Forge a dimension shares the
     * overworld's world info, and so its seed.
     */
    public static long seed = 1L;

    private DimensionManager() {}

    /** A new game knows only the overworld, whose provider is the plain WorldProvider. */
    public static void reset() {
        providers.clear();
        keepLoaded.clear();
        dimensions.clear();
        worlds.clear();
        saves.clear();
        savedStorage = null;
        registerProviderType(0, WorldProvider.class, true);
        registerDimension(0, 0);
    }

    public static boolean registerProviderType(int id, Class<? extends WorldProvider> provider, boolean keep) {
        if (providers.containsKey(id)) return false;
        providers.put(id, provider);
        keepLoaded.put(id, keep);
        return true;
    }

    public static void registerDimension(int id, int providerType) {
        if (!providers.containsKey(providerType))
            throw new IllegalArgumentException(String.format("Failed to register dimension for id %d, provider type %d does not exist", id, providerType));
        if (dimensions.containsKey(id))
            throw new IllegalArgumentException(String.format("Failed to register dimension for id %d, One is already registered", id));
        dimensions.put(id, providerType);
    }

    public static boolean isDimensionRegistered(int id) { return dimensions.containsKey(id); }

    public static Class<? extends WorldProvider> getProviderClass(int id) { return providers.get(dimensions.get(id)); }

    public static WorldServer getWorld(int id) { return worlds.get(id); }

    public static Integer[] getIDs() { return worlds.keySet().toArray(new Integer[0]); }

    /**
     * Makes the dimension's world around a new instance of its provider. Every world shares the
     * overworld's data storage, so the overworld must be loaded first.
     */
    public static void initDimension(int id) {
        if (!dimensions.containsKey(id)) throw new IllegalArgumentException("Provider type for dimension " + id + " does not exist");
        WorldServer overworld = worlds.get(0);
        if (id != 0 && overworld == null) throw new IllegalStateException("Cannot Hotload Dim: Overworld is not Loaded!");
        WorldProvider provider;
        try {
            provider = getProviderClass(id).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        provider.field_76574_g = id;
        // In this stub dimension 0 is built by this method, starting a fresh storage that carries
        // over what was saved; in Forge the server builds the overworld itself, and initDimension
        // throws while it is not loaded.
        if (overworld == null) {
            MapStorage storage = new MapStorage();
            if (savedStorage != null) storage.saved.putAll(savedStorage.saved);
            savedStorage = storage;
        }
        WorldServer world = new WorldServer(provider, seed, savedStorage);
        if (saves.containsKey(id)) world.load(saves.remove(id));
        worlds.put(id, world);
        ForgeChunkManager.loadWorld(world);
    }

    /**
     * Saves every loaded world, tickets included, then unloads them all, as the game does when it
     * stops. The next initDimension of each id loads it again from what was saved.
     */
    public static void saveAndUnloadAll() {
        if (savedStorage != null) savedStorage.func_75744_a();
        for (Map.Entry<Integer, WorldServer> e : worlds.entrySet()) {
            ForgeChunkManager.saveWorld(e.getValue());
            saves.put(e.getKey(), e.getValue().save());
        }
        for (WorldServer world : worlds.values()) {
            world.unload();
            ForgeChunkManager.unloadWorld(world);
        }
        worlds.clear();
    }

    public static String describe() {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<Integer, Integer> e : dimensions.entrySet())
            b.append(b.length() == 0 ? "" : ", ").append(e.getKey()).append(" -> ").append(providers.get(e.getValue()).getName());
        return b.toString();
    }
}
