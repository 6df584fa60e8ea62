// Stand-in for Minecraft's World (not available here)
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.MapStorage;

/** Blocks, metadata and tiles by position; chunks made on demand by the provider's generator. */
public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final MapStorage field_72988_C;
    public final IChunkProvider field_73020_y;
    private final long seed;
    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
    public final Map<Long, TileEntity> tiles = new LinkedHashMap<Long, TileEntity>();
    public final Map<Long, Chunk> chunks = new LinkedHashMap<Long, Chunk>();
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    public long totalTime;
    /** The client's copy of this world, which gets every block placement and metadata change. */
    public World mirror;

    public World(WorldProvider provider, boolean remote, long seed, MapStorage storage) {
        field_72995_K = remote;
        field_73011_w = provider;
        field_72988_C = storage;
        this.seed = seed;
        provider.func_76558_a(this);
        field_73020_y = provider.func_76555_c();
    }

    private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | y & 0xFFF; }

    public long func_72905_C() { return seed; }

    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(key(x, y, z));
        return block == null ? Blocks.field_150350_a : block;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer meta = metas.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    public TileEntity func_147438_o(int x, int y, int z) {
        TileEntity tile = tiles.get(key(x, y, z));
        return tile == null || tile.func_145837_r() ? null : tile;
    }

    /**
     * A new block first breaks the old one (breakBlock on the server, then its tile is removed and
     * invalidated), then makes its own tile if it is a tile provider.
     */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        // The game also refuses an x or z beyond thirty million blocks; here only y is checked.
        if (y < 0 || y >= 256) return false;
        long k = key(x, y, z);
        Block old = func_147439_a(x, y, z);
        if (old != block) {
            if (!field_72995_K) old.func_149749_a(this, x, y, z, old, func_72805_g(x, y, z));
            func_147475_p(x, y, z);
        }
        if (block == Blocks.field_150350_a) { blocks.remove(k); metas.remove(k); }
        else { blocks.put(k, block); metas.put(k, meta & 15); }
        if (old != block && block instanceof ITileEntityProvider) {
            TileEntity tile = ((ITileEntityProvider) block).func_149915_a(this, meta);
            if (tile != null) func_147455_a(x, y, z, tile);
        }
        func_72938_d(x, z).func_76630_e();
        // Flag 1 is ignored and the new block's onBlockAdded never runs, so neighbours get no
        // updates, unlike the game.
        if ((flags & 2) != 0) func_147471_g(x, y, z);
        if (mirror != null) mirror.func_147465_d(x, y, z, block, meta, flags);
        return true;
    }

    public boolean func_147449_b(int x, int y, int z, Block block) { return func_147465_d(x, y, z, block, 0, 3); }

    public boolean func_147468_f(int x, int y, int z) { return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3); }

    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        if (func_147439_a(x, y, z) == Blocks.field_150350_a) return false;
        metas.put(key(x, y, z), meta & 15);
        func_72938_d(x, z).func_76630_e();
        if ((flags & 2) != 0) func_147471_g(x, y, z);
        if (mirror != null) mirror.func_72921_c(x, y, z, meta, flags);
        return true;
    }

    public void func_147455_a(int x, int y, int z, TileEntity tile) {
        func_147475_p(x, y, z);
        tile.func_145834_a(this);
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tile.func_145829_t();
        tiles.put(key(x, y, z), tile);
    }

    public void func_147475_p(int x, int y, int z) {
        TileEntity tile = tiles.remove(key(x, y, z));
        if (tile != null) tile.func_145843_s();
    }

    public boolean func_72838_d(Entity entity) {
        field_72996_f.add(entity);
        // Every entity is accepted here; the game can refuse an entity that is not a player and is
        // not forced to spawn when its chunk is not loaded.
        return true;
    }

    public boolean func_72962_a(EntityPlayer player, int x, int y, int z) { return true; }

    /** Sends the block's state to the clients that watch this world. */
    public void func_147471_g(int x, int y, int z) {}

    public Chunk func_72938_d(int x, int z) { return func_72964_e(x >> 4, z >> 4); }

    public Chunk func_72964_e(int cx, int cz) {
        long k = (long) cx << 32 | cz & 0xFFFFFFFFL;
        Chunk chunk = chunks.get(k);
        if (chunk == null) chunks.put(k, chunk = field_73020_y.func_73154_d(cx, cz));
        return chunk;
    }

    /** A client world starts as a copy of this one's blocks, with tiles of its own, and follows it from then on. */
    public void watch(World client) {
        for (Map.Entry<Long, Block> e : blocks.entrySet()) {
            long k = e.getKey();
            int x = (int) (k >> 38), y = (int) (k & 0xFFF), z = (int) (k << 26 >> 38);
            client.func_147465_d(x, y, z, e.getValue(), metas.get(k), 0);
        }
        mirror = client;
    }

    /** What a save keeps: blocks and metadata by position, and each tile as NBT. */
    public static final class Saved {
        final Map<Long, Block> blocks;
        final Map<Long, Integer> metas;
        final List<NBTTagCompound> tiles = new ArrayList<NBTTagCompound>();

        Saved(World world) {
            blocks = new HashMap<Long, Block>(world.blocks);
            metas = new HashMap<Long, Integer>(world.metas);
        }
    }

    /** Saves the world: each tile is written by its registered id. */
    public Saved save() {
        Saved saved = new Saved(this);
        for (TileEntity tile : tiles.values()) {
            NBTTagCompound tag = new NBTTagCompound();
            tile.func_145841_b(tag);
            saved.tiles.add(tag);
        }
        for (Chunk chunk : chunks.values()) chunk.field_76643_l = false;
        return saved;
    }

    public void unload() { for (TileEntity tile : tiles.values()) tile.onChunkUnload(); }

    public void load(Saved saved) {
        blocks.putAll(saved.blocks);
        metas.putAll(saved.metas);
        for (NBTTagCompound tag : saved.tiles) {
            TileEntity tile = TileEntity.func_145827_c(tag);
            if (tile != null) func_147455_a(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e, tile);
        }
    }

    /** One tick: every tile that is still valid updates. */
    public void tick() {
        totalTime++;
        for (TileEntity tile : new ArrayList<TileEntity>(tiles.values())) if (!tile.func_145837_r()) tile.func_145845_h();
    }
}
