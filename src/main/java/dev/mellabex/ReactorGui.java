/*
 * Client-side screen for a reactor tile, laid out on a virtual canvas that is scaled to fit the
 * real window. Button presses are forwarded by id to the server container, and each tick the
 * buttons' enabled state and labels are refreshed from the tile's fields. Drawing covers panels,
 * slot frames, the energy bar, text readouts and hover tooltips. Two overlays, the structure guide
 * and the coolant browser, take over drawing, clicks, keys and the mouse wheel while non-null, and
 * the guide is checked first. Layout offsets come from ReactorScreenLayout and depend on the
 * tile's size, so a size change triggers a full re-layout from the tick handler.
 */
package dev.mellabex;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class ReactorGui extends GuiContainer {

    private final ReactorContainer container;
    private final ReactorTile tile;
    private CoolantBrowser browser;
    private StructureHelp guide;
    /**
     * Real window size in pixels, kept so the canvas can be scaled back up when drawing and
     * rebuilt after a resize.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Tile dimensions at the last layout; the tick handler compares it against the tile to detect
     * a size change.
     */
    private String displayedShape = "";

    public ReactorGui(ReactorContainer c) {
        super(c);
        container = c;
        tile = c.tile;
        // Panel size depends on the tile and is recomputed on every init, because the tile can be
        // resized while the screen is open.
        field_146999_f = ReactorScreenLayout.width(tile);
        field_147000_g = ReactorScreenLayout.height(tile);
    }

    /**
     * Every GUI string key is looked up under the "gui.mellabex." prefix.
     */
    private String tr(String s) {
        return I18n.func_135052_a("gui.mellabex." + s);
    }

    private int shift() {
        return ReactorScreenLayout.shift(tile);
    }

    private int extra() {
        return ReactorScreenLayout.extra(tile);
    }

    /**
     * Centres a 276x234 panel on the canvas, not on the real screen; for example, a canvas width
     * of 500 gives x = 112.
     */
    private CoolantBrowser createBrowser() {
        return new CoolantBrowser((field_146294_l - 276) / 2, (field_146295_m - 234) / 2, container.field_75152_c);
    }

    @Override
    public void func_146280_a(Minecraft minecraft, int w, int h) {
        // The real size is stored before super replaces width and height with the canvas extents.
        screenWidth = w;
        screenHeight = h;
        // The GUI is laid out on a virtual canvas that is scaled to fit the real screen.
        float scale = ReactorScreenLayout.fitScale(w, h, tile);
        // After this call field_146294_l and field_146295_m hold the canvas size, which all layout
        // code uses.
        super.func_146280_a(minecraft, ReactorScreenLayout.canvasExtent(w, scale),
                ReactorScreenLayout.canvasExtent(h, scale));
    }

    @Override
    public void func_73866_w_() {
        // Size is set before super init because GuiContainer derives guiLeft and guiTop from it.
        field_146999_f = ReactorScreenLayout.width(tile);
        field_147000_g = ReactorScreenLayout.height(tile);
        displayedShape = tile.dimensions();
        container.refreshLayout();
        super.func_73866_w_();
        // Open overlays are recreated so they centre on the new canvas; closed overlays stay null.
        if (browser != null) browser = createBrowser();
        if (guide != null) guide = new StructureHelp((field_146294_l - 276) / 2, (field_146295_m - 234) / 2);
        // shift widens the panel to the right, so every right-hand control and the build button
        // grow by it.
        int shift = shift();
        field_146292_n.add(new MachineButton(21, field_147003_i + 216 + shift, field_147009_r + 3, 18, 12, "?"));
        field_146292_n.add(new MachineButton(20, field_147003_i + 236 + shift, field_147009_r + 3, 74, 12, tr("coolants")));
        field_146292_n.add(new MachineButton(30, field_147003_i + 8, field_147009_r + 19, 18, 14, "<"));
        field_146292_n.add(new MachineButton(31, field_147003_i + 192 + shift, field_147009_r + 19, 18, 14, ">"));
        if (tile.isAdvanced()) {
            // Advanced tiles get one -/+ pair per axis in columns 104 apart: ids 40..45, where the
            // axis is (id-40)/2 and even ids shrink, odd ids grow. Axis 2, for example, sits 216
            // from the left with ids 44 and 45.
            for (int axis = 0; axis < 3; axis++) {
                int x = field_147003_i + 8 + axis * 104;
                field_146292_n.add(new MachineButton(40 + axis * 2, x + 22, field_147009_r + 38, 18, 14, "-"));
                field_146292_n.add(new MachineButton(41 + axis * 2, x + 68, field_147009_r + 38, 18, 14, "+"));
            }
        } else {
            // Non-advanced tiles use a single size pair, ids 5 and 6, instead of the per-axis
            // pairs.
            field_146292_n.add(new MachineButton(5, field_147003_i + 224 + shift, field_147009_r + 19, 18, 14, "-"));
            field_146292_n.add(new MachineButton(6, field_147003_i + 290 + shift, field_147009_r + 19, 18, 14, "+"));
        }
        // Large tiles show the grid in pages of 10 columns and rows, with ids 50/51 moving the
        // column and 52/53 moving the row.
        if (ReactorScreenLayout.paged(tile)) {
            field_146292_n.add(new MachineButton(50, field_147003_i + 8, field_147009_r + 58, 18, 14, "<"));
            field_146292_n.add(new MachineButton(51, field_147003_i + 104, field_147009_r + 58, 18, 14, ">"));
            field_146292_n.add(new MachineButton(52, field_147003_i + 140, field_147009_r + 58, 18, 14, "^"));
            field_146292_n.add(new MachineButton(53, field_147003_i + 246, field_147009_r + 58, 18, 14, "v"));
        }
        // extra pushes the bottom row of controls down to make room for a taller grid.
        int extra = extra();
        field_146292_n.add(new MachineButton(0, field_147003_i + 8, field_147009_r + 130 + extra, 66, 18, tr("power")));
        field_146292_n.add(new MachineButton(1, field_147003_i + 76, field_147009_r + 130 + extra, 24, 18, "-"));
        field_146292_n.add(new MachineButton(2, field_147003_i + 102, field_147009_r + 130 + extra, 24, 18, "+"));
        field_146292_n.add(new MachineButton(3, field_147003_i + 128, field_147009_r + 130 + extra, 74 + shift, 18, tr("build")));
        field_146292_n.add(new MachineButton(4, field_147003_i + 204 + shift, field_147009_r + 130 + extra, 106, 18, tr("edit")));
        field_146292_n.add(new MachineButton(7, field_147003_i + 8, field_147009_r + 186 + extra, 64, 18, tr("clear")));
    }

    @Override
    protected void func_146284_a(GuiButton b) {
        // Ids 20 and 21 only open local overlays and return before the forwarding call, so the
        // server never receives them.
        if (b.field_146127_k == 20) { browser = createBrowser(); return; }
        if (b.field_146127_k == 21) {
            guide = new StructureHelp((field_146294_l - 276) / 2, (field_146295_m - 234) / 2);
            return;
        }
        int id = b.field_146127_k;
        // The client moves its own view first, then still forwards the id. For example, id 51 adds
        // 10 to the column and leaves the row unchanged.
        if (id == 30 || id == 31) container.setLayer(container.layer + (id == 30 ? -1 : 1));
        if (id >= 50 && id <= 53) container.setView(container.column + (id == 50 ? -10 : id == 51 ? 10 : 0),
                container.row + (id == 52 ? -10 : id == 53 ? 10 : 0));
        // The button id is forwarded to the server container.
        field_146297_k.field_71442_b.func_78756_a(container.field_75152_c, id);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // A size change re-runs the resolution setup with the stored real size, which rebuilds the
        // layout and buttons for the new shape.
        if (!displayedShape.equals(tile.dimensions()))
            func_146280_a(field_146297_k, screenWidth, screenHeight);
        if (browser != null) browser.tick();
        for (Object o : field_146292_n) {
            GuiButton b = (GuiButton) o;
            if (b.field_146127_k == 0) {
                // Power is usable only once deployed, and its label flips between stop and start.
                b.field_146124_l = tile.deployed;
                b.field_146126_j = tr(tile.enabled ? "stop" : "start");
            }
            // Build is only possible before deployment; edit requires a deployed but stopped
            // reactor.
            if (b.field_146127_k == 3) b.field_146124_l = !tile.deployed;
            if (b.field_146127_k == 4) b.field_146124_l = tile.deployed && !tile.enabled;
            // Shrinking stops at PocketLayout.SIZE and growing stops at the tile's unlocked size,
            // and neither works once deployed.
            if (b.field_146127_k == 5) b.field_146124_l = !tile.deployed && tile.size > PocketLayout.SIZE;
            if (b.field_146127_k == 6) b.field_146124_l = !tile.deployed && tile.size < tile.unlockedSize();
            if (b.field_146127_k == 7) {
                b.field_146124_l = !tile.deployed && tile.hasLayout();
                ((MachineButton) b).accent = MachineTheme.AMBER;
            }
            if (b.field_146127_k == 50) b.field_146124_l = container.column > 0;
            // Paging right stays enabled while another page remains. With sizeX 25 the columns 0
            // and 10 allow it, while column 20 (showing 21-25) does not.
            if (b.field_146127_k == 51) b.field_146124_l = container.column < tile.sizeX() - 10;
            if (b.field_146127_k == 52) b.field_146124_l = container.row > 0;
            if (b.field_146127_k == 53) b.field_146124_l = container.row < tile.sizeZ() - 10;
            // Layer arrows are clamped to 0..sizeY-1.
            if (b.field_146127_k == 30) b.field_146124_l = container.layer > 0;
            if (b.field_146127_k == 31) b.field_146124_l = container.layer < tile.sizeY() - 1;
            if (b.field_146127_k >= 40 && b.field_146127_k <= 45) {
                // Maps each axis button back to its axis; even ids require the size to exceed
                // PocketLayout.SIZE and odd ids require it to be below that axis's limit.
                int axis = (b.field_146127_k - 40) / 2;
                int value = axis == 0 ? tile.sizeX() : axis == 1 ? tile.sizeY() : tile.sizeZ();
                b.field_146124_l = !tile.deployed && (b.field_146127_k % 2 == 0 ? value > PocketLayout.SIZE :
                        value < (axis == 0 ? tile.limitX : axis == 1 ? tile.limitY : tile.limitZ));
            }
            // The power accent is set after the label update: amber while running, green while
            // stopped.
            if (b.field_146127_k == 0) ((MachineButton) b).accent = tile.enabled ? MachineTheme.AMBER : MachineTheme.GREEN;
        }
    }

    @Override
    public void func_73863_a(int mx, int my, float partial) {
        // Map real mouse coordinates onto the scaled canvas.
        int localX = mx * field_146294_l / Math.max(1, screenWidth);
        int localY = my * field_146295_m / Math.max(1, screenHeight);
        GL11.glPushMatrix();
        // This is the inverse scale from canvas to screen; finally ensures the matrix is popped
        // even if drawing throws.
        GL11.glScalef((float) screenWidth / field_146294_l, (float) screenHeight / field_146295_m, 1.0F);
        try {
            drawContents(localX, localY, partial);
        } finally {
            GL11.glPopMatrix();
        }
    }

    private void drawContents(int mx, int my, float partial) {
        // An open overlay replaces the whole screen, so the container and tooltips are not drawn
        // underneath it.
        if (guide != null) { guide.draw(mx, my); return; }
        if (browser != null) { browser.draw(mx, my); return; }
        super.func_73863_a(mx, my, partial);
        int extra = extra();
        int header = ReactorScreenLayout.header(tile);
        int shift = shift();
        // Each hover rectangle mirrors a control's bounds. This one matches the 18x12 "?" button.
        if (mx >= field_147003_i + 216 + shift && mx < field_147003_i + 234 + shift && my >= field_147009_r + 3 && my < field_147009_r + 15)
            drawHoveringText(Arrays.asList(tr("structure.tip")), mx, my, field_146289_q);
        // Matches the 64x18 clear button at the bottom left.
        if (mx >= field_147003_i + 8 && mx < field_147003_i + 72 && my >= field_147009_r + 186 + extra && my < field_147009_r + 204 + extra)
            drawHoveringText(Arrays.asList(tr("clear.tip1"), tr("clear.tip2"), tr("clear.tip3")),
                    mx, my, field_146289_q);
        // Matches the 106x18 edit button.
        if (mx >= field_147003_i + 204 + shift && mx < field_147003_i + 310 + shift && my >= field_147009_r + 130 + extra && my < field_147009_r + 148 + extra)
            drawHoveringText(Arrays.asList(tr("edit.tip1"), tr("edit.tip2")), mx, my, field_146289_q);
        // Covers the energy bar drawn in func_146976_a. The "1M" label shows the same capacity.
        if (mx >= field_147003_i + 182 + shift && mx < field_147003_i + 308 + shift && my >= field_147009_r + 120 + extra && my < field_147009_r + 126 + extra)
            drawHoveringText(Arrays.asList(tile.energy + " / " + ReactorTile.CAPACITY + " RF"), mx, my, field_146289_q);
        // Fuel and waste readout areas, placed using header like the text in func_146979_b.
        if (mx >= field_147003_i + 206 + shift && mx < field_147003_i + 242 + shift && my >= field_147009_r + 100 + header && my < field_147009_r + 117 + header)
            drawHoveringText(Arrays.asList(tr("fuel") + ": " + tile.fuel + " mB"), mx, my, field_146289_q);
        if (mx >= field_147003_i + 270 + shift && mx < field_147003_i + 308 + shift && my >= field_147009_r + 100 + header && my < field_147009_r + 117 + header)
            drawHoveringText(Arrays.asList(tr("waste") + ": " + tile.waste + " mB"), mx, my, field_146289_q);
        // Covers the size -/+ buttons and the dimensions text between them; a non-zero resizeError
        // adds a gold line keyed by its code.
        if (mx >= field_147003_i + 224 + shift && mx < field_147003_i + 308 + shift && my >= field_147009_r + 19 && my < field_147009_r + 33) {
            List<String> lines = new ArrayList<String>();
            lines.add(tr(tile.isAdvanced() ? "advanced.axes" : "size.tip"));
            lines.add(tr("size.empty"));
            if (tile.resizeError != 0) lines.add("§6" + tr("resize.error." + tile.resizeError));
            drawHoveringText(lines, mx, my, field_146289_q);
        }
        // Modules panel, matching the 60x78 recess at the right; advanced tiles show free-space
        // text there instead.
        if (!tile.isAdvanced() && mx >= field_147003_i + 250 + shift && mx < field_147003_i + 310 + shift
                && my >= field_147009_r + 192 + extra && my < field_147009_r + 224 + extra)
            drawHoveringText(Arrays.asList(tr("modules.tip1"), tr("modules.tip2")), mx, my, field_146289_q);
        // Control rod readout, showing the insertion percentage.
        if (mx >= field_147003_i + 252 + shift && mx < field_147003_i + 308 + shift && my >= field_147009_r + 76 + header && my < field_147009_r + 88 + header)
            drawHoveringText(Arrays.asList(tr("rods") + " " + tile.insertion + "%"), mx, my, field_146289_q);
        if (tile.isAdvanced() && my >= field_147009_r + 36 && my < field_147009_r + 54) {
            // The axis is chosen by 104-wide columns starting 8 in. For example, mx = left + 220
            // gives axis 2. Integer division rounds toward zero, so the mx >= check below is
            // needed to reject points left of the first column.
            int axis = (mx - field_147003_i - 8) / 104;
            if (mx >= field_147003_i + 8 && mx < field_147003_i + 310 + shift && axis >= 0 && axis < 3) {
                List<String> lines = new ArrayList<String>();
                lines.add(tr("axis." + axis));
                lines.add(tr("advanced.range") + " X:" + tile.limitX + " Y:" + tile.limitY + " Z:" + tile.limitZ);
                lines.add(tr("size.empty"));
                if (tile.resizeError != 0) lines.add("§6" + tr("resize.error." + tile.resizeError));
                drawHoveringText(lines, mx, my, field_146289_q);
            }
        }
    }

    @Override
    protected void func_146285_a(ItemStack stack, int x, int y) {
        // Bulk containers show their usual tooltip plus two hints, wrapped to at most 280 pixels
        // or the canvas width minus 24.
        if (LiquidCoolants.bulkContainer(stack)) {
            List<String> lines = new ArrayList<String>(stack.func_82840_a(field_146297_k.field_71439_g, field_146297_k.field_71474_y.field_82882_x));
            lines.addAll(field_146289_q.func_78271_c("§b" + tr("liquid.bulk.click"), Math.min(280, field_146294_l - 24)));
            lines.addAll(field_146289_q.func_78271_c("§7" + tr("liquid.bulk.shift"), Math.min(280, field_146294_l - 24)));
            drawHoveringText(lines, x, y, field_146289_q);
            return;
        }
        FluidStack fluid = LiquidCoolants.fluidForCell(stack);
        // Items with no fluid mapping fall back to the default tooltip.
        if (fluid == null) { super.func_146285_a(stack, x, y); return; }
        List<String> lines = new ArrayList<String>(stack.func_82840_a(field_146297_k.field_71439_g, field_146297_k.field_71474_y.field_82882_x));
        lines.add("§b" + fluid.getLocalizedName() + " - " + LiquidCoolants.CELL_VOLUME + " mB");
        // The last line depends on whether the item is a CoolantCell or some other held fluid
        // container.
        lines.add("§7" + tr(stack.func_77973_b() instanceof CoolantCell ? "liquid.portion" : "liquid.held"));
        drawHoveringText(lines, x, y, field_146289_q);
    }

    @Override
    protected void func_73864_a(int x, int y, int button) {
        // An open overlay consumes the click, and a false return from its click handler closes it.
        if (guide != null) { if (!guide.click(x, y, button)) guide = null; return; }
        if (browser != null) { if (!browser.click(x, y, button)) browser = null; return; }
        super.func_73864_a(x, y, button);
    }

    @Override
    protected void func_146286_b(int x, int y, int button) {
        // Releases are swallowed while an overlay is open, so slot dragging cannot continue
        // underneath it.
        if (browser == null && guide == null) super.func_146286_b(x, y, button);
    }

    @Override
    protected void func_73869_a(char c, int key) {
        // Key code 1 is Escape in LWJGL. The guide closes on it and swallows every other key, so
        // the screen itself stays open.
        if (guide != null) { if (key == 1) guide = null; return; }
        // In the browser, Escape first asks it to step back and closes it only when back() returns
        // false; other keys go to the browser.
        if (browser != null) { if (key == 1) { if (!browser.back()) browser = null; } else browser.key(c, key); return; }
        super.func_73869_a(c, key);
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        // The wheel delta is read after super has processed the mouse event and goes only to the
        // topmost overlay.
        int wheel = Mouse.getEventDWheel();
        if (guide != null) guide.wheel(wheel);
        else if (browser != null) browser.wheel(wheel);
    }

    @Override
    protected void func_146976_a(float f, int mx, int my) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        int extra = extra();
        int header = ReactorScreenLayout.header(tile);
        // rows is the extra height for the visible grid, capped at 10 rows of Z; the two upper
        // recesses grow by it.
        int rows = ReactorScreenLayout.extra(Math.min(10, tile.sizeZ()));
        int shift = shift();
        MachineTheme.frame(field_147003_i, field_147009_r, field_146999_f, field_147000_g);
        MachineTheme.recess(field_147003_i + 8, field_147009_r + 35 + header, 168 + shift, 93 + rows);
        MachineTheme.recess(field_147003_i + 178 + shift, field_147009_r + 36 + header, 132, 91 + rows);
        MachineTheme.recess(field_147003_i + 74 + shift / 2, field_147009_r + 150 + extra, 170, 78);
        MachineTheme.recess(field_147003_i + 250 + shift, field_147009_r + 150 + extra, 60, 78);
        MachineTheme.vent(field_147003_i + 13, field_147009_r + 207 + extra, 49, 1);
        MachineTheme.hazard(field_147003_i + 13, field_147009_r + 213 + extra, 49, 6);
        // Filler vents appear only when the grid adds height.
        if (rows > 0) MachineTheme.vent(field_147003_i + 188 + shift, field_147009_r + 128 + header, 112, (rows - 12) / 5);
        if (tile.isAdvanced()) MachineTheme.vent(field_147003_i + 258 + shift, field_147009_r + 171 + extra, 44, 10);
        for (Object o : container.field_75151_b) {
            Slot slot = (Slot) o;
            // Slots with a negative y are skipped entirely.
            if (slot.field_75221_f < 0) continue;
            MachineTheme.slot(field_147003_i + slot.field_75223_e,
                    field_147009_r + slot.field_75221_f,
                    slot.field_75222_d < ReactorContainer.PAGE_CELLS && tile.boundary(slot.getSlotIndex()));
        }
        // The fill fraction is energy/CAPACITY; the float cast stops integer division from
        // rounding every partial charge to 0.
        MachineTheme.bar(field_147003_i + 182 + shift, field_147009_r + 120 + extra, 126, 5,
                tile.energy / (float) ReactorTile.CAPACITY, MachineTheme.GREEN);
    }

    private String compact(int amount) {
        // Examples: 1,500,000 gives "1.5M", 25,400 gives "25k", and 9,999 gives "9999".
        // Locale.ROOT keeps the dot as the decimal separator.
        return amount >= 1000000 ? String.format(Locale.ROOT, "%.1fM", amount / 1000000.0F) :
                amount >= 10000 ? String.format(Locale.ROOT, "%.0fk", amount / 1000.0F) :
                Integer.toString(amount);
    }

    @Override
    protected void func_146979_b(int mx, int my) {
        // Foreground coordinates are relative to the panel's top-left corner; the title is trimmed
        // to fit before the "?" button.
        field_146289_q.func_78276_b(field_146289_q.func_78269_a(
                I18n.func_135052_a(tile.func_145825_b()), 199 + shift()), 11, 6, MachineTheme.TEXT);
        // Layer 0 is labelled bottom and the top layer roof; middle layers append their number.
        // With sizeY 5 and layer 2, the result is "layer 2 (3/5)" once translated.
        String layer = tr(container.layer == 0 ? "bottom" :
                container.layer == tile.sizeY() - 1 ? "roof" : "layer")
                + (container.layer != 0 && container.layer != tile.sizeY() - 1 ? " " + container.layer : "");
        layer += " (" + (container.layer + 1) + "/" + tile.sizeY() + ")";
        field_146289_q.func_78276_b(layer, 110 + shift() / 2 -
                field_146289_q.func_78256_a(layer) / 2, 23, MachineTheme.TEXT);
        // The dimensions turn amber while the tile reports a resize error.
        field_146289_q.func_78276_b(tile.dimensions(), 248 + shift(), 23,
                tile.resizeError == 0 ? MachineTheme.GREEN : MachineTheme.AMBER);
        int extra = extra();
        int header = ReactorScreenLayout.header(tile);
        int shift = shift();
        if (ReactorScreenLayout.paged(tile)) {
            // Shows the visible 1-based range. Column 20 with sizeX 25 reads "X 21-25/25".
            field_146289_q.func_78276_b("X " + (container.column + 1) + "-" +
                            Math.min(container.column + 10, tile.sizeX()) + "/" + tile.sizeX(),
                    30, 62, MachineTheme.MUTED);
            field_146289_q.func_78276_b("Z " + (container.row + 1) + "-" +
                            Math.min(container.row + 10, tile.sizeZ()) + "/" + tile.sizeZ(),
                    166, 62, MachineTheme.MUTED);
        }
        field_146289_q.func_78276_b(tr(tile.isAdvanced() ? "advanced.free" : "modules"), 254 + shift, 155 + extra, MachineTheme.MUTED);
        if (!tile.isAdvanced()) {
            field_146289_q.func_78276_b("I", 265 + shift, 193 + extra, MachineTheme.GREEN);
            field_146289_q.func_78276_b("II", 287 + shift, 193 + extra, MachineTheme.AMBER);
        } else for (int axis = 0; axis < 3; axis++) {
            int x = 8 + axis * 104;
            int value = axis == 0 ? tile.sizeX() : axis == 1 ? tile.sizeY() : tile.sizeZ();
            field_146289_q.func_78276_b(axis == 0 ? "X" : axis == 1 ? "Y" : "Z", x + 4, 42, MachineTheme.BLUE);
            field_146289_q.func_78276_b(Integer.toString(value), x + 50, 42, MachineTheme.TEXT);
        }
        field_146289_q.func_78276_b(tr("size"), 13, 155 + extra, MachineTheme.MUTED);
        field_146289_q.func_78276_b(tile.dimensions(), 13, 168 + extra, MachineTheme.GREEN);
        // Status codes 2 and 3 are green, 1 and 4 amber, and all others muted.
        int status = tile.status == 3 || tile.status == 2 ? MachineTheme.GREEN :
                tile.status == 1 || tile.status == 4 ? MachineTheme.AMBER : MachineTheme.MUTED;
        // The OR forces full alpha on the colour for the status square.
        func_73734_a(182 + shift, 40 + header, 185 + shift, 47 + header, 0xff000000 | status);
        // The status text is trimmed to 117 pixels to stay inside the right-hand recess.
        field_146289_q.func_78276_b(field_146289_q.func_78269_a(tr("status." + tile.status), 117),
                189 + shift, 39 + header, status);
        field_146289_q.func_78276_b(tile.production + " RF/t", 182 + shift, 53 + header, MachineTheme.GREEN);
        field_146289_q.func_78276_b(compact(tile.energy) + " / 1M RF", 182 + shift, 65 + header, MachineTheme.TEXT);
        field_146289_q.func_78276_b(tile.heat + " C", 182 + shift, 78 + header, MachineTheme.AMBER);
        field_146289_q.func_78276_b(tile.insertion + "%", 272 + shift, 78 + header, MachineTheme.MUTED);
        field_146289_q.func_78276_b(tr("fuel"), 182 + shift, 91 + header, MachineTheme.MUTED);
        field_146289_q.func_78276_b(tr("waste"), 248 + shift, 91 + header, MachineTheme.MUTED);
        field_146289_q.func_78276_b(compact(tile.fuel), 206 + shift, 104 + header, MachineTheme.TEXT);
        field_146289_q.func_78276_b(compact(tile.waste), 270 + shift, 104 + header, MachineTheme.TEXT);
    }

}
