/*
 * Builds a laid-out size-5 reactor into pocket 0 of the service dimension. It checks the blocks
 * placed there and the forced chunk, then runs the reactor to check status codes, fuel burning
 * into waste, energy output, energy pushed to neighbouring receivers, and teardown by editing or
 * by breaking the reactor block. Each test places a reactor at (0, 64, 0) and lays it out without
 * a controller. The tests drive the tile only through action codes and server ticks, then read its
 * fields.
 */
package dev.mellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cofh.api.energy.IEnergyReceiver;

import erogenousbeef.bigreactors.common.BigReactors;
import erogenousbeef.bigreactors.common.multiblock.tileentity.TileEntityReactorAccessPort;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 7, 8, 9, 11 and 13: a laid-out reactor built in the service dimension, run, and torn down. */
public class NativeReactorTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Game game;
    /**
     * The placed tile shared by each test and the build helper.
     */
    private ReactorTile tile;

    /** Pocket 0 starts at (4, 64, 4) in the service dimension. */
    private World pocket() { return DimensionManager.getWorld(MellaBex.dimension); }

    @Before
    public void start() throws Exception {
        game = new Game(dir.getRoot());
        tile = game.place(MellaBex.reactor, 0);
        Game.layOut(tile, false);
    }

    private void build(boolean controller) {
        // (2, 2, 0) is the north face centre of a size-5 reactor, the same cell Game.layOut uses
        // for a controller.
        if (controller) tile.func_70299_a(PocketLayout.slot(2, 2, 0), Game.part(1));
        // Action 3 builds; the state is read only after the following server tick.
        tile.action(3);
        MinecraftServer.tick();
    }

    static void ticks(int n) { for (int i = 0; i < n; i++) MinecraftServer.tick(); }

    @Test
    public void buildPlacesTheLayoutInItsPocket() {
        build(false);
        assertTrue(tile.deployed);
        assertEquals(0, tile.pocket);
        // Pocket 0 starts at (4, 64, 4), so cell (x, y, z) lands at (4 + x, 64 + y, 4 + z). The
        // control rod at cell (2, 4, 2) is at (6, 68, 6), the fuel column passes (6, 66, 6), and
        // interior cell (1, 1, 1) at (5, 65, 5) stays air.
        assertSame(BigReactors.blockReactorPart, pocket().func_147439_a(4, 64, 4));
        assertEquals("the control rod", 2, pocket().func_72805_g(6, 68, 6));
        assertSame(BigReactors.blockYelloriumFuelRod, pocket().func_147439_a(6, 66, 6));
        assertSame(Blocks.field_150350_a, pocket().func_147439_a(5, 65, 5));
        // Chunk (0, 0) covers block x and z from 0 to 15, which holds the whole pocket.
        assertTrue(ForgeChunkManager.forcedChunks(pocket()).contains(new ChunkCoordIntPair(0, 0)));
        assertEquals("no controller", 1, tile.status);
        // Action 4 takes the build down, so the rebuild with a controller is expected to reuse
        // pocket 0, and the next id PocketIds hands out is 1.
        tile.action(4);
        build(true);
        assertEquals("the same pocket again", 0, tile.pocket);
        assertEquals(2, tile.status);
        assertEquals(1, PocketIds.allocate());
    }

    @Test
    public void runningBurnsFuelIntoWasteAndEnergy() {
        build(true);
        // Eight ingots are expected to read as 8000 fuel, 1000 per ingot.
        tile.func_70299_a(PocketLayout.FUEL, new ItemStack(BigReactors.ingotFuel, 8));
        tile.action(0);
        // Action 2 pushes the rods in and action 1 pulls them out; twelve presses are enough to
        // reach the limits of 100 and 0.
        for (int i = 0; i < 12; i++) tile.action(2);
        assertEquals(100, tile.insertion);
        ticks(5);
        assertEquals(3, tile.status);
        assertEquals("rods fully in make nothing", 0, tile.production);
        assertEquals(8000, tile.fuel);
        tile.action(1);
        tile.action(1);
        ticks(2);
        int nearlyClosed = tile.production;
        for (int i = 0; i < 12; i++) tile.action(1);
        assertEquals(0, tile.insertion);
        ticks(2);
        // Production is expected to rise as the rods come out: nearly closed gives some power,
        // fully open gives more.
        assertTrue(tile.production > nearlyClosed && nearlyClosed > 0);
        assertTrue(tile.heat > 20);
        ticks(400);
        assertTrue(tile.energy > 0);
        assertEquals(1, tile.func_70301_a(PocketLayout.WASTE).field_77994_a);
        assertTrue(tile.fuel + tile.waste < 8000);
        // Five below CAPACITY plus one tick's production must stop at CAPACITY, not go past it.
        tile.energy = ReactorTile.CAPACITY - 5;
        ticks(1);
        assertEquals(ReactorTile.CAPACITY, tile.energy);
        // Action 0 was pressed once to start the reactor; pressing it again stops it, and status
        // returns to 2 after a tick.
        tile.action(0);
        ticks(1);
        assertEquals(2, tile.status);
    }

    /** Another mod's energy cell. */
    static class Cell extends TileEntity implements IEnergyReceiver {
        int stored;

        /**
         * Connects on every side and reports accepting every amount offered, so only the reactor's
         * own limit decides how much is sent.
         */
        public boolean canConnectEnergy(ForgeDirection from) { return true; }

        public int receiveEnergy(ForgeDirection from, int max, boolean simulate) {
            // Energy is stored only when not simulating, so stored shows what was actually sent.
            if (!simulate) stored += max;
            return max;
        }
    }

    @Test
    public void energyGoesToNeighboursAtMostTenThousandASide() {
        Cell east = new Cell(), up = new Cell();
        game.world.func_147455_a(1, 64, 0, east);
        game.world.func_147455_a(0, 65, 0, up);
        // With receivers east at (1, 64, 0) and above at (0, 65, 0), 25000 is split as 10000 to
        // each, leaving 5000.
        tile.energy = 25000;
        ticks(1);
        assertEquals(10000, east.stored);
        assertEquals(10000, up.stored);
        assertEquals(5000, tile.energy);
        // Extraction from UNKNOWN, or with a negative amount, gives 0. A simulated 4000 is allowed
        // in full. A real request of 20000 from 50000 is capped at 10000, leaving 40000.
        assertEquals(0, tile.extractEnergy(ForgeDirection.UNKNOWN, 100, false));
        assertEquals(0, tile.extractEnergy(ForgeDirection.NORTH, -5, false));
        assertEquals(4000, tile.extractEnergy(ForgeDirection.NORTH, 4000, true));
        tile.energy = 50000;
        assertEquals(10000, tile.extractEnergy(ForgeDirection.NORTH, 20000, false));
        assertEquals(40000, tile.energy);
    }

    @Test
    public void editingAgainTearsThePocketDown() {
        build(true);
        tile.func_70299_a(PocketLayout.FUEL, new ItemStack(BigReactors.ingotFuel, 8));
        // A full waste slot of 64 means waste made while running has nowhere to go in the tile.
        tile.func_70299_a(PocketLayout.WASTE, new ItemStack(BigReactors.ingotWaste, 64));
        tile.action(0);
        ticks(500);
        // Action 4 is ignored while the reactor runs; it works only after action 0 stops it.
        tile.action(4);
        assertTrue("refused while running", tile.deployed);
        tile.action(0);
        int energy = tile.energy, fuel = tile.fuel;
        // The access port sits at cell (0, 2, 2), which is (4, 66, 6) in the pocket; its slot 1
        // holds the waste that could not move out.
        ItemStack waste = ((TileEntityReactorAccessPort) pocket().func_147438_o(4, 66, 6)).func_70301_a(1);
        assertTrue("waste waits in the port while the waste slot is full", waste.field_77994_a > 0);
        tile.action(4);
        assertFalse(tile.deployed);
        assertEquals(energy, tile.energy);
        assertEquals(0, tile.fuel);
        // Fuel is dropped only as whole ingots, e.g. 7400 fuel gives 7; the tile's fuel reads 0
        // afterwards and its energy is kept.
        assertEquals("whole ingots of fuel", fuel / 1000, game.dropped(new ItemStack(BigReactors.ingotFuel)));
        assertEquals(waste.field_77994_a, game.dropped(new ItemStack(BigReactors.ingotWaste)));
        assertSame(Blocks.field_150350_a, pocket().func_147439_a(4, 64, 4));
        assertTrue(ForgeChunkManager.forcedChunks(pocket()).isEmpty());
    }

    @Test
    public void breakingABuiltReactorClearsItsPocket() {
        build(true);
        TileEntityReactorAccessPort port = (TileEntityReactorAccessPort) pocket().func_147438_o(4, 66, 6);
        // Two ingots placed straight into the port's slot 0 must come out as drops when the
        // reactor block is broken.
        port.func_70299_a(0, new ItemStack(BigReactors.ingotFuel, 2));
        game.player.breakBlock(0, 64, 0);
        // (6, 68, 6) held the control rod, so air there shows the pocket was cleared.
        assertSame(Blocks.field_150350_a, pocket().func_147439_a(6, 68, 6));
        assertEquals(2, game.dropped(new ItemStack(BigReactors.ingotFuel)));
        assertTrue(ForgeChunkManager.forcedChunks(pocket()).isEmpty());
    }
}
