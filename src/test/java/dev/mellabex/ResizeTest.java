/*
 * Tests resizing through the tile's numbered actions and the error code each refusal leaves in
 * resizeError. A compact reactor grows from 5 to 7 to 9 only as its expansion modules allow. An
 * advanced one sizes each axis on its own, within MellaBex's config and BigReactors' limits.
 */
package dev.mellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import erogenousbeef.bigreactors.common.BigReactors;

import net.minecraft.item.ItemStack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 6: compact sizes unlocked by modules, advanced sizes per axis within the config and BigReactors. */
public class ResizeTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Game game;

    @Before public void start() throws Exception { game = new Game(dir.getRoot()); }

    @Test
    public void compactSizesFollowTheModules() {
        ReactorTile t = game.place(MellaBex.reactor, 0);
        t.action(6);
        assertEquals(5, t.size);
        // Code 2 means a missing module. This test also meets 3 for a blocking layout and 1 for a
        // deployed reactor, and the advanced test meets 5 and 4.
        assertEquals(2, t.resizeError);
        assertFalse("module II needs module I first", t.func_94041_b(PocketLayout.MODULE_2, new ItemStack(MellaBex.expansion2)));
        t.func_70299_a(PocketLayout.MODULE_1, new ItemStack(MellaBex.expansion1));
        t.action(6);
        assertEquals(7, t.size);
        t.action(6);
        assertEquals(2, t.resizeError);
        assertTrue(t.func_94041_b(PocketLayout.MODULE_2, new ItemStack(MellaBex.expansion2)));
        t.func_70299_a(PocketLayout.MODULE_2, new ItemStack(MellaBex.expansion2));
        t.action(6);
        assertEquals(9, t.size);
        assertFalse(t.canRemoveModule(PocketLayout.MODULE_1));
        assertFalse(t.canRemoveModule(PocketLayout.MODULE_2));
        t.action(5);
        assertEquals(7, t.size);
        assertTrue(t.canRemoveModule(PocketLayout.MODULE_2));
        assertFalse("module II is still in", t.canRemoveModule(PocketLayout.MODULE_1));
        t.func_70299_a(PocketLayout.slot(0, 0, 0), Game.part(0));
        t.action(5);
        // The modules alone would allow this shrink; the part in slot(0, 0, 0) is what refuses it.
        assertEquals("a layout blocks a resize", 3, t.resizeError);
        assertEquals(7, t.size);
        t.deployed = true;
        assertFalse(t.resize(7));
        assertEquals(1, t.resizeError);
    }

    @Test
    public void advancedAxesStayWithinConfigAndBigReactors() {
        ReactorTile t = game.place(MellaBex.advancedReactor, 0);
        t.action(40);
        assertEquals("below 5", 5, t.resizeError);
        // The caps are 6 for width from the config and 8 from BigReactors. A height of -1 leaves
        // the height to the config's 32.
        MellaBex.advancedMaxWidth = 6;
        BigReactors.maximumReactorSize = 8;
        BigReactors.maximumReactorHeight = -1;
        t.action(41);
        assertEquals(6, t.sizeX());
        t.action(41);
        assertEquals("over the config", 5, t.resizeError);
        // Z starts at 5 and steps by one, so three presses reach 8 and the fourth is refused with
        // code 4.
        for (int i = 0; i < 4; i++) t.action(45);
        assertEquals(8, t.sizeZ());
        assertEquals("over BigReactors' limit", 4, t.resizeError);
        // Twenty-seven steps from 5 end exactly at 32.
        for (int i = 0; i < 27; i++) t.action(43);
        assertEquals("an unlimited height stops at the config", 32, t.sizeY());
        t.refreshLimits();
        assertEquals(6, t.limitX);
        assertEquals(32, t.limitY);
        assertEquals(8, t.limitZ);
        assertTrue(t.func_94041_b(PocketLayout.slot(0, 0, 0), Game.part(0)));
        assertFalse("no modules in an advanced reactor", t.func_94041_b(PocketLayout.MODULE_1, new ItemStack(MellaBex.expansion1)));
    }
}
