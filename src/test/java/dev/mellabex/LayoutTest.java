/*
 * Drives a reactor's container the way a player's clicks would. It checks which cells accept which
 * parts, how the layer, size and column buttons move the visible window, and how shift-clicks move
 * items between the inventory and the reactor. It also checks what the clear button does when the
 * inventory is nearly full. open places a reactor at (0, 64, 0), empties the hand and opens the
 * screen. put picks a layer and left-clicks a page slot with a stack on the cursor.
 */
package dev.mellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import erogenousbeef.bigreactors.common.BigReactors;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 5 and 12: laying out cells through the reactor's container, and clearing the layout. */
public class LayoutTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Game game;

    @Before public void start() throws Exception { game = new Game(dir.getRoot()); }

    private ReactorContainer open(net.minecraft.block.Block block) {
        // Yaw 0 fixes the placed reactor's facing, so cell positions are the same in every test.
        game.place(block, 0);
        game.hold(null);
        game.player.rightClick(0, 64, 0, 1);
        return (ReactorContainer) game.player.field_71070_bA;
    }

    /** Drops the stack on a page cell of the given layer; true when the cell took it. */
    private boolean put(ReactorContainer c, int layer, int page, ItemStack stack) {
        // The layer button comes first because page slot numbers count only within the selected
        // layer.
        c.func_75140_a(game.player, 10 + layer);
        game.player.field_71071_by.func_70437_b(stack);
        c.func_75144_a(page, 0, 0, game.player);
        // An empty cursor is the only sign of success; a refused stack stays on the cursor and the
        // cell keeps its contents.
        return game.player.field_71071_by.func_70445_o() == null;
    }

    @Test
    public void cellsTakeOnlyTheirParts() {
        ReactorContainer c = open(MellaBex.reactor);
        // The read-backs below fit a window ten cells wide: page 22 is x 2, z 2, page 20 is x 0, z
        // 2, and page 5 is x 5, one past a size-5 reactor. Page 22 is a face cell on layers 0 and
        // 4 and an interior cell on layers 1 to 3, so the same page is checked both ways.
        assertTrue("casing on a corner", put(c, 0, 0, Game.part(0)));
        assertTrue("controller on an edge is refused", !put(c, 0, 1, Game.part(1)));
        assertTrue("control rod on the bottom face is refused", !put(c, 0, 22, Game.part(2)));
        assertTrue("glass on a face", put(c, 0, 22, new ItemStack(BigReactors.blockReactorGlass)));
        assertTrue("control rod on a side face is refused", !put(c, 2, 20, Game.part(2)));
        assertTrue("access port on a side face", put(c, 2, 20, Game.part(4)));
        assertTrue("control rod on the top face", put(c, 4, 22, Game.part(2)));
        assertTrue("casing inside is refused", !put(c, 2, 22, Game.part(0)));
        assertTrue("fuel rod inside", put(c, 2, 22, new ItemStack(BigReactors.blockYelloriumFuelRod)));
        assertTrue("ice inside", put(c, 1, 22, new ItemStack(Blocks.field_150432_aD)));
        assertTrue("a page past the reactor's extent takes nothing", !put(c, 1, 5, Game.part(0)));
        assertTrue("a diamond fits no cell", !put(c, 0, 2, new ItemStack(Items.field_151045_i)));
        ReactorTile t = c.tile;
        // The fuel rod put on page 22 of layer 2 is read back from cell (2, 2, 2).
        assertSame(BigReactors.blockYelloriumFuelRod, net.minecraft.block.Block.func_149634_a(t.func_70301_a(PocketLayout.slot(2, 2, 2)).func_77973_b()));
        // The access port from page 20 of layer 2 sits in cell (0, 2, 2) with meta 4.
        assertEquals(4, t.func_70301_a(PocketLayout.slot(0, 2, 2)).func_77960_j());
    }

    @Test
    public void layersAndPages() {
        ReactorContainer c = open(MellaBex.advancedReactor);
        // Button 30 steps the layer down and 31 up; at layer 0 a step down leaves it at 0.
        c.func_75140_a(game.player, 30);
        assertEquals("no layer below the bottom", 0, c.layer);
        c.func_75140_a(game.player, 31);
        c.func_75140_a(game.player, 31);
        assertEquals(2, c.layer);
        // Ten presses of button 41 are expected to leave the width at 15.
        for (int i = 0; i < 10; i++) c.func_75140_a(game.player, 41);
        assertEquals(15, c.tile.sizeX());
        // Button 51 moves the window right; at width 15 with a ten-wide window it can move at most
        // 15 - 10 = 5.
        c.func_75140_a(game.player, 51);
        assertEquals("the window stops at the far edge", 5, c.column);
        // With the column at 5, page 0 maps to x 5 on layer 2. Page 55 (row 5, offset 5) has no
        // cell, and cellForPage reports that as -1.
        assertEquals(PocketLayout.slot(5, 2, 0), c.cellForPage(0));
        assertEquals(-1, c.cellForPage(5 + 10 * 5));
        // One press of button 50 brings the column back from 5 to 0.
        c.func_75140_a(game.player, 50);
        assertEquals(0, c.column);
    }

    @Test
    public void shiftClickMovesPartsModulesAndFuel() {
        ReactorContainer c = open(MellaBex.reactor);
        ItemStack[] inv = game.player.field_71071_by.field_70462_a;
        inv[9] = new ItemStack(MellaBex.expansion1);
        inv[10] = new ItemStack(BigReactors.ingotFuel, 20);
        inv[11] = new ItemStack(BigReactors.blockReactorPart, 3, 0);
        // Slots 104 to 106 are inventory indices 9 to 11 (ClientTest shows PLAYER_START is index
        // 9). Each is shift-clicked: the module goes to MODULE_1, the fuel to FUEL, and the three
        // casings go one per cell.
        for (int slot = 104; slot <= 106; slot++) c.func_75144_a(slot, 0, 1, game.player);
        assertTrue(ExpansionModule.matches(c.tile.func_70301_a(PocketLayout.MODULE_1), 1));
        assertEquals(20, c.tile.func_70301_a(PocketLayout.FUEL).field_77994_a);
        assertNull(inv[9]);
        assertNull(inv[10]);
        assertNull("casings went one to a cell", inv[11]);
        assertEquals(3, c.tile.occupiedLayout().size());
        // Shift-clicking page 0 sends one casing back, so three occupied cells become two.
        c.func_75144_a(0, 0, 1, game.player);
        assertEquals(2, c.tile.occupiedLayout().size());
        assertEquals("back to the hotbar end", 1, inv[8].field_77994_a);
        // The module goes back to index 7, the slot next to the casing at index 8.
        c.func_75144_a(ReactorContainer.MODULE_1_SLOT, 0, 1, game.player);
        assertTrue(ExpansionModule.matches(inv[7], 1));
    }

    @Test
    public void clearingReturnsEveryCellAndDropsTheRest() {
        // Five casings along x at y 0, z 0, plus a control rod at (2, 4, 2). Every inventory slot
        // holds a diamond except index 3, which is empty, and index 4, which holds 62 casings.
        ReactorContainer c = open(MellaBex.reactor);
        for (int x = 0; x < 5; x++) c.tile.func_70299_a(PocketLayout.slot(x, 0, 0), Game.part(0));
        c.tile.func_70299_a(PocketLayout.slot(2, 4, 2), Game.part(2));
        ItemStack[] inv = game.player.field_71071_by.field_70462_a;
        for (int i = 0; i < 36; i++) inv[i] = new ItemStack(Items.field_151045_i);
        inv[3] = null;
        inv[4] = new ItemStack(BigReactors.blockReactorPart, 62, 0);
        // Button 7 clears every cell. Two casings top index 4 up to 64, the other three go to
        // index 3 or are dropped, and the control rod has no room, so it is dropped.
        assertTrue(c.func_75140_a(game.player, 7));
        assertEquals(0, c.tile.occupiedLayout().size());
        assertEquals(64, inv[4].field_77994_a);
        assertEquals(3, inv[3].field_77994_a + game.dropped(Game.part(0)));
        assertEquals(1, game.dropped(Game.part(2)));
    }
}
