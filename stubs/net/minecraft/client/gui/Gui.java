// Stand-in for Minecraft's Gui drawing helpers: rectangles painted into the frame (not available here)
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IIcon;

import org.lwjgl.opengl.GL11;

public class Gui {
    /** Fills the rectangle, its corners in any order, with an ARGB colour through the current matrix. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        fill(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top), new Color(color, true));
    }

    static void fill(int x, int y, int w, int h, Color color) {
        Graphics2D g = Minecraft.func_71410_x().graphics();
        if (g == null) return;
        g.setTransform(GL11.matrix);
        g.setColor(color);
        g.fillRect(x, y, w, h);
    }

    /** The icon's area, tinted with the current GL colour. */
    public void func_94065_a(int x, int y, IIcon icon, int width, int height) {
        fill(x, y, width, height, new Color(GL11.color[0], GL11.color[1], GL11.color[2], GL11.color[3]));
    }
}
