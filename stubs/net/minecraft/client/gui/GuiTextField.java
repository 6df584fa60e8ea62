// Stand-in for Minecraft's GuiTextField (not available here)
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    public final int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
    private String text = "";
    private int maxLength = 32, color = 0xe0e0e0, cursorCounter;
    private boolean focused, background = true;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        field_146209_f = x;
        field_146210_g = y;
        field_146218_h = width;
        field_146219_i = height;
    }

    public void func_146203_f(int length) { maxLength = length; }
    public void func_146185_a(boolean drawBackground) { background = drawBackground; }
    public void func_146193_g(int color) { this.color = color; }
    public String func_146179_b() { return text; }
    public boolean func_146206_l() { return focused; }
    public void func_146178_a() { cursorCounter++; }

    public void func_146194_f() {
        // Only a grey frame, unlike the game's, which fills it black and insets the text 4 pixels,
        // centred vertically.
        if (background) func_73734_a(field_146209_f - 1, field_146210_g - 1, field_146209_f + field_146218_h + 1, field_146210_g + field_146219_i + 1, 0xffa0a0a0);
        font.func_78276_b(font.func_78269_a(text, field_146218_h) + (focused && cursorCounter / 6 % 2 == 0 ? "_" : ""), field_146209_f, field_146210_g, color);
    }

    /** A click focuses the field when it lands inside, and unfocuses it otherwise. */
    public void func_146192_a(int mx, int my, int button) {
        focused = mx >= field_146209_f && mx < field_146209_f + field_146218_h && my >= field_146210_g && my < field_146210_g + field_146219_i;
    }

    /** Only a focused field takes keys: backspace (14) deletes, printable characters are added. */
    public boolean func_146201_a(char c, int key) {
        if (!focused) return false;
        if (key == 14) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (c < ' ' || c == '\u00a7' || c == 127) return false;
        // Characters go only at the end, while the game inserts them at the cursor.
        if (text.length() < maxLength) text += c;
        return true;
    }
}
