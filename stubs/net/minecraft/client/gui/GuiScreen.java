// Stand-in for Minecraft's GuiScreen (not available here)
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    protected FontRenderer field_146289_q;
    private GuiButton selected;
    protected static RenderItem itemRender = new RenderItem();
    /** Tooltips drawn in the last frame, each as its lines. */
    public final List<List<String>> tooltips = new ArrayList<List<String>>();

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {}

    public void func_73876_c() {}

    public void func_73863_a(int mx, int my, float partial) {
        for (GuiButton button : field_146292_n) button.func_146112_a(field_146297_k, mx, my);
    }

    protected void func_146284_a(GuiButton button) {}

    protected void func_73864_a(int x, int y, int button) {
        if (button != 0) return;
        for (GuiButton b : new ArrayList<GuiButton>(field_146292_n))
            if (b.func_146116_c(field_146297_k, x, y)) {
                selected = b;
                b.func_146113_a(field_146297_k.func_147118_V());
                func_146284_a(b);
            }
    }

    protected void func_146286_b(int x, int y, int button) {
        if (selected != null && button == 0) selected = null;
    }

    /** Escape (key 1) closes the screen. */
    protected void func_73869_a(char c, int key) {
        if (key == 1) field_146297_k.func_147108_a(null);
    }

    /**
     * Empty here, while the game's version reads the pending mouse event and calls the click and
     * release handlers.
     */
    public void func_146274_d() {}

    /** A dark box beside the mouse with one line of text under another. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void drawHoveringText(List lines, int x, int y, FontRenderer font) {
        if (lines.isEmpty()) return;
        tooltips.add(new ArrayList<String>(lines));
        int width = 0;
        for (Object line : lines) width = Math.max(width, font.func_78256_a((String) line));
        func_73734_a(x + 9, y - 15, x + 15 + width, y - 9 + lines.size() * 10, 0xf0100010);
        for (int i = 0; i < lines.size(); i++) font.func_78276_b((String) lines.get(i), x + 12, y - 12 + i * 10, -1);
    }

    public List<GuiButton> buttons() { return field_146292_n; }

    @SuppressWarnings("unchecked")
    protected void func_146285_a(ItemStack stack, int x, int y) {
        // Lines are passed as they are, while the game colours the first by rarity and the rest
        // grey.
        drawHoveringText(stack.func_82840_a(field_146297_k.field_71439_g, field_146297_k.field_71474_y.field_82882_x), x, y, field_146289_q);
    }

    /** The host's input: a press, a release, a key or a wheel turn at a point of this screen. */
    public void press(int x, int y, int button) { func_73864_a(x, y, button); }
    public void release(int x, int y, int button) { func_146286_b(x, y, button); }
    public void type(char c, int key) { func_73869_a(c, key); }

    public void wheel(int delta) {
        Mouse.eventDWheel = delta;
        try {
            func_146274_d();
        } finally {
            Mouse.eventDWheel = 0;
        }
    }
}
