/*
 * Checks the reactor screen from both sides through a Game. Opening it gives a server container
 * that holds the placed tile and a client container that holds a separate tile. Values reach that
 * client tile on opening and on later server ticks. Other tests click the container with a bulk
 * tank on the cursor or in the inventory to move water between the tank and layout cells. They
 * also register forty moderator blocks to check the catalog's size and order, and check that
 * malformed catalog packets are refused. Each test starts from a fresh Game with a reactor at (0,
 * 64, 0) and an empty hand.
 */
package dev.mellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cpw.mods.fml.common.network.ByteBufUtils;

import erogenousbeef.bigreactors.api.registry.ReactorInterior;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.ItemFluidContainer;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 4, 15 and 17's arrival: the screen opens on both sides, coolant from a bulk tank, the catalog. */
public class ClientTest {
    /**
     * JUnit gives each test its own folder as the game root, so config and world files written by
     * one test do not carry into the next.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Game game;
    private ReactorTile tile;

    @Before
    public void start() throws Exception {
        game = new Game(dir.getRoot());
        // place returns the tile found at (0, 64, 0), the cell above the glass Game sets up.
        tile = game.place(MellaBex.reactor, 0);
        // The hand is emptied so the right-click in open is made with nothing held.
        game.hold(null);
    }

    private ReactorContainer open() {
        // Right-clicks the reactor block on side 1 and casts whatever container the click left on
        // the player; a ClassCastException here means no reactor screen opened.
        game.player.rightClick(0, 64, 0, 1);
        return (ReactorContainer) game.player.field_71070_bA;
    }

    @Test
    public void rightClickOpensBothSidesForTheSameTile() {
        tile.func_70299_a(PocketLayout.MODULE_1, new ItemStack(MellaBex.expansion1));
        tile.resize(7);
        tile.energy = 70000;
        ReactorContainer server = open();
        // The client side is reached only through the Minecraft singleton's current screen and
        // that screen's container, so whatever it shows must have come over the network.
        ReactorGui gui = (ReactorGui) Minecraft.func_71410_x().field_71462_r;
        ReactorContainer client = (ReactorContainer) gui.field_147002_h;
        assertSame(tile, server.tile);
        // The client tile is a different object, the one in the client world at the same
        // coordinates, so the equal values below prove they were sent rather than shared.
        assertNotSame(tile, client.tile);
        assertSame(Minecraft.func_71410_x().field_71441_e.func_147438_o(0, 64, 0), client.tile);
        // Both containers carry the same window id, which is also the key CatalogNetwork.current
        // looks up.
        assertEquals(server.field_75152_c, client.field_75152_c);
        assertEquals(70000, client.tile.energy);
        assertEquals(7, client.tile.size);
        assertTrue(ExpansionModule.matches(client.tile.func_70301_a(PocketLayout.MODULE_1), 1));
        assertNotNull("the catalog was sent on opening", CatalogNetwork.current(server.field_75152_c));
        // These changes are made after opening, so they can reach the client only on the next
        // server tick; energy and resizeError are expected to arrive as set, while status is not.
        tile.energy = 123456;
        tile.status = 4;
        tile.resizeError = 3;
        MinecraftServer.tick();
        assertEquals(123456, client.tile.energy);
        assertEquals("reset by the tick", 0, client.tile.status);
        assertEquals(3, client.tile.resizeError);
    }

    /** Another mod's tank holding sixteen portions. */
    static class BulkTank extends ItemFluidContainer {
        /**
         * A capacity of 16000 holds sixteen 1000 mB portions, the unit every amount in the test
         * below moves in.
         */
        BulkTank() { super(0, 16000); }
    }

    /**
     * Each call makes a new BulkTank item, filled with water only when amount is positive, so
     * tank(0) is an empty tank.
     */
    static ItemStack tank(int amount) {
        ItemStack tank = new ItemStack(new BulkTank());
        if (amount > 0) ((BulkTank) tank.func_77973_b()).fill(tank, new FluidStack(FluidRegistry.WATER, amount), true);
        return tank;
    }

    /**
     * Maps an empty tank, where contents is null, to 0 so the asserts can compare plain numbers.
     */
    private static int water(ItemStack tank) { return LiquidCoolants.contents(tank) == null ? 0 : LiquidCoolants.contents(tank).amount; }

    @Test
    public void bulkTankFillsAndEmptiesCells() {
        ReactorContainer c = open();
        // Button 11 picks layer 1, as LayoutTest's put uses 10 + layer; on that layer page slot 22
        // is cell (2, 1, 2) and page 0 is cell (0, 1, 0).
        c.func_75140_a(game.player, 11);
        ItemStack tank = tank(16000);
        game.player.field_71071_by.func_70437_b(tank);
        // A left-click with the full tank on the cursor pours one portion into the cell, leaving
        // 16000 - 1000 = 15000; the right-click after it takes the portion back to 16000.
        c.func_75144_a(22, 0, 0, game.player);
        assertNotNull(LiquidCoolants.fluidForCell(tile.func_70301_a(PocketLayout.slot(2, 1, 2))));
        assertEquals(15000, water(tank));
        c.func_75144_a(22, 1, 0, game.player);
        assertNull(tile.func_70301_a(PocketLayout.slot(2, 1, 2)));
        assertEquals(16000, water(tank));
        c.func_75144_a(0, 0, 0, game.player);
        assertNull("a shell cell takes no coolant", tile.func_70301_a(PocketLayout.slot(0, 1, 0)));
        assertEquals(16000, water(tank));

        // With ice placed in (1, 1, 1) and the tank moved to inventory index 9, which is container
        // slot PLAYER_START, a shift-click is expected to fill eight cells: 16000 - 8 × 1000 =
        // 8000 left, and nine occupied cells counting the ice.
        tile.func_70299_a(PocketLayout.slot(1, 1, 1), new ItemStack(Blocks.field_150432_aD));
        game.player.field_71071_by.func_70437_b(null);
        game.player.field_71071_by.field_70462_a[9] = tank;
        c.func_75144_a(ReactorContainer.PLAYER_START, 0, 1, game.player);
        assertEquals("eight empty interior cells filled", 8000, water(tank));
        assertEquals("eight cells and the ice", 9, tile.occupiedLayout().size());

        game.player.field_71071_by.field_70462_a[9] = null;
        game.player.field_71071_by.func_70437_b(tank);
        // Three filled cells sit at inventory index 10, container slot PLAYER_START + 1, while the
        // tank is on the cursor. A right-click moves one cell's water into the tank, 8000 + 1000 =
        // 9000, and leaves 2 cells. A left-click then takes both remaining cells, 9000 + 2000 =
        // 11000, and clears the slot.
        ItemStack cells = CoolantCellTest.cells(3);
        game.player.field_71071_by.field_70462_a[10] = cells;
        c.func_75144_a(ReactorContainer.PLAYER_START + 1, 1, 0, game.player);
        assertEquals(2, cells.field_77994_a);
        assertEquals(9000, water(tank));
        c.func_75144_a(ReactorContainer.PLAYER_START + 1, 0, 0, game.player);
        assertNull(game.player.field_71071_by.field_70462_a[10]);
        assertEquals(11000, water(tank));
    }

    @Test
    public void aLargeCatalogArrivesWholeAndBadPacketsAreRefused() {
        // Each of the forty names goes into the ore dictionary on the same glass block and into
        // ReactorInterior with a first value of i / 100, so every entry is distinct.
        for (int i = 0; i < 40; i++) {
            OreDictionary.registerOre("testModerator" + i, Blocks.field_150359_w);
            ReactorInterior.registerBlock("testModerator" + i, i / 100F, 0.5F, 1.5F, 0.25F);
        }
        int window = open().field_75152_c;
        CoolantEntry[] entries = CatalogNetwork.current(window).entries;
        // 1 + 1 + 40 + 1 = 43, with air expected first and water last.
        assertEquals("air, graphite, 40 test blocks and water", 43, entries.length);
        assertEquals("air", entries[0].key);
        assertEquals("water", entries[42].key);
        // Each row is written after the window id as three ints and a byte, then a one-character
        // string. fromBytes must throw IllegalArgumentException for all three rows. Any other
        // exception is not caught and fails the test.
        int[][] bad = {{10, 8, 3, 0}, {5000, 0, 1, 0}, {10, 0, 1, 3}};
        for (int[] b : bad) {
            ByteBuf buf = Unpooled.buffer();
            buf.writeInt(window).writeInt(b[0]).writeInt(b[1]).writeInt(b[2]).writeByte(b[3]);
            ByteBufUtils.writeUTF8String(buf, "x");
            try {
                new CatalogNetwork.Packet().fromBytes(buf);
                fail("accepted " + java.util.Arrays.toString(b));
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
    }
}
