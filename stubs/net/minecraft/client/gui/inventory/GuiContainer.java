// Stand-in for Minecraft's GuiContainer (not available here)
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public abstract class GuiContainer extends GuiScreen {
    public final Container field_147002_h;
    protected int field_146999_f = 176, field_147000_g = 166;
    protected int field_147003_i, field_147009_r;
    /** Set by the host while shift is held. */
    public static boolean shiftDown;

    public GuiContainer(Container container) { field_147002_h = container; }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    protected abstract void func_146976_a(float partial, int mx, int my);

    protected void func_146979_b(int mx, int my) {}

    /** Background, buttons, slot stacks, then the foreground in the window's own coordinates, then the hovered stack's tooltip. */
    @Override
    public void func_73863_a(int mx, int my, float partial) {
        tooltips.clear();
        func_146976_a(partial, mx, my);
        super.func_73863_a(mx, my, partial);
        GL11.glPushMatrix();
        GL11.glTranslatef(field_147003_i, field_147009_r, 0);
        Slot hovered = null;
        for (Slot slot : field_147002_h.field_75151_b) {
            if (over(slot, mx, my)) hovered = slot;
            ItemStack stack = slot.func_75211_c();
            if (stack == null) continue;
            itemRender.func_82406_b(field_146289_q, field_146297_k.func_110434_K(), stack, slot.field_75223_e, slot.field_75221_f);
            String count = Integer.toString(stack.field_77994_a);
            if (stack.field_77994_a > 1) field_146289_q.func_78276_b(count, slot.field_75223_e + 17 - field_146289_q.func_78256_a(count), slot.field_75221_f + 9, 0xffffff);
        }
        func_146979_b(mx, my);
        GL11.glPopMatrix();
        // The held stack is not drawn at the mouse, as the game draws it; here it only keeps the
        // tooltip from showing.
        ItemStack held = field_146297_k.field_71439_g.field_71071_by.func_70445_o();
        if (held == null && hovered != null && hovered.func_75211_c() != null) func_146285_a(hovered.func_75211_c(), mx, my);
    }

    private boolean over(Slot slot, int mx, int my) {
        int x = mx - field_147003_i, y = my - field_147009_r;
        return x >= slot.field_75223_e - 1 && x < slot.field_75223_e + 17 && y >= slot.field_75221_f - 1 && y < slot.field_75221_f + 17;
    }

    /** A click on a slot goes to the player controller, as a shift-click (mode 1) while shift is held. */
    @Override
    protected void func_73864_a(int x, int y, int button) {
        super.func_73864_a(x, y, button);
        // Only a click on a slot is sent, while the game also sends clicks outside the window as
        // slot -999 to drop the held stack and handles drags and double clicks.
        for (Slot slot : field_147002_h.field_75151_b)
            if (over(slot, x, y)) {
                field_146297_k.field_71442_b.func_78753_a(field_147002_h.field_75152_c, slot.field_75222_d, button, shiftDown ? 1 : 0, field_146297_k.field_71439_g);
                return;
            }
    }
}
