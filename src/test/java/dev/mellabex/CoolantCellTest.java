/*
 * Uses a stack of filled coolant cells from the player's hand on a block with a fluid handler. The
 * test checks how much water moves and how the stack shrinks, with and without sneaking, and the
 * exact tooltip lines of a cell. cells builds the filled stacks and is reused by ClientTest.
 */
package dev.mellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 16: a coolant cell used on a block in the world. */
public class CoolantCellTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Game game;

    /** Another mod's tank: it takes water up to its capacity. */
    static class Tank extends TileEntity implements IFluidHandler {
        /**
         * A capacity of 5500 has room for five whole 1000 mB portions, leaving a half-portion gap
         * that the test uses for the case where a portion does not fit whole.
         */
        int amount, capacity = 5500;

        public int fill(ForgeDirection from, FluidStack resource, boolean doFill) {
            // Takes only water, and no more than the free space. With doFill false it reports the
            // amount without storing it.
            int n = resource.getFluid() == FluidRegistry.WATER ? Math.min(resource.amount, capacity - amount) : 0;
            if (doFill) amount += n;
            return n;
        }
    }

    @Before public void start() throws Exception { game = new Game(dir.getRoot()); }

    /**
     * Fills a single cell with 1000 mB of water and then sets the stack size, so every cell in the
     * stack is expected to carry the same portion.
     */
    static ItemStack cells(int n) {
        ItemStack cell = new ItemStack(MellaBex.coolantCell);
        MellaBex.coolantCell.fill(cell, new FluidStack(FluidRegistry.WATER, 1000), true);
        cell.field_77994_a = n;
        return cell;
    }

    @Test
    public void poursOnePortionOrAllWhileSneaking() {
        Tank tank = new Tank();
        game.world.func_147449_b(3, 64, 0, Blocks.field_150359_w);
        game.world.func_147455_a(3, 64, 0, tank);
        ItemStack held = cells(3);
        game.hold(held);
        // A plain right-click on side 4 pours one portion: the tank reaches 1000 and the stack
        // drops from 3 to 2.
        game.player.rightClick(3, 64, 0, 4);
        assertEquals(1000, tank.amount);
        assertEquals(2, held.field_77994_a);
        // Sneaking stays on for the rest of the test, so every later click pours the whole stack:
        // 1000 + 2 × 1000 = 3000.
        game.player.func_70095_a(true);
        game.player.rightClick(3, 64, 0, 4);
        assertEquals(3000, tank.amount);
        assertNull("the emptied stack leaves the hand", game.player.func_71045_bC());
        ItemStack more = cells(4);
        game.hold(more);
        // With 3000 stored there are 2500 mB free, so two portions fit (5000) and the remaining
        // two cells of four stay in hand.
        game.player.rightClick(3, 64, 0, 4);
        assertEquals("a portion that does not fit whole stays in the cell", 5000, tank.amount);
        assertEquals(2, more.field_77994_a);
        // (0, 63, 0) is the glass block Game places, which has no fluid handler, so rightClick
        // returns false and the stack keeps its size.
        assertFalse("a block without a fluid handler takes nothing", game.player.rightClick(0, 63, 0, 1));
        assertEquals(2, more.field_77994_a);
    }

    @Test
    public void tooltipListsTheFluidAndItsUses() {
        // Expected lines are the item name, the fluid with its amount, then four usage lines that
        // each begin with Minecraft's gray formatting code.
        assertEquals(Arrays.asList("Coolant Cell", "Water - 1000 mB",
                "\u00a77Use on a tank to pour one portion; sneak to pour all",
                "\u00a77Fill or empty it with a tank held in the reactor screen",
                "\u00a77Craft with an empty bucket to get a filled bucket",
                "\u00a77Only fluids that fill a bucket can be crafted back"), cells(1).func_82840_a(game.player, false));
    }
}
