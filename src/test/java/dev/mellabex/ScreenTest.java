/*
 * Client-side tests that open the reactor's screens by right-clicking a placed reactor, then drive
 * them with clicks, mouse moves, wheel turns and key presses. Helpers map points on the screen to
 * window pixels, press buttons by id, and draw a frame; most assertions read the text drawn in
 * that frame. Server state is checked through game.world after ticks, and the client side through
 * the client player and the current screen. Further tests cover the coolant tooltips, the advanced
 * screen's axes, the structure guide, the coolant browser and the block renderer's rotation by
 * facing.
 */
package dev.mellabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.registry.RenderingRegistry;

import erogenousbeef.bigreactors.api.registry.ReactorInterior;
import erogenousbeef.bigreactors.common.BigReactors;

import java.io.File;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.GL11;

/** Jobs 3 (drawing), 17, 18 and 19: the reactor's renderer and screens in the client. */
public class ScreenTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Game game;
    private Minecraft mc;

    @Before
    public void start() throws Exception {
        game = new Game(dir.getRoot());
        mc = Minecraft.func_71410_x();
    }

    private ReactorGui open(net.minecraft.block.Block block) {
        ReactorTile tile = game.place(block, 0);
        tile.func_70299_a(PocketLayout.MODULE_1, new ItemStack(MellaBex.expansion1));
        game.hold(null);
        game.player.rightClick(0, 64, 0, 1);
        mc.func_71407_l();
        return (ReactorGui) mc.field_71462_r;
    }

    /** A click at the window point over this point of the screen. */
    private void click(int x, int y) {
        // Scales by window size over screen size and rounds up. With a 1000-pixel window and a
        // 333-wide screen, x = 10 gives (10000 + 332) / 333 = 31.
        mc.click((x * mc.displayWidth + mc.field_71462_r.field_146294_l - 1) / mc.field_71462_r.field_146294_l,
                (y * mc.displayHeight + mc.field_71462_r.field_146295_m - 1) / mc.field_71462_r.field_146295_m, 0);
        mc.func_71407_l();
    }

    /** Moves the mouse over a point of the reactor screen's scaled canvas. */
    private void hover(ReactorGui gui, int x, int y) {
        // The reactor screen's canvas can be wider than the scaled window. So a canvas point is
        // first mapped onto the scaled window, whose width w is the window width over the scale
        // rounded up, and then multiplied by the scale to give pixels.
        int scale = mc.scale(), w = (mc.displayWidth + scale - 1) / scale, h = (mc.displayHeight + scale - 1) / scale;
        mc.moveMouse((x * w + gui.field_146294_l - 1) / gui.field_146294_l * scale, (y * h + gui.field_146295_m - 1) / gui.field_146295_m * scale);
    }

    private GuiButton button(int id) {
        for (GuiButton b : mc.field_71462_r.buttons()) if (b.field_146127_k == id) return b;
        // Null when the current screen has no button with this id, so press would then throw.
        return null;
    }

    /**
     * Clicks 4 pixels in from the button's top-left corner.
     */
    private void press(int id) { click(button(id).field_146128_h + 4, button(id).field_146129_i + 4); }

    /**
     * Returns the font renderer's own drawn list, so later reads of field_71466_p.drawn see the
     * same frame.
     */
    private List<String> frame() {
        mc.drawFrame();
        return mc.field_71466_p.drawn;
    }

    @Test
    public void reactorScreenDrawsFollowsTheTileAndReachesTheServer() throws Exception {
        ReactorGui gui = open(MellaBex.reactor);
        assertTrue(frame().contains("Not built"));
        // No drawn string may still contain a gui., tile. or item. mellabex key.
        for (String text : mc.field_71466_p.drawn) assertFalse(text, text.matches(".*(gui|tile|item)\\.mellabex.*"));
        assertTrue(button(3).field_146124_l);
        assertFalse("power needs a built reactor", button(0).field_146124_l);
        assertFalse(button(4).field_146124_l);
        assertTrue("module I unlocks +", button(6).field_146124_l);
        game.player.field_71071_by.func_70437_b(Game.part(0));
        mc.field_71439_g.field_71071_by.func_70437_b(Game.part(0));
        // The point 52, 40 in the 318 by 234 layout is a cell. The click must put the part into
        // tile slot 0 on the server and leave the client cursor empty.
        click((gui.field_146294_l - 318) / 2 + 52, (gui.field_146295_m - 234) / 2 + 40);
        assertTrue("a click on a cell reaches the server", Parts.part(((ReactorTile) game.world.func_147438_o(0, 64, 0)).func_70301_a(0), 0));
        assertNull(mc.field_71439_g.field_71071_by.func_70445_o());
        ((ReactorTile) game.world.func_147438_o(0, 64, 0)).func_70299_a(0, null);
        press(6);
        // Reads 0 if the spot no longer holds a reactor tile, so the check fails instead of
        // throwing.
        assertEquals(7, game.world.func_147438_o(0, 64, 0) instanceof ReactorTile ? ((ReactorTile) game.world.func_147438_o(0, 64, 0)).size : 0);
        Game.layOut((ReactorTile) game.world.func_147438_o(0, 64, 0), true);
        mc.moveMouse(0, 0);
        // With a laid-out structure, one server tick after button 3 the tile is deployed, power
        // (0) turns on and 3 turns off.
        press(3);
        game.tick();
        assertTrue(((ReactorTile) game.world.func_147438_o(0, 64, 0)).deployed);
        assertTrue(button(0).field_146124_l);
        assertFalse(button(3).field_146124_l);
        // At size 7 the layout is 270 high rather than 234, so the vertical centring uses 270.
        hover(gui, (gui.field_146294_l - 318) / 2 + 190, (gui.field_146295_m - 270) / 2 + 122 + 36);
        frame();
        assertEquals("the energy bar's tooltip", "0 / 1000000 RF", gui.tooltips.get(0).get(0));
        mc.saveFrame(new File(dir.getRoot(), "frame.png"));
        assertTrue(new File(dir.getRoot(), "frame.png").length() > 1000);
        ReactorTile tile = (ReactorTile) game.world.func_147438_o(0, 64, 0);
        // Eight fuel ingots go into main inventory slot 9 on the server. The tick lets the
        // client's container show them before the client slot holding them is looked up.
        game.player.field_71071_by.field_70462_a[9] = new ItemStack(BigReactors.ingotFuel, 8);
        game.tick();
        Slot ingots = null;
        for (Slot slot : mc.field_71439_g.field_71070_bA.field_75151_b) if (slot.func_75211_c() != null && slot.func_75211_c().func_77973_b() == BigReactors.ingotFuel) ingots = slot;
        // Shift is held only around this one click, which makes it a shift-click.
        GuiContainer.shiftDown = true;
        // The layout size comes from ReactorScreenLayout because the screen now depends on the
        // tile's size; + 8 aims at the middle of the slot.
        click((gui.field_146294_l - ReactorScreenLayout.width(tile)) / 2 + ingots.field_75223_e + 8, (gui.field_146295_m - ReactorScreenLayout.height(tile)) / 2 + ingots.field_75221_f + 8);
        GuiContainer.shiftDown = false;
        game.tick();
        assertNull("the server moved the fuel into the port", game.player.field_71070_bA.func_75139_a(ReactorContainer.FUEL_SLOT).func_75211_c());
        assertNull("and the client sees it", mc.field_71439_g.field_71070_bA.func_75139_a(ReactorContainer.FUEL_SLOT).func_75211_c());
        mc.resize(300, 200);
        assertTrue("a small window scales the canvas", gui.field_146294_l > 300);
        frame();
        assertEquals(0, GL11.depth());
    }

    @Test
    public void coolantTooltips() {
        ReactorGui gui = open(MellaBex.reactor);
        game.player.field_71071_by.field_70462_a[9] = CoolantCellTest.cells(2);
        game.player.field_71071_by.field_70462_a[10] = ClientTest.tank(4000);
        game.tick();
        int left = (gui.field_146294_l - 318) / 2, top = (gui.field_146295_m - 234) / 2;
        hover(gui, left + 80, top + 154);
        frame();
        List<String> cell = gui.tooltips.get(0);
        assertEquals("\u00a7bWater - 1000 mB", cell.get(cell.size() - 2));
        assertEquals("\u00a77One portion of liquid coolant", cell.get(cell.size() - 1));
        hover(gui, left + 98, top + 154);
        frame();
        assertTrue(gui.tooltips.get(0).toString(), gui.tooltips.get(0).contains("\u00a77Shift-click to fill every empty visible interior"));
    }

    @Test
    public void advancedScreenDrawsItsAxes() {
        open(MellaBex.advancedReactor);
        List<String> texts = frame();
        assertTrue(texts.toString(), texts.contains("Advanced Compact Reactor") && texts.contains("No modules needed") && texts.contains("Y"));
        press(43);
        game.tick();
        assertEquals(6, ((ReactorTile) game.world.func_147438_o(0, 64, 0)).sizeY());
        // Y is now 6 and can shrink again, so button 42 is on, while X is still at 5 and button 40
        // stays off.
        assertTrue(button(42).field_146124_l);
        assertFalse(button(40).field_146124_l);
    }

    @Test
    public void structureGuidePagesAndCloses() {
        ReactorGui gui = open(MellaBex.reactor);
        press(21);
        assertTrue(frame().contains("1 / 3"));
        assertTrue(mc.field_71466_p.drawn.containsAll(java.util.Arrays.asList("Reactor Casing", "Reactor Controller", "Access Port")));
        int[] metas = new int[3];
        // RenderItem.drawn holds the stacks drawn in this frame; the first three must carry metas
        // 0, 1 and 4.
        for (int i = 0; i < 3; i++) metas[i] = RenderItem.drawn.get(i).func_77960_j();
        assertArrayEquals("each entry shows its own part", new int[] {0, 1, 4}, metas);
        int left = (gui.field_146294_l - 276) / 2, top = (gui.field_146295_m - 234) / 2;
        // The guide is 276 wide, and the point 250, 210 in it turns to the next page.
        click(left + 250, top + 210);
        assertTrue(frame().contains("2 / 3"));
        mc.field_71462_r.wheel(-120);
        assertTrue(frame().toString(), mc.field_71466_p.drawn.contains("3 / 3") && mc.field_71466_p.drawn.contains("Fuel Rod"));
        // On the last page this click leaves the guide at 3, so the wheel up at 120 then brings it
        // back to 2.
        click(left + 250, top + 210);
        mc.field_71462_r.wheel(120);
        assertTrue(frame().contains("2 / 3"));
        // The point 220, 8 closes the guide and returns to the reactor screen.
        click(left + 220, top + 8);
        assertTrue("closed", frame().contains("Not built"));
    }

    private String firstRow() {
        List<String> texts = frame();
        // Takes the entry drawn right after the Cond header as the first row's name.
        return texts.get(texts.indexOf("Cond") + 1);
    }

    @Test
    public void coolantBrowserSearchesFiltersSortsAndPages() {
        // Twenty extra moderators, all glass in the ore dictionary, with absorption i / 100
        // running from 0 to 0.19. With them the browser counts 23 entries over three pages.
        for (int i = 0; i < 20; i++) {
            OreDictionary.registerOre("testModerator" + i, Blocks.field_150359_w);
            ReactorInterior.registerBlock("testModerator" + i, i / 100F, 0.5F, 1.5F, 0.25F);
        }
        ReactorGui gui = open(MellaBex.reactor);
        press(20);
        int left = (gui.field_146294_l - 276) / 2, top = (gui.field_146295_m - 234) / 2;
        assertTrue(frame().contains("1 / 3  (23)"));
        click(left + 250, top + 205);
        assertTrue(frame().contains("2 / 3  (23)"));
        mc.field_71462_r.wheel(-120);
        assertTrue(frame().contains("3 / 3  (23)"));
        click(left + 130, top + 50);
        assertEquals("absorption, highest first, from page 1", "Water", firstRow());
        // A second click on the same header flips the order.
        click(left + 130, top + 50);
        assertEquals("lowest first", "Glass", firstRow());
        assertFalse(mc.field_71466_p.drawn.contains("Water"));
        // The point 200, 30 steps the filter: Blocks, then Fluids, and after Fluids a filter that
        // includes the graphite block.
        click(left + 200, top + 30);
        assertTrue(frame().contains("Blocks") && !mc.field_71466_p.drawn.contains("Water"));
        click(left + 200, top + 30);
        assertTrue(frame().contains("Fluids"));
        assertTrue(frame().toString(), mc.field_71466_p.drawn.contains("Water") && !mc.field_71466_p.drawn.contains("Air"));
        // Focuses the search field; typed characters then go through the screen's type method.
        click(left + 20, top + 33);
        for (char c : "grap".toCharArray()) mc.field_71462_r.type(c, 0);
        assertTrue(frame().contains("1 / 1  (0)"));
        assertTrue("no fluid matches", mc.field_71466_p.drawn.contains("Nothing matches"));
        click(left + 200, top + 30);
        assertTrue(frame().toString(), mc.field_71466_p.drawn.contains("1 / 1  (1)") && mc.field_71466_p.drawn.contains("Graphite Block"));
        click(left + 50, top + 66);
        assertTrue("detail", frame().contains("blockGraphite"));
        // The first Escape closes the detail and leaves the filtered list. The second closes the
        // browser but not the reactor screen.
        mc.field_71462_r.type('\u001b', 1);
        assertTrue(frame().contains("1 / 1  (1)"));
        mc.field_71462_r.type('\u001b', 1);
        assertTrue("the browser closed, the screen stays", frame().contains("Not built"));
        assertSame(gui, mc.field_71462_r);
    }

    @Test
    public void rendererTurnsTheModelByFacing() {
        // Yaw 90 gives meta 5, as in the facing test.
        game.place(MellaBex.reactor, 90);
        RenderBlocks world = new RenderBlocks(mc.field_71441_e), item = new RenderBlocks(mc.field_71441_e);
        assertTrue(RenderingRegistry.renderWorldBlock(world, mc.field_71441_e, 0, 64, 0, MellaBex.reactor));
        RenderingRegistry.renderInventoryBlock(item, MellaBex.reactor, 0);
        // Six faces per part box, both in the world and as an item.
        assertEquals(ReactorShape.PARTS.length * 6, world.faces.size());
        assertEquals(ReactorShape.PARTS.length * 6, item.faces.size());
        // Face 17 * 6 is the first face of part 17, which carries the front texture.
        RenderBlocks.Face front = world.faces.get(17 * 6), flat = item.faces.get(17 * 6);
        assertEquals("mellabex:reactor_front", front.icon.func_94215_i());
        assertEquals("mellabex:reactor_front", flat.icon.func_94215_i());
        // Turning north to east maps z to x as 1 - z. The stored front at z 1/16 to 2/16 becomes x
        // 14/16 to 15/16, and its x span of 3/16 to 13/16 becomes the z span.
        assertArrayEquals("turned east", new double[] {14 / 16.0, 3 / 16.0, 3 / 16.0, 15 / 16.0, 13 / 16.0, 13 / 16.0}, front.bounds, 1e-9);
        assertArrayEquals("north, as stored", new double[] {3 / 16.0, 3 / 16.0, 1 / 16.0, 13 / 16.0, 13 / 16.0, 2 / 16.0}, flat.bounds, 1e-9);
        // With meta 5, side 5 shows the front, side 2 a plain side and side 1 the top.
        assertEquals("mellabex:reactor_front", MellaBex.reactor.func_149691_a(5, 5).func_94215_i());
        assertEquals("mellabex:reactor_side", MellaBex.reactor.func_149691_a(2, 5).func_94215_i());
        assertEquals("mellabex:reactor_top", MellaBex.reactor.func_149691_a(1, 5).func_94215_i());
        assertNull(world.field_147840_d);
        assertEquals(0, GL11.depth());
    }
}
