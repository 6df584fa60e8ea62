// Stand-in for Minecraft's Gui drawing helpers (not available here)
package net.minecraft.client.gui;

import net.minecraft.util.IIcon;

public class Gui {
    protected float field_73735_i;
    /** Rectangles filled since the last frame started. */
    public static int rects;

    public static void func_73734_a(int left, int top, int right, int bottom, int color) { rects++; }

    public void func_94065_a(int x, int y, IIcon icon, int width, int height) { rects++; }
}
