// Stand-in for Minecraft's item renderer: a grey square for each stack, which it keeps (not available here)
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

public class RenderItem {
    /** Every stack drawn by any item renderer since the frame began. */
    public static final List<ItemStack> drawn = new ArrayList<ItemStack>();

    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
        if (stack == null) return;
        drawn.add(stack);
        Gui.func_73734_a(x + 1, y + 1, x + 15, y + 15, 0xff8b8b8b);
    }
}
