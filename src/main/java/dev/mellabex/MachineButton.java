/*
 * Client-side button drawn from stacked rectangles: a dark border, a body shaded by selected, by
 * enabled-and-hovered or by idle state, a light top edge and a dark bottom edge. An accent strip
 * appears on the left while field_146124_l or selected is true. The label is trimmed to fit,
 * centred, and dimmed when neither selected nor field_146124_l is true.
 */
package dev.mellabex;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

import org.lwjgl.opengl.GL11;

/** Beveled button drawn from flat rectangles, with an accent strip. */
@SideOnly(Side.CLIENT)
public final class MachineButton extends GuiButton {

    /**
     * Callers set selected; it takes precedence over hover shading. accent holds an RGB value
     * without a top byte.
     */
    public boolean selected;
    public int accent = MachineTheme.GREEN;

    public MachineButton(int id, int x, int y, int w, int h, String text) {
        super(id, x, y, w, h, text);
    }

    @Override
    public void func_146112_a(Minecraft mc, int mx, int my) {
        // Nothing is drawn while field_146125_m is false.
        if (!field_146125_m) {
            return;
        }
        // Half-open bounds, so the column at x plus width already counts as outside.
        boolean hover = mx >= field_146128_h && my >= field_146129_i
                && mx < field_146128_h + field_146120_f
                && my < field_146129_i + field_146121_g;
        GL11.glColor4f(1F, 1F, 1F, 1F);
        func_73734_a(field_146128_h, field_146129_i,
                field_146128_h + field_146120_f, field_146129_i + field_146121_g, 0xff111d16);
        func_73734_a(field_146128_h + 1, field_146129_i + 1,
                field_146128_h + field_146120_f - 1, field_146129_i + field_146121_g - 1,
                selected ? 0xff536742 : field_146124_l && hover ? 0xff536254 : 0xff34453a);
        func_73734_a(field_146128_h + 1, field_146129_i + 1,
                field_146128_h + field_146120_f - 1, field_146129_i + 2,
                selected ? 0xffc4da8a : 0xff7e8e77);
        func_73734_a(field_146128_h + 1, field_146129_i + field_146121_g - 2,
                field_146128_h + field_146120_f - 1, field_146129_i + field_146121_g - 1, 0xff243529);
        if (field_146124_l || selected) {
            // The top byte is ORed in because accent values such as MachineTheme.GREEN lack one.
            func_73734_a(field_146128_h + 2, field_146129_i + 3, field_146128_h + 3,
                    field_146129_i + field_146121_g - 3, 0xff000000 | accent);
        }
        // Trims to width minus 9, with a floor of 1, leaving room for the accent strip. A width of
        // 60 allows 51 units of text.
        String text = mc.field_71466_p.func_78269_a(field_146126_j, Math.max(1, field_146120_f - 9));
        int color = selected ? 0xe0efbc
                : field_146124_l ? MachineTheme.TEXT : 0x778879;
        mc.field_71466_p.func_78276_b(text,
                field_146128_h + (field_146120_f - mc.field_71466_p.func_78256_a(text)) / 2,
                field_146129_i + (field_146121_g - 8) / 2, color);
        // Called last, after all drawing, with the mouse position.
        func_146119_b(mc, mx, my);
    }
}
