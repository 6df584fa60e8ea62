/*
 * Client-only catalog panel drawn inside a host screen. It reads the assembled catalog for its
 * window from CatalogNetwork, filters by availability, type and search text, sorts by name or one
 * of four metrics, and shows ten rows per page. The host forwards draw, click, key, tick, wheel
 * and back calls, which share the page, filter, sort column, sort direction and selected entry
 * held in fields. rows() is rebuilt on every draw, click and wheel step and also clamps page.
 * Picking a row switches draw to a detail view until back clears the selection.
 */
package dev.mellabex;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class CoolantBrowser extends Gui {
    private final Minecraft mc = Minecraft.func_71410_x();
    private final FontRenderer font = mc.field_71466_p;
    private final RenderItem itemRenderer = new RenderItem();
    /**
     * left and top place the 276 by 234 frame; window must equal the id the catalog was sent with,
     * or current never returns it.
     */
    private final int left, top, window;
    private final GuiTextField search;
    private final GuiButton back, filter, previous, next;
    /**
     * type: 0 shows all entries, 1 non-fluids, 2 fluids. column: 0 sorts by name, 1 to 4 by that
     * metric.
     */
    private int page = 0, type = 0, column = 0;
    private boolean descending = false;
    private CoolantEntry selected;
    private static final int PAGE_SIZE = 10;

    public CoolantBrowser(int left, int top, int window) {
        this.left = left; this.top = top; this.window = window;
        search = new GuiTextField(font, left + 12, top + 30, 146, 12);
        search.func_146203_f(80); search.func_146185_a(false); search.func_146193_g(MachineTheme.TEXT);
        back = new MachineButton(0, left + 214, top + 4, 54, 16, tr("back"));
        filter = new MachineButton(1, left + 170, top + 25, 98, 18, tr("filter.0"));
        previous = new MachineButton(2, left + 8, top + 199, 28, 17, "<");
        next = new MachineButton(3, left + 240, top + 199, 28, 17, ">");
    }

    private String tr(String key) { return I18n.func_135052_a("gui.mellabex.catalog." + key); }
    /**
     * Tries in order: the icon's display name for non-fluids, the registered fluid's localized
     * name, then a translation key, falling back to the raw key when the lookup returns the key
     * unchanged.
     */
    private String name(CoolantEntry e) {
        if (e.type != CoolantEntry.FLUID && e.icon != null) return e.icon.func_82833_r();
        if (e.type == CoolantEntry.FLUID) {
            Fluid fluid = FluidRegistry.getFluid(e.key);
            if (fluid != null) return fluid.getLocalizedName(new FluidStack(fluid, 1000));
        }
        String key = "gui.mellabex.catalog.material." + e.key, text = I18n.func_135052_a(key);
        return key.equals(text) ? e.key : text;
    }
    private String availability(CoolantEntry e) {
        // Not available gives "unavailable"; available and usable gives "fluid.usable" or "usable"
        // by type; available but not usable gives "reference".
        return tr(!e.available ? "unavailable" : e.usable ? e.type == CoolantEntry.FLUID ? "fluid.usable" : "usable" : "reference");
    }

    private List<CoolantEntry> rows() {
        CatalogNetwork.State state = CatalogNetwork.current(window);
        List<CoolantEntry> out = new ArrayList<CoolantEntry>();
        if (state != null) for (CoolantEntry e : state.entries) {
            boolean matchType = type == 0 || (type == 1 && e.type != CoolantEntry.FLUID) || (type == 2 && e.type == CoolantEntry.FLUID);
            // An empty query matches every entry, since contains("") is true.
            String query = search.func_146179_b().trim().toLowerCase(Locale.ROOT);
            // Unavailable entries are left out whatever the filter or query.
            if (e.available && matchType && (e.key.toLowerCase(Locale.ROOT).contains(query) ||
                    name(e).toLowerCase(Locale.ROOT).contains(query))) out.add(e);
        }
        Collections.sort(out, new Comparator<CoolantEntry>() {
            @Override public int compare(CoolantEntry first, CoolantEntry second) {
                int compared = column == 0 ? name(first).compareToIgnoreCase(name(second))
                    : Float.compare(first.metric(column), second.metric(column));
                // Ties fall back to the key so the order holds steady between frames; descending
                // flips the whole result, tie-break included.
                if (compared == 0) compared = first.key.compareTo(second.key);
                return descending ? -compared : compared;
            }
        });
        // Clamps page to the last page: 25 rows give a last index of 24 / 10 = 2, so page 5
        // becomes 2; an empty list gives -1 / 10 = 0.
        page = Math.max(0, Math.min(page, Math.max(0, (out.size() - 1) / PAGE_SIZE)));
        return out;
    }

    private String value(CoolantEntry e, int column, boolean detailed) {
        float n = e.metric(column);
        // NaN and infinite metrics show as "?".
        if (Float.isNaN(n) || Float.isInfinite(n)) return "?";
        // Columns 1 and 2 are fractions shown as percents: 0.456 shows "46%" in the list and
        // "45.6%" in detail. Column 3 gets an "x" suffix, so 1.2345 shows "1.23x" or "1.235x".
        if (column <= 2) return String.format(Locale.ROOT, detailed ? "%.1f%%" : "%.0f%%", n * 100f);
        return String.format(Locale.ROOT, detailed ? "%.3f" : "%.2f", n) + (column == 3 ? "x" : "");
    }

    public void draw(int mx, int my) {
        // Dims the whole parent screen behind the panel.
        func_73734_a(0, 0, mc.field_71462_r.field_146294_l, mc.field_71462_r.field_146295_m, 0xB0101820);
        MachineTheme.frame(left, top, 276, 234);
        font.func_78276_b(tr("title"), left + 8, top + 8, MachineTheme.TEXT);
        back.func_146112_a(mc, mx, my);
        // The detail view replaces the list, but the back button is drawn first so it stays
        // usable.
        if (selected != null) { detail(); return; }
        MachineTheme.recess(left + 8, top + 25, 154, 19);
        search.func_146194_f();
        // Placeholder text appears only while the field is empty and unfocused.
        if (search.func_146179_b().isEmpty() && !search.func_146206_l())
            font.func_78276_b(tr("search"), left + 12, top + 30, MachineTheme.MUTED);
        filter.field_146126_j = tr("filter." + type);
        filter.func_146112_a(mc, mx, my);
        font.func_78276_b(tr("name") + (column == 0 ? (descending ? " -" : " +") : ""),
            left + 8, top + 49, MachineTheme.TEXT);
        // Metric headers start at left + 122, 36 pixels apart; click and the hover hint use the
        // same layout.
        for (int i = 1; i <= 4; i++)
            font.func_78276_b(tr("short." + i), left + 122 + (i - 1) * 36, top + 49,
                column == i ? MachineTheme.GREEN : MachineTheme.TEXT);
        List<CoolantEntry> all = rows();
        // Rows start at top + 62 with a 13-pixel pitch, matching the row hit test in click.
        for (int row = 0; row < PAGE_SIZE && page * PAGE_SIZE + row < all.size(); row++) {
            CoolantEntry e = all.get(page * PAGE_SIZE + row);
            int y = top + 62 + row * 13;
            boolean hover = mx >= left + 6 && mx < left + 270 && my >= y - 1 && my < y + 12;
            func_73734_a(left + 6, y - 1, left + 270, y + 12,
                hover ? 0xff445c43 : row % 2 == 0 ? 0xff1d3024 : 0xff263b2b);
            // Entries that are not usable are drawn in blue.
            int color = e.usable ? MachineTheme.TEXT : MachineTheme.BLUE;
            func_73734_a(left + 7, y, left + 9, y + 9, e.type == CoolantEntry.FLUID ? 0xff3f82ad : 0xff43805c);
            icon(e, left + 12, y, 11);
            font.func_78276_b(font.func_78269_a(name(e), 91), left + 27, y + 1, color);
            for (int i = 1; i <= 4; i++) font.func_78276_b(value(e, i, false),
                left + 122 + (i - 1) * 36, y + 1, MachineTheme.TEXT);
        }
        // Tells apart a catalog not yet complete from a filter that matches nothing.
        if (all.isEmpty()) font.func_78279_b(tr(CatalogNetwork.current(window) == null ? "loading" : "empty"),
            left + 8, top + 68, 256, MachineTheme.TEXT);
        // Enabled flags are recomputed each frame from the current page and row count.
        previous.field_146124_l = page > 0; next.field_146124_l = (page + 1) * PAGE_SIZE < all.size();
        previous.func_146112_a(mc, mx, my); next.func_146112_a(mc, mx, my);
        // Page count rounds up: 25 rows give 3; an empty list still shows 1.
        String pages = (page + 1) + " / " + Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE)
            + "  (" + all.size() + ")";
        font.func_78276_b(pages, left + (276 - font.func_78256_a(pages)) / 2, top + 204, MachineTheme.TEXT);
        String hint = tr("hint");
        if (my >= top + 46 && my < top + 60 && mx >= left + 122 && mx < left + 268)
            hint = tr("label." + (1 + Math.min(3, (mx - left - 122) / 36))) + ": " + tr("sort");
        font.func_78279_b(hint, left + 8, top + 219, 260, MachineTheme.MUTED);
    }

    private void detail() {
        icon(selected, left + 8, top + 26, 24);
        font.func_78276_b(font.func_78269_a(name(selected), 230), left + 38, top + 26, MachineTheme.TEXT);
        font.func_78276_b(font.func_78269_a(selected.key, 230), left + 38, top + 37, MachineTheme.MUTED);
        font.func_78276_b(font.func_78269_a(availability(selected), 230), left + 38, top + 48,
            selected.usable ? MachineTheme.GREEN : MachineTheme.MUTED);
        for (int i = 1; i <= 4; i++) {
            int y = top + 65 + (i - 1) * 30;
            MachineTheme.recess(left + 6, y - 2, 264, 29);
            font.func_78276_b(tr("label." + i) + ": " + value(selected, i, true), left + 10, y,
                MachineTheme.GREEN);
            font.func_78279_b(tr("effect." + i), left + 8, y + 10, 260, MachineTheme.MUTED);
        }
        font.func_78279_b(tr("context"), left + 8, top + 191, 260, MachineTheme.MUTED);
    }

    private void icon(CoolantEntry e, int x, int y, int size) {
        // State is pushed and popped in finally, so lighting, colour and transform are restored
        // even if item rendering throws.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_LIGHTING_BIT | GL11.GL_CURRENT_BIT);
        GL11.glPushMatrix();
        try {
            GL11.glColor4f(1f, 1f, 1f, 1f);
            if (e.icon != null) {
                // Items render at 16 pixels, so scaling by size / 16 fits the requested box; z 100
                // draws it above the row background.
                GL11.glTranslatef(x, y, 100f); GL11.glScalef(size / 16f, size / 16f, 1f);
                RenderHelper.func_74520_c();
                itemRenderer.func_82406_b(font, mc.func_110434_K(), e.icon, 0, 0);
            } else {
                RenderHelper.func_74518_a();
                Fluid fluid = e.type == CoolantEntry.FLUID ? FluidRegistry.getFluid(e.key) : null;
                if (fluid != null && fluid.getStillIcon() != null) {
                    int color = fluid.getColor();
                    // Unpacks the fluid's RGB colour to tint the still texture, with alpha forced
                    // to 1.
                    GL11.glColor4f((color >> 16 & 0xff) / 255f, (color >> 8 & 0xff) / 255f,
                        (color & 0xff) / 255f, 1f);
                    mc.func_110434_K().func_110577_a(TextureMap.field_110575_b);
                    func_94065_a(x, y, fluid.getStillIcon(), size, size);
                } else {
                    // With no item or fluid texture, three short lines are drawn instead, coloured
                    // differently for AIR entries.
                    int color = e.type == CoolantEntry.AIR ? 0xffa9c9c6 : 0xff000000 | MachineTheme.BLUE;
                    func_73734_a(x+1, y + size / 3, x + size - 1, y + size / 3 + 1, color);
                    func_73734_a(x + size / 3, y + size / 2, x + size, y + size / 2 + 1, color);
                    func_73734_a(x, y + size * 2 / 3, x + size * 2 / 3, y + size * 2 / 3 + 1, color);
                }
            }
        } finally { GL11.glPopMatrix(); GL11.glPopAttrib(); }
    }

    /**
     * Returns true when it consumed the back action by leaving the detail view; false lets the
     * host handle it.
     */
    public boolean back() { if (selected != null) { selected = null; return true; } return false; }
    public boolean click(int mx, int my, int button) {
        // Non-left clicks are swallowed with no effect.
        if (button != 0) return true;
        if (back.func_146116_c(mc, mx, my)) { back.func_146113_a(mc.func_147118_V()); return back(); }
        // In detail view, every click except back is ignored.
        if (selected != null) return true;
        search.func_146192_a(mx, my, button);
        // Cycles the filter 0, 1, 2, 0 and returns to the first page.
        if (filter.func_146116_c(mc, mx, my)) { type = (type + 1) % 3; page = 0; return true; }
        List<CoolantEntry> all = rows();
        // Rechecks the same conditions draw uses for the enabled flags before changing page.
        if (page > 0 && previous.func_146116_c(mc, mx, my)) { page--; return true; }
        if ((page + 1) * PAGE_SIZE < all.size() && next.func_146116_c(mc, mx, my)) { page++; return true; }
        if (my >= top + 46 && my < top + 60 && mx >= left + 8 && mx < left + 268) {
            // Clicks left of left + 122 pick the name column. A newly picked metric sorts
            // descending and name ascending; clicking the current column toggles the direction.
            int selectedColumn = mx < left + 122 ? 0 : 1 + Math.min(3, (mx - left - 122) / 36);
            if (column == selectedColumn) descending = !descending;
            else { column = selectedColumn; descending = column != 0; }
            page = 0; return true;
        }
        // Division truncates toward zero, so a click a few pixels above the first row would give
        // row 0; the my >= top + 62 check below rules that out.
        int row = (my - top - 62) / 13;
        if (mx >= left + 6 && mx < left + 270 && my >= top + 62 && row >= 0 && row < PAGE_SIZE &&
                page * PAGE_SIZE + row < all.size()) selected = all.get(page * PAGE_SIZE + row);
        return true;
    }
    /**
     * Typing returns to the first page only when the text field consumed the key, and is ignored
     * in detail view.
     */
    public void key(char c, int code) { if (selected == null && search.func_146201_a(c, code)) page = 0; }
    public void tick() { search.func_146178_a(); }
    public void wheel(int delta) { if (selected == null && delta != 0) {
        int pages = Math.max(0, (rows().size() - 1) / PAGE_SIZE);
        // A negative delta moves to the next page and a positive one back, clamped to the valid
        // range.
        page = Math.max(0, Math.min(pages, page + (delta < 0 ? 1 : -1)));
    }}
}
