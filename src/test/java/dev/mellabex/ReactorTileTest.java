/*
 * Tests a reactor tile's side access for automation and how its state survives saving and loading.
 * The reload helper saves and unloads every dimension, then brings the overworld back, so the tile
 * read afterwards at (0, 64, 0) is a new object built from saved data. One test runs a reactor
 * across a reload and follows its pocket dimension's chunk ticket. Another feeds hand-built tags
 * in older layout versions to the tile's reader.
 */
package dev.mellabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import erogenousbeef.bigreactors.common.BigReactors;
import erogenousbeef.bigreactors.common.multiblock.tileentity.TileEntityReactorAccessPort;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeChunkManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 10 and 14: automation through the sides, and saving and loading. */
public class ReactorTileTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Game game;

    @Before public void start() throws Exception { game = new Game(dir.getRoot()); }

    @Test
    public void everySideTakesFuelAndGivesWaste() {
        ReactorTile t = game.place(MellaBex.reactor, 0);
        ItemStack fuel = new ItemStack(BigReactors.ingotFuel), waste = new ItemStack(BigReactors.ingotWaste);
        // Sides 0 to 5 cover all six faces. Each must expose the same two slots, accept only fuel
        // into FUEL and let only waste out of WASTE.
        for (int side = 0; side < 6; side++) {
            assertArrayEquals(new int[] {PocketLayout.FUEL, PocketLayout.WASTE}, t.func_94128_d(side));
            assertTrue(t.func_102007_a(PocketLayout.FUEL, fuel, side));
            assertFalse(t.func_102007_a(PocketLayout.FUEL, waste, side));
            assertFalse(t.func_102007_a(PocketLayout.WASTE, fuel, side));
            assertTrue(t.func_102008_b(PocketLayout.WASTE, waste, side));
            assertFalse(t.func_102008_b(PocketLayout.FUEL, fuel, side));
        }
    }

    private void reload() {
        DimensionManager.saveAndUnloadAll();
        DimensionManager.initDimension(0);
    }

    @Test
    public void saveAndLoadKeepTheTileAndPocketIds() {
        ReactorTile t = game.place(MellaBex.reactor, 0);
        t.func_70299_a(PocketLayout.MODULE_1, new ItemStack(MellaBex.expansion1));
        // Grows to 7 first, so that slot(6, 6, 6), the far corner of a 7-cube, exists before it is
        // filled.
        t.resize(7);
        t.func_70299_a(PocketLayout.slot(6, 6, 6), Game.part(0));
        t.func_70299_a(PocketLayout.FUEL, new ItemStack(BigReactors.ingotFuel, 12));
        t.energy = 70000;
        t.insertion = 30;
        t.pocket = 3;
        // The first id handed out is 0 and the one after the reload is 1, so the id counter is
        // saved with the world rather than starting over.
        assertEquals(0, PocketIds.allocate());
        reload();
        ReactorTile back = (ReactorTile) DimensionManager.getWorld(0).func_147438_o(0, 64, 0);
        assertNotSame(t, back);
        assertEquals(7, back.size);
        assertEquals(0, back.func_70301_a(PocketLayout.slot(6, 6, 6)).func_77960_j());
        assertEquals(12, back.func_70301_a(PocketLayout.FUEL).field_77994_a);
        assertTrue(ExpansionModule.matches(back.func_70301_a(PocketLayout.MODULE_1), 1));
        assertEquals(70000, back.energy);
        assertEquals(30, back.insertion);
        assertEquals(3, back.pocket);
        assertEquals("pocket ids keep rising", 1, PocketIds.allocate());
    }

    @Test
    public void aRunningReactorKeepsItsFuelAndItsPocketsTicketComesBack() {
        ReactorTile t = game.place(MellaBex.reactor, 0);
        Game.layOut(t, true);
        // Action 3 is what the screen's button 3 sends, and the screen test sees deployed set
        // after pressing it. Action 0 comes only once fuel is in.
        t.action(3);
        t.func_70299_a(PocketLayout.FUEL, new ItemStack(BigReactors.ingotFuel, 20));
        t.action(0);
        NativeReactorTest.ticks(10);
        int fuel = t.fuel;
        assertTrue(fuel > 11000);
        final List<ForgeChunkManager.Ticket> loaded = new ArrayList<ForgeChunkManager.Ticket>();
        final NativeReactor.RestoreTickets restore = new NativeReactor.RestoreTickets();
        // Registered before the reload, because tickets are handed back when the pocket dimension
        // is initialised. The wrapper records them and passes them on to RestoreTickets.
        ForgeChunkManager.setForcedChunkLoadingCallback(MellaBex.instance, new ForgeChunkManager.LoadingCallback() {
            public void ticketsLoaded(List<ForgeChunkManager.Ticket> tickets, World world) { loaded.addAll(tickets); restore.ticketsLoaded(tickets, world); }
        });
        reload();
        DimensionManager.initDimension(MellaBex.dimension);
        World pocket = DimensionManager.getWorld(MellaBex.dimension);
        assertEquals("the pocket's ticket comes back", 1, loaded.size());
        assertSame(pocket, loaded.get(0).world);
        assertTrue("and is released", ForgeChunkManager.forcedChunks(pocket).isEmpty());
        MinecraftServer.tick();
        ReactorTile back = (ReactorTile) DimensionManager.getWorld(0).func_147438_o(0, 64, 0);
        assertEquals(3, back.status);
        // One server tick after loading, the fuel may have dropped by at most 9 from the saved
        // value. For example, 11500 may become 11491 but not 11490.
        assertTrue(back.fuel + " of " + fuel, back.fuel <= fuel && back.fuel > fuel - 10);
        assertEquals(8, ((TileEntityReactorAccessPort) pocket.func_147438_o(4, 66, 6)).func_70301_a(0).field_77994_a);
    }

    /**
     * Builds a tag in an older save layout: LayoutVersion, Size and an Items list. Each entry is a
     * reactor glass stack tagged with its old slot number, written as a short or a byte.
     */
    private static NBTTagCompound save(int version, int size, int[] slots, boolean shortSlots) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("LayoutVersion", version);
        tag.func_74768_a("Size", size);
        NBTTagList items = new NBTTagList();
        for (int slot : slots) {
            NBTTagCompound entry = new NBTTagCompound();
            // A byte holds at most 127, so the version 4 case, with slots up to 730, has to write
            // shorts.
            if (shortSlots) entry.func_74777_a("Slot", (short) slot); else entry.func_74774_a("Slot", (byte) slot);
            new ItemStack(BigReactors.blockReactorGlass).func_77955_b(entry);
            items.func_74742_a(entry);
        }
        tag.func_74782_a("Items", items);
        return tag;
    }

    /**
     * True only when the slot holds a stack whose item is reactor glass; an empty slot gives
     * false.
     */
    private static boolean glass(ReactorTile t, int slot) {
        return t.func_70301_a(slot) != null && t.func_70301_a(slot).func_77973_b() == net.minecraft.item.Item.func_150898_a(BigReactors.blockReactorGlass);
    }

    @Test
    public void oldLayoutsAreMigrated() {
        ReactorTile t = new ReactorTile();
        t.func_145839_a(save(1, 0, new int[] {13, 30, 36, 40}, false));
        assertEquals(5, t.size);
        assertTrue(glass(t, PocketLayout.slot(2, 2, 2)));
        assertTrue(glass(t, PocketLayout.slot(1, 4, 2)));
        assertTrue(glass(t, PocketLayout.FUEL));
        // A 5-cube has 125 cells, 27 of them inside, so its shell is 98. The glass at (1, 4, 2)
        // lies on that shell and is counted in the 98, so only the interior glass and the fuel are
        // added to make 100.
        assertEquals("98 shell cells rebuilt, one interior cell and the fuel; slot 40 skipped", 100, t.occupiedSlots().size());
        assertTrue(Parts.part(t.func_70301_a(PocketLayout.slot(2, 1, 0)), 1));
        assertTrue(Parts.part(t.func_70301_a(PocketLayout.slot(0, 1, 2)), 4));
        assertTrue(Parts.part(t.func_70301_a(PocketLayout.slot(4, 1, 2)), 3));
        // Loading again replaces the earlier contents, so only the two new entries are left.
        t.func_145839_a(save(2, 9, new int[] {37, 126}, false));
        assertEquals("size is read from version 3 on", 5, t.size);
        assertEquals(2, t.occupiedSlots().size());
        assertTrue(glass(t, PocketLayout.slot(2, 1, 2)));
        assertTrue(glass(t, PocketLayout.WASTE));
        // In a 9-cube, index 8 + 9*8 + 81*8 = 728 is the last of 729 cells, and the two numbers
        // after it land in the fuel and waste slots.
        t.func_145839_a(save(4, 9, new int[] {8 + 9 * 8 + 81 * 8, 729, 730}, true));
        assertEquals(9, t.size);
        assertTrue(glass(t, PocketLayout.slot(8, 8, 8)));
        assertTrue(glass(t, PocketLayout.FUEL));
        assertTrue(glass(t, PocketLayout.WASTE));
    }
}
