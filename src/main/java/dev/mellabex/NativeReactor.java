/*
 * Mirrors a ReactorTile's stored layout as real blocks inside a pocket of a dedicated dimension so
 * that a Big Reactors multiblock can run there, and moves fuel and waste between the tile and the
 * pocket's access ports. connect() must succeed before build(), transfer() or the lookups can act,
 * since it sets the world, the pocket origin, the chunk ticket and the cached controller and port
 * slots. close() clears all of these again. destroy() reconnects, empties the reactor and ports,
 * clears the pocket's blocks and closes.
 */
package dev.mellabex;

import erogenousbeef.bigreactors.common.multiblock.MultiblockReactor;
import erogenousbeef.bigreactors.common.multiblock.tileentity.TileEntityReactorAccessPort;
import erogenousbeef.bigreactors.common.multiblock.tileentity.TileEntityReactorPartBase;
import erogenousbeef.core.common.CoordTriplet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeChunkManager;

final class NativeReactor {
    private final ReactorTile owner;
    /**
     * Held from a successful connect() until close() releases it.
     */
    private ForgeChunkManager.Ticket ticket;
    /**
     * Null means not connected; controller(), ports() and markDirty() check it, while build()
     * expects it to be set already.
     */
    private WorldServer world;
    /**
     * Block coordinates of the pocket origin: layout cell (px, py, pz) sits at (x + px, 64 + py, z
     * + pz). controllerIndex is -1 when no controller part was found.
     */
    private int x, z, controllerIndex = -1;
    /**
     * Layout slots holding access-port parts, gathered by connect().
     */
    private final List<Integer> accessIndices = new ArrayList<>();

    NativeReactor(ReactorTile owner) { this.owner = owner; }

    boolean connect() {
        // A negative pocket id means none has been allocated yet; a new one is allocated once and
        // then kept on the tile.
        if (owner.pocket < 0) { owner.pocket = PocketIds.allocate(); owner.func_70296_d(); }
        // When already connected this returns true at once, so the cached slots are not rescanned
        // until close().
        if (world == null) {
            if (DimensionManager.getWorld(MellaBex.dimension) == null)
                DimensionManager.initDimension(MellaBex.dimension);
            world = DimensionManager.getWorld(MellaBex.dimension);
            if (world == null) return false;
            // Example: pocket 3, not large, gives service chunk (6, 0) and origin x = 100, z = 4.
            int cx = PocketLayout.serviceChunkX(owner.pocket, owner.largePocket),
                cz = PocketLayout.serviceChunkZ(owner.pocket, owner.largePocket);
            // The pocket starts 4 blocks into its service chunk.
            x = cx * 16 + 4; z = cz * 16 + 4;
            ticket = ForgeChunkManager.requestTicket(MellaBex.instance, world, ForgeChunkManager.Type.NORMAL);
            if (ticket == null) { world = null; return false; }
            int spanX = PocketLayout.chunkSpan(owner.sizeX()), spanZ = PocketLayout.chunkSpan(owner.sizeZ());
            // A ticket with a positive chunk list depth caps how many chunks it may force, so a
            // pocket needing more is refused and the ticket is released. Example: a 64-wide,
            // 64-deep shape spans 5 by 5 = 25 chunks.
            if (ticket.getChunkListDepth() > 0 && spanX * spanZ > ticket.getChunkListDepth()) {
                ForgeChunkManager.releaseTicket(ticket); ticket = null; world = null; return false;
            }
            for (int dz = 0; dz < spanZ; dz++) for (int dx = 0; dx < spanX; dx++)
                ForgeChunkManager.forceChunk(ticket, new ChunkCoordIntPair(cx + dx, cz + dz));
            // The first slot in occupiedLayout() order that holds part meta 1 becomes the
            // controller; every slot holding meta 4 is recorded as an access port.
            controllerIndex = -1; accessIndices.clear();
            for (int i : owner.occupiedLayout()) {
                if (controllerIndex < 0 && Parts.part(owner.func_70301_a(i), 1)) controllerIndex = i;
                if (Parts.part(owner.func_70301_a(i), 4)) accessIndices.add(i);
            }
        }
        return true;
    }

    /**
     * Resolves the multiblock controller through the tile at the cached controller slot. Returns
     * null when not connected, when there is no such slot, when no reactor part tile is there, or
     * when the part reports no controller.
     */
    MultiblockReactor controller() {
        if (world == null) return null;
        if (controllerIndex >= 0) {
            TileEntity t = world.func_147438_o(x + PocketLayout.x(controllerIndex), 64 + PocketLayout.y(controllerIndex), z + PocketLayout.z(controllerIndex));
            if (t instanceof TileEntityReactorPartBase) {
                MultiblockReactor r = ((TileEntityReactorPartBase) t).getReactorController();
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Builds a fresh list on each call and keeps only recorded slots whose tile is currently an
     * access port, so removed ports are skipped.
     */
    private List<TileEntityReactorAccessPort> ports() {
        List<TileEntityReactorAccessPort> ports = new ArrayList<>();
        if (world != null) for (int i : accessIndices) {
            TileEntity t = world.func_147438_o(x + PocketLayout.x(i), 64 + PocketLayout.y(i), z + PocketLayout.z(i));
            if (t instanceof TileEntityReactorAccessPort) ports.add((TileEntityReactorAccessPort) t);
        }
        return ports;
    }

    void build() {
        // Walks the owner's full size box. Cells the tile does not hold, and liquid-coolant cells
        // in this pass, are written as Blocks.field_150350_a with meta 0.
        for (int dy = 0; dy < owner.sizeY(); dy++) for (int dz = 0; dz < owner.sizeZ(); dz++) for (int dx = 0; dx < owner.sizeX(); dx++) {
            int i = PocketLayout.slot(dx, dy, dz); ItemStack stack = owner.contains(i) ? owner.func_70301_a(i) : null;
            Block liquid = LiquidCoolants.blockForCell(stack);
            Block b = stack != null && liquid == null ? Block.func_149634_a(stack.func_77973_b()) : Blocks.field_150350_a;
            int meta = stack != null && liquid == null ? stack.func_77973_b().func_77647_b(stack.func_77960_j()) : 0;
            world.func_147465_d(x + PocketLayout.x(i), 64 + PocketLayout.y(i), z + PocketLayout.z(i), b, meta, 3);
        }
        // Liquid coolants are placed after all solid blocks are in.
        for (int i : owner.occupiedLayout()) {
            // Liquid cells that the first pass left at the fallback block are overwritten here.
            Block liquid = owner.contains(i) ? LiquidCoolants.blockForCell(owner.func_70301_a(i)) : null;
            if (liquid != null) world.func_147465_d(x + PocketLayout.x(i), 64 + PocketLayout.y(i), z + PocketLayout.z(i), liquid, 0, 3);
        }
    }

    void transfer() {
        for (TileEntityReactorAccessPort p : ports()) {
            // Fuel moves only into port slot 0, and only if the port accepts it there and the slot
            // is empty or holds a matching stack.
            ItemStack in = owner.func_70301_a(PocketLayout.FUEL), target = p.func_70301_a(0);
            if (in != null && p.func_94041_b(0, in) && (target == null || same(in, target))) {
                // n is the tile's count capped by the free room, with a limit of 64. Example: 40
                // in FUEL and a target of 50 of a 64-max item leave room for 14, so n = 14 and 26
                // stay behind.
                int n = Math.min(in.field_77994_a, target == null ? Math.min(64, in.func_77976_d()) : Math.min(64, target.func_77976_d()) - target.field_77994_a);
                if (n > 0) {
                    if (target == null) { target = in.func_77946_l(); target.field_77994_a = n; } else target.field_77994_a += n;
                    owner.func_70298_a(PocketLayout.FUEL, n); p.func_70299_a(0, target); p.func_70296_d();
                }
            }
            // Waste flows the other way, from port slot 1 into the tile's WASTE slot, under the
            // same room rule.
            ItemStack out = p.func_70301_a(1), dest = owner.func_70301_a(PocketLayout.WASTE);
            if (out != null && (dest == null || same(out, dest))) {
                int n = Math.min(out.field_77994_a, dest == null ? Math.min(64, out.func_77976_d()) : Math.min(64, dest.func_77976_d()) - dest.field_77994_a);
                if (n > 0) {
                    ItemStack moved = p.func_70298_a(1, n);
                    if (dest == null) owner.func_70299_a(PocketLayout.WASTE, moved); else { dest.field_77994_a += n; owner.func_70296_d(); }
                    p.func_70296_d();
                }
            }
        }
    }

    /**
     * Both library comparisons must hold for two stacks to merge.
     */
    private boolean same(ItemStack a, ItemStack b) { return a.func_77969_a(b) && ItemStack.func_77970_a(a, b); }

    /**
     * Returns without touching anything when connect() fails, which leaves the pocket and its
     * ports as they were.
     */
    void destroy(boolean drops) {
        if (!connect()) return;
        MultiblockReactor r = controller();
        if (r != null) {
            r.setActive(false);
            // Four rounds of ejecting waste toward each port and then fuel, with the ports drained
            // after each ejection.
            for (int i = 0; i < 4; i++) {
                for (TileEntityReactorAccessPort p : ports()) r.ejectWaste(false, new CoordTriplet(p.field_145851_c, p.field_145848_d, p.field_145849_e));
                drainPorts(drops); r.ejectFuel(false, null); drainPorts(drops);
            }
            r.ejectWaste(true, null); r.ejectFuel(true, null);
        }
        // Runs even when there is no controller, so port contents are still taken out.
        drainPorts(drops);
        // Clears the whole size box by offset, which are the same positions PocketLayout gives for
        // slot(dx, dy, dz).
        for (int dy = 0; dy < owner.sizeY(); dy++) for (int dz = 0; dz < owner.sizeZ(); dz++) for (int dx = 0; dx < owner.sizeX(); dx++)
            world.func_147468_f(x + dx, 64 + dy, z + dz);
        close();
    }

    /**
     * Each non-null port stack is passed as a copy to owner.drop only when drops is true. The slot
     * is cleared either way, so with drops false the contents are discarded.
     */
    private void drainPorts(boolean drops) {
        for (TileEntityReactorAccessPort p : ports()) for (int i = 0; i < p.func_70302_i_(); i++) {
            ItemStack s = p.func_70301_a(i);
            if (s != null) { if (drops) owner.drop(s.func_77946_l()); p.func_70299_a(i, null); }
        }
    }

    /**
     * Uses the same chunk span as connect(), stepping 16 blocks from the origin for each chunk.
     */
    void markDirty() {
        if (world != null) for (int dz = 0; dz < PocketLayout.chunkSpan(owner.sizeZ()); dz++) for (int dx = 0; dx < PocketLayout.chunkSpan(owner.sizeX()); dx++)
            world.func_72938_d(x + dx * 16, z + dz * 16).func_76630_e();
    }

    /**
     * controller() and markDirty() need world, so they run before the state is reset; after that,
     * connect() redoes the full setup.
     */
    void close() {
        MultiblockReactor r = controller();
        if (r != null) { r.setActive(false); markDirty(); }
        if (ticket != null) ForgeChunkManager.releaseTicket(ticket);
        ticket = null; world = null; controllerIndex = -1; accessIndices.clear();
    }

    /**
     * Releases every ticket handed back on world load, so no pocket stays forced from an earlier
     * session; pockets request new tickets when connect() runs again.
     */
    static class RestoreTickets implements ForgeChunkManager.LoadingCallback {
        public void ticketsLoaded(List<ForgeChunkManager.Ticket> tickets, World w) { for (ForgeChunkManager.Ticket t : tickets) ForgeChunkManager.releaseTicket(t); }
    }
}
