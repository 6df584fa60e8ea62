/*
 * Draws a client-only help overlay that lists reactor structure parts three to a page, each with
 * an icon, a translated name and a wrapped description. The owning screen calls draw() each frame
 * and passes mouse clicks and wheel movement here; click() returns false when the back button is
 * pressed so the caller can close the overlay. The page index, which the arrows and the wheel
 * change, is the only state that changes.
 */
package dev.mellabex;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class StructureHelp extends Gui {
    private static final String[] ENTRIES = {
        "casing", "controller", "access", "power", "control", "glass", "fuel"
    };
    private static final int PAGE_SIZE = 3;
    /**
     * Rounds up, so seven entries at three per page give (7 + 2) / 3 = 3 pages, the last holding
     * one entry.
     */
    private static final int PAGES = (ENTRIES.length + PAGE_SIZE - 1) / PAGE_SIZE;

    private final Minecraft mc = Minecraft.func_71410_x();
    private final RenderItem itemRenderer = new RenderItem();
    private final int left, top;
    private final GuiButton back, previous, next;
    private int page = 0;

    public StructureHelp(int left, int top) {
        this.left = left; this.top = top;
        back = new MachineButton(0, left + 214, top + 4, 54, 14,
                I18n.func_135052_a("gui.mellabex.catalog.back"));
        previous = new MachineButton(1, left + 8, top + 207, 28, 17, "<");
        next = new MachineButton(2, left + 240, top + 207, 28, 17, ">");
    }

    private String tr(String key) { return I18n.func_135052_a("gui.mellabex.structure." + key); }

    public void draw(int mouseX, int mouseY) {
        // Darkens the whole current screen before the frame is drawn over it.
        func_73734_a(0, 0, mc.field_71462_r.field_146294_l, mc.field_71462_r.field_146295_m, 0xB0101820);
        MachineTheme.frame(left, top, 276, 234);
        mc.field_71466_p.func_78276_b(tr("title"), left + 8, top + 8, MachineTheme.TEXT);
        back.func_146112_a(mc, mouseX, mouseY);

        // Stops early on the last page once the entries run out.
        for (int row = 0; row < PAGE_SIZE && page * PAGE_SIZE + row < ENTRIES.length; row++) {
            int index = page * PAGE_SIZE + row;
            String key = ENTRIES[index];
            // Rows are 49 pixels apart, and each recess is 47 pixels high.
            int y = top + 27 + row * 49;
            MachineTheme.recess(left + 6, y - 2, 264, 47);
            icon(Parts.helpIcon(index), left + 11, y + 9);
            // The name is trimmed to 232 pixels, while the body is wrapped to the same width.
            mc.field_71466_p.func_78276_b(mc.field_71466_p.func_78269_a(tr(key + ".name"), 232),
                left + 34, y, MachineTheme.GREEN);
            mc.field_71466_p.func_78279_b(tr(key + ".body"), left + 34, y + 11, 232, MachineTheme.TEXT);
        }
        mc.field_71466_p.func_78279_b(tr("note"), left + 8, top + 178, 260, MachineTheme.MUTED);
        // Arrows are enabled only when a page exists in their direction, and click() checks this
        // flag.
        previous.field_146124_l = page > 0; next.field_146124_l = page < PAGES - 1;
        previous.func_146112_a(mc, mouseX, mouseY); next.func_146112_a(mc, mouseX, mouseY);
        mc.field_71466_p.func_78276_b((page + 1) + " / " + PAGES, left + 120, top + 212, MachineTheme.TEXT);
    }

    private void icon(ItemStack stack, int x, int y) {
        if (stack == null) return;
        // Lighting, enable and colour state and the matrix are pushed and restored in finally, so
        // a failed item render cannot leak GL state into the rest of the GUI.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_LIGHTING_BIT | GL11.GL_CURRENT_BIT);
        GL11.glPushMatrix();
        try {
            GL11.glColor4f(1F, 1F, 1F, 1F);
            // The z offset of 100 draws the item above the panel behind it.
            GL11.glTranslatef(x, y, 100F);
            RenderHelper.func_74520_c();
            itemRenderer.func_82406_b(mc.field_71466_p, mc.func_110434_K(), stack, 0, 0);
        } finally { GL11.glPopMatrix(); GL11.glPopAttrib(); }
    }

    // Returns false when the help screen should be closed.
    public boolean click(int mouseX, int mouseY, int button) {
        // Only left clicks act; any other button keeps the overlay open.
        if (button != 0) return true;
        if (back.func_146116_c(mc, mouseX, mouseY)) return false;
        if (previous.field_146124_l && previous.func_146116_c(mc, mouseX, mouseY)) page--;
        if (next.field_146124_l && next.func_146116_c(mc, mouseX, mouseY)) page++;
        return true;
    }

    public void wheel(int delta) {
        // Scrolling up moves back a page, and the result is clamped to 0..PAGES-1.
        if (delta != 0) page = Math.max(0, Math.min(PAGES - 1, page + (delta > 0 ? -1 : 1)));
    }
}
