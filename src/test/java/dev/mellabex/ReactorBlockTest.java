/*
 * Tests that a placed reactor's stored meta follows the placing yaw, and that breaking it drops
 * the block plus every item it held. Each test gets a new Game rooted in its own temporary folder,
 * and both tests work on the single spot (0, 64, 0).
 */
package dev.mellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import erogenousbeef.bigreactors.common.BigReactors;

import net.minecraft.item.ItemStack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 3 and 13: placing a reactor, and breaking it. */
public class ReactorBlockTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Game game;

    @Before public void start() throws Exception { game = new Game(dir.getRoot()); }

    @Test
    public void facingFollowsTheYaw() {
        // Paired by index with metas: 270 and -90 are the same heading and both give 4, and 44
        // still counts as facing 0 and gives 2, so the turn to the next facing lies above 44.
        float[] yaws = {0, 90, 180, 270, -90, 44};
        int[] metas = {2, 5, 3, 4, 4, 2};
        for (int i = 0; i < yaws.length; i++) {
            game.place(MellaBex.reactor, yaws[i]);
            assertEquals("yaw " + yaws[i], metas[i], game.world.func_72805_g(0, 64, 0));
            game.world.func_147468_f(0, 64, 0);
        }
    }

    @Test
    public void breakingDropsTheBlockAndEverythingHeld() {
        ReactorTile tile = game.place(MellaBex.reactor, 0);
        tile.func_70299_a(PocketLayout.slot(0, 0, 0), Game.part(0));
        tile.func_70299_a(PocketLayout.slot(1, 0, 0), Game.part(0));
        tile.func_70299_a(PocketLayout.FUEL, new ItemStack(BigReactors.ingotFuel, 5));
        tile.func_70299_a(PocketLayout.MODULE_1, new ItemStack(MellaBex.expansion1));
        game.player.breakBlock(0, 64, 0);
        assertNull(game.world.func_147438_o(0, 64, 0));
        // Both parts are the same kind, so they come back as one count of 2.
        assertEquals(2, game.dropped(Game.part(0)));
        assertEquals(5, game.dropped(new ItemStack(BigReactors.ingotFuel)));
        assertEquals(1, game.dropped(new ItemStack(MellaBex.expansion1)));
        assertEquals(1, game.dropped(new ItemStack(MellaBex.reactor)));
        // The tile's own slots must be empty afterwards, not merely copied into the drops.
        assertEquals("the tile ends empty", 0, tile.occupiedSlots().size());
    }
}
