/*
 * Static drawing helpers for machine screens, each built only from func_73734_a rectangles, with
 * later calls covering earlier ones. frame draws a bordered panel with a title band and a bolt in
 * every corner. recess, slot, bar, vent and hazard draw sunken areas, item slot outlines, clamped
 * progress bars, stripe groups and diagonal stripes. The colour constants carry no top byte; bar
 * and MachineButton OR 0xff000000 into them before drawing.
 */
package dev.mellabex;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.Gui;

/** Shared flat-rectangle drawing helpers for machine screens. */
@SideOnly(Side.CLIENT)
public final class MachineTheme extends Gui {

    public static final int TEXT = 0xdce4d3;
    public static final int MUTED = 0x9aada0;
    public static final int GREEN = 0xb5d76b;
    public static final int AMBER = 0xe3bd62;
    public static final int BLUE = 0x83b8bb;

    private MachineTheme() {}

    public static void frame(final int x, final int y, final int w, final int h) {
        // Border layers are inset by 0, 1, 2 and 3. The title band runs from y plus 3 to y plus
        // 18, followed by a one-unit line.
        func_73734_a(x, y, x + w, y + h, 0xff101715);
        func_73734_a(x + 1, y + 1, x + w - 1, y + h - 1, 0xff929b91);
        func_73734_a(x + 2, y + 2, x + w - 2, y + h - 2, 0xff48554e);
        func_73734_a(x + 3, y + 3, x + w - 3, y + h - 3, 0xff59665b);
        func_73734_a(x + 3, y + 3, x + w - 3, y + 18, 0xff202c25);
        func_73734_a(x + 3, y + 18, x + w - 3, y + 19, 0xffa9ba87);
        func_73734_a(x + 4, y + h - 5, x + w - 4, y + h - 3, 0xff354339);
        // The 4-unit bolts sit 3 in from each corner; for w equal to 100, the right-hand bolts
        // start at x plus 93.
        bolt(x + 3, y + 3); bolt(x + w - 7, y + 3);
        bolt(x + 3, y + h - 7); bolt(x + w - 7, y + h - 7);
    }

    private static void bolt(final int x, final int y) {
        func_73734_a(x, y, x + 4, y + 4, 0xff1c2921);
        func_73734_a(x + 1, y + 1, x + 3, y + 3, 0xffa8b3a0);
        func_73734_a(x + 1, y + 2, x + 3, y + 3, 0xff66735f);
    }

    public static void recess(final int x, final int y, final int w, final int h) {
        func_73734_a(x, y, x + w, y + h, 0xff25342b);
        func_73734_a(x + 1, y + 1, x + w - 1, y + h - 1, 0xff121e17);
        // The light lower edge extends to x plus w, one unit past the inner body.
        func_73734_a(x + 1, y + h - 1, x + w, y + h, 0xff7f8c77);
    }

    public static void slot(final int x, final int y, final boolean boundary) {
        // x and y give the 16 by 16 item area, and the outline spans x minus 1 to x plus 17.
        // boundary switches to lighter fills.
        func_73734_a(x - 1, y - 1, x + 17, y + 17, 0xff111d15);
        func_73734_a(x, y, x + 16, y + 16, boundary ? 0xff61705d : 0xff34483a);
        func_73734_a(x + 1, y + 1, x + 15, y + 15, boundary ? 0xff4b5c48 : 0xff26392c);
        func_73734_a(x + 2, y + 14, x + 15, y + 15, 0xff71816a);
    }

    public static void bar(final int x, final int y, final int w, final int h, final float ratio, final int color) {
        recess(x, y, w, h);
        // The ratio is clamped to the range 0 to 1 across the inner w minus 2. For w equal to 52
        // and a ratio of 0.5, the fill is 25. A NaN ratio stays NaN through the clamp and casts to
        // 0, so nothing is filled.
        final int fill = (int) ((w - 2) * Math.max(0F, Math.min(1F, ratio)));
        if (fill > 0) {
            func_73734_a(x + 1, y + 1, x + 1 + fill, y + h - 1, 0xff000000 | color);
            func_73734_a(x + 1, y + 1, x + 1 + fill, y + 2, 0xffd4e4a0);
        }
    }

    public static void vent(final int x, final int y, final int w, final int count) {
        for (int i = 0; i < count; i++) {
            // Stripes repeat every 5 units: 2 dark, then 1 light shifted right by one unit, then 2
            // empty.
            func_73734_a(x, y + i * 5, x + w, y + i * 5 + 2, 0xff233126);
            func_73734_a(x + 1, y + i * 5 + 2, x + w, y + i * 5 + 3, 0xff7b8870);
        }
    }

    public static void hazard(final int x, final int y, final int w, final int h) {
        func_73734_a(x, y, x + w, y + h, 0xff263127);
        for (int yy = 0; yy < h; yy++) for (int xx = 0; xx < w; xx++) {
            // One rectangle per unit cell: cells where (xx plus yy) divided by 4 is even form
            // diagonal bands 4 units wide. A 40 by 8 area still tests 320 cells.
            if (((xx + yy) / 4) % 2 == 0) func_73734_a(x + xx, y + yy, x + xx + 1, y + yy + 1, 0xffc5aa58);
        }
    }
}
