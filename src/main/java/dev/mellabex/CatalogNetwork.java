/*
 * Sends the server's coolant catalog to one client in packets of at most 32 entries, and on the
 * client rebuilds them into one shared State tagged with a window id. send slices the snapshot,
 * and each Packet carries the window, the total count, its start offset and its slice. The client
 * Handler passes each decoded packet to receive, which either starts a new array or merges the
 * slice into the pending one. current hands a State out only when its window matches and every
 * slot is filled. init must run before send, because it creates the channel and registers the
 * client-side handler.
 */
package dev.mellabex;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public final class CatalogNetwork {
    /**
     * Slice size used by send; fromBytes rejects any packet carrying more entries than this.
     */
    private static final int CHUNK = 32;
    /**
     * Upper bound checked on both sides: send refuses larger catalogs and fromBytes rejects a
     * larger total.
     */
    private static final int MAX_ENTRIES = 4096;
    private static SimpleNetworkWrapper channel;
    /**
     * receive only ever swaps in a whole new State here, so current can read it without locking
     * and still see a consistent window and array.
     */
    private static volatile State latest;

    private CatalogNetwork() {}

    public static void init() {
        channel = NetworkRegistry.INSTANCE.newSimpleChannel("mellabex");
        channel.registerMessage(Handler.class, Packet.class, 0, Side.CLIENT);
    }

    public static void send(int window, EntityPlayerMP player) {
        // Example: 70 entries go out as three packets starting at 0, 32 and 64, holding 32, 32 and
        // 6 entries, each with total 70.
        List<CoolantEntry> all = CoolantCatalog.snapshot();
        // Fails on the server rather than sending packets the client would reject in fromBytes.
        if (all.size() > MAX_ENTRIES)
            throw new IllegalStateException("Moderator registry exceeds catalog capacity");
        for (int start = 0; start < all.size(); start += CHUNK) {
            channel.sendTo(new Packet(window, all.size(), start,
                all.subList(start, Math.min(start + CHUNK, all.size()))), player);
        }
    }

    public static final class State {
        public final int window;
        public final CoolantEntry[] entries;

        private State(int window, CoolantEntry[] entries) {
            this.window = window;
            this.entries = entries;
        }

        /**
         * A slot stays null until its chunk arrives; a catalog with total 0 has no slots and
         * counts as complete at once.
         */
        public boolean complete() {
            for (CoolantEntry entry : entries) if (entry == null) return false;
            return true;
        }
    }

    public static State current(int window) {
        State state = latest;
        // A wrong window or a half-filled catalog both yield null, which CoolantBrowser shows as
        // loading.
        return state != null && state.window == window && state.complete() ? state : null;
    }

    // A chunk starting at 0 begins a fresh catalog; later chunks are merged into the pending one.
    static synchronized void receive(Packet packet) {
        State old = latest;
        // Merges only when the window and total match and this is not the first chunk; anything
        // else starts an empty array and drops earlier progress. The clone leaves the previously
        // published State's array untouched. Example: with 32 of 70 slots filled, a chunk at start
        // 32 is copied into a clone.
        CoolantEntry[] entries = old != null && old.window == packet.window
            && old.entries.length == packet.total && packet.start != 0
            ? old.entries.clone() : new CoolantEntry[packet.total];
        // fromBytes ensures start + count <= total, and the array length always equals total here,
        // so the copy stays in bounds.
        System.arraycopy(packet.entries, 0, entries, packet.start, packet.entries.length);
        latest = new State(packet.window, entries);
    }

    public static class Packet implements IMessage {
        int window;
        int total;
        int start;
        CoolantEntry[] entries;

        public Packet() {}

        Packet(int window, int total, int start, List<CoolantEntry> entries) {
            this.window = window;
            this.total = total;
            this.start = start;
            // Copies the subList view into a fixed array for encoding.
            this.entries = entries.toArray(new CoolantEntry[entries.size()]);
        }

        @Override
        public void toBytes(ByteBuf b) {
            // The write order here must match the read order in fromBytes field for field.
            b.writeInt(window); b.writeInt(total); b.writeInt(start); b.writeInt(entries.length);
            for (CoolantEntry entry : entries) {
                b.writeByte(entry.type);
                ByteBufUtils.writeUTF8String(b, entry.key);
                b.writeFloat(entry.absorption);
                b.writeFloat(entry.efficiency);
                b.writeFloat(entry.moderation);
                b.writeFloat(entry.conductivity);
                b.writeBoolean(entry.available);
                b.writeBoolean(entry.usable);
                ByteBufUtils.writeItemStack(b, entry.icon);
            }
        }

        @Override
        public void fromBytes(ByteBuf b) {
            window = b.readInt(); total = b.readInt(); start = b.readInt();
            int count = b.readInt();
            // Example with total 70: a 6-entry chunk at start 64 passes, but at start 65 it would
            // run past the end and is rejected.
            if (total < 0 || total > MAX_ENTRIES || count < 0 || count > CHUNK ||
                start < 0 || start > total - count)
                throw new IllegalArgumentException("Invalid catalog packet bounds");
            entries = new CoolantEntry[count];
            for (int i = 0; i < count; i++) {
                // Read unsigned, so the type is never negative and only the upper bound needs
                // checking.
                int type = b.readUnsignedByte();
                String key = ByteBufUtils.readUTF8String(b);
                if (type > CoolantEntry.FLUID || key.length() > 256)
                    throw new IllegalArgumentException("Invalid catalog entry");
                // Java evaluates arguments left to right, so these reads consume the buffer in the
                // same order toBytes wrote it.
                entries[i] = new CoolantEntry(type, key, b.readFloat(), b.readFloat(),
                    b.readFloat(), b.readFloat(), b.readBoolean(), b.readBoolean(),
                    ByteBufUtils.readItemStack(b));
            }
        }
    }

    public static class Handler implements IMessageHandler<Packet, IMessage> {
        @Override
        public IMessage onMessage(Packet message, MessageContext context) {
            // receive is synchronized, so concurrent chunks are merged one at a time.
            CatalogNetwork.receive(message);
            // No reply message is sent back.
            return null;
        }
    }
}
