// Stand-in for Minecraft's GuiButton (not available here)
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;

public class GuiButton extends Gui {
    public int field_146127_k;
    public int field_146128_h, field_146129_i;
    protected int field_146120_f, field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true, field_146125_m = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        field_146120_f = width;
        field_146121_g = height;
        field_146126_j = text;
    }

    public void func_146112_a(Minecraft mc, int mx, int my) {
        if (!field_146125_m) return;
        // A flat grey box with the label always in 0xe0e0e0; the game draws a texture for each
        // state and colours the label for hover or disabled.
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, 0xff555555);
        mc.field_71466_p.func_78276_b(field_146126_j, field_146128_h + (field_146120_f - mc.field_71466_p.func_78256_a(field_146126_j)) / 2, field_146129_i + (field_146121_g - 8) / 2, 0xe0e0e0);
        func_146119_b(mc, mx, my);
    }

    protected void func_146119_b(Minecraft mc, int mx, int my) {}

    public boolean func_146116_c(Minecraft mc, int mx, int my) {
        return field_146124_l && field_146125_m && mx >= field_146128_h && my >= field_146129_i
                && mx < field_146128_h + field_146120_f && my < field_146129_i + field_146121_g;
    }

    public void func_146113_a(SoundHandler sounds) { sounds.played++; }
}
