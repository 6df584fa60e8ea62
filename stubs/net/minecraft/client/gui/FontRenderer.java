// Stand-in for Minecraft's FontRenderer: 6 pixels a character, 4 a space (not available here)
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 9);
    /** Every string drawn, in order. */
    public final List<String> drawn = new ArrayList<String>();

    private static int width(char c) { return c == ' ' ? 4 : 6; }

    /** Formatting codes (a section sign and the next character) take no room. */
    public int func_78256_a(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') i++;
            else width += width(text.charAt(i));
        }
        return width;
    }

    public String func_78269_a(String text, int limit) {
        int width = 0, i = 0;
        for (; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') { i++; continue; }
            if (width + width(text.charAt(i)) > limit) break;
            width += width(text.charAt(i));
        }
        return text.substring(0, Math.min(i, text.length()));
    }

    /** Paints each character 6 pixels on (4 for a space); a colour with no alpha is opaque, as in the game. */
    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(text);
        Graphics2D g = Minecraft.func_71410_x().graphics();
        if (g != null) {
            g.setTransform(GL11.matrix);
            g.setFont(FONT);
            g.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
            for (int i = 0, cx = x; i < text.length(); i++) {
                if (text.charAt(i) == '\u00a7') { i++; continue; }
                g.drawString(String.valueOf(text.charAt(i)), cx, y + 7);
                cx += width(text.charAt(i));
            }
        }
        return x + func_78256_a(text);
    }

    /** Breaks at spaces so that each line fits the width; a lone long word is cut. */
    public List<String> func_78271_c(String text, int wrap) {
        List<String> lines = new ArrayList<String>();
        for (String paragraph : text.split("\n")) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (func_78256_a(next) <= wrap || line.isEmpty() && func_78269_a(word, wrap).equals(word)) { line = next; continue; }
                if (!line.isEmpty()) lines.add(line);
                while (func_78256_a(word) > wrap && !func_78269_a(word, wrap).isEmpty()) {
                    String cut = func_78269_a(word, wrap);
                    lines.add(cut);
                    word = word.substring(cut.length());
                }
                line = word;
            }
            lines.add(line);
        }
        return lines;
    }

    public void func_78279_b(String text, int x, int y, int wrap, int color) {
        for (String line : func_78271_c(text, wrap)) {
            func_78276_b(line, x, y, color);
            y += 9;
        }
    }
}
