// Stand-in for Forge's ForgeChunkManager (not available here)
package net.minecraftforge.common;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;

public final class ForgeChunkManager {
    public enum Type { NORMAL, ENTITY }

    public interface LoadingCallback {
        void ticketsLoaded(List<Ticket> tickets, World world);
    }

    public static final class Ticket {
        public final String modId;
        public final World world;
        public final Type type;
        final Set<ChunkCoordIntPair> chunks = new LinkedHashSet<ChunkCoordIntPair>();

        Ticket(String modId, World world, Type type) {
            this.modId = modId;
            this.world = world;
            this.type = type;
        }

        /**
         * Always 25 in this stub; in Forge the depth comes from the chunk-loading configuration,
         * per mod, with 25 as the default.
         */
        public int getChunkListDepth() { return 25; }
    }

    private static final Map<String, LoadingCallback> callbacks = new HashMap<String, LoadingCallback>();
    /** Live tickets by dimension. */
    private static final Map<Integer, List<Ticket>> tickets = new HashMap<Integer, List<Ticket>>();
    private static final Map<Integer, List<Ticket>> saved = new HashMap<Integer, List<Ticket>>();

    private ForgeChunkManager() {}

    public static void reset() {
        callbacks.clear();
        tickets.clear();
        saved.clear();
    }

    public static void setForcedChunkLoadingCallback(Object mod, LoadingCallback callback) {
        callbacks.put(Loader.modId(mod), callback);
    }

    /** Null for a mod that set no loading callback, as Forge refuses such mods. */
    public static Ticket requestTicket(Object mod, World world, Type type) {
        // Tickets per mod are not capped in this stub; Forge refuses a new ticket once the mod
        // holds its configured maximum.
        String modId = Loader.modId(mod);
        if (!callbacks.containsKey(modId)) return null;
        Ticket ticket = new Ticket(modId, world, type);
        ticketsOf(world).add(ticket);
        return ticket;
    }

    /** Past the ticket's depth the oldest forced chunk is let go. */
    public static void forceChunk(Ticket ticket, ChunkCoordIntPair chunk) {
        if (!ticketsOf(ticket.world).contains(ticket)) return;
        ticket.chunks.add(chunk);
        if (ticket.chunks.size() > ticket.getChunkListDepth()) ticket.chunks.remove(ticket.chunks.iterator().next());
    }

    public static void releaseTicket(Ticket ticket) {
        if (ticket == null) return;
        ticketsOf(ticket.world).remove(ticket);
        ticket.chunks.clear();
    }

    /** Every chunk that a live ticket forces in this world. */
    public static Set<ChunkCoordIntPair> forcedChunks(World world) {
        Set<ChunkCoordIntPair> forced = new LinkedHashSet<ChunkCoordIntPair>();
        for (Ticket t : ticketsOf(world)) forced.addAll(t.chunks);
        return forced;
    }

    private static List<Ticket> ticketsOf(World world) {
        int dim = world.field_73011_w.field_76574_g;
        List<Ticket> list = tickets.get(dim);
        if (list == null) tickets.put(dim, list = new ArrayList<Ticket>());
        return list;
    }

    /** The tickets a world holds as it is saved; they wait for the world to load again. */
    static void saveWorld(World world) {
        List<Ticket> copies = new ArrayList<Ticket>();
        for (Ticket t : ticketsOf(world)) {
            Ticket copy = new Ticket(t.modId, null, t.type);
            copy.chunks.addAll(t.chunks);
            copies.add(copy);
        }
        saved.put(world.field_73011_w.field_76574_g, copies);
    }

    static void unloadWorld(World world) { tickets.remove(world.field_73011_w.field_76574_g); }

    /** A world that loads again gets the tickets saved with it, each mod its own through its callback. */
    static void loadWorld(World world) {
        List<Ticket> held = saved.remove(world.field_73011_w.field_76574_g);
        if (held == null) return;
        Map<String, List<Ticket>> byMod = new HashMap<String, List<Ticket>>();
        for (Ticket t : held) {
            Ticket loaded = new Ticket(t.modId, world, t.type);
            loaded.chunks.addAll(t.chunks);
            ticketsOf(world).add(loaded);
            if (!byMod.containsKey(t.modId)) byMod.put(t.modId, new ArrayList<Ticket>());
            byMod.get(t.modId).add(loaded);
        }
        for (Map.Entry<String, List<Ticket>> e : byMod.entrySet()) {
            LoadingCallback callback = callbacks.get(e.getKey());
            if (callback != null) callback.ticketsLoaded(e.getValue(), world);
            else for (Ticket t : e.getValue()) releaseTicket(t);
        }
    }
}
