// Stand-in for Minecraft's client (not available here)
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;

/** The client of the integrated game: its player, the screen shown, the font and the controller. */
public class Minecraft {
    private static Minecraft instance = new Minecraft();

    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    private final TextureManager textures = new TextureManager();
    private final SoundHandler sounds = new SoundHandler();
    public GuiScreen field_71462_r;
    public EntityPlayer field_71439_g;
    public PlayerControllerMP field_71442_b;
    public int displayWidth = 854, displayHeight = 480;

    public static Minecraft func_71410_x() { return instance; }

    public static void reset() { instance = new Minecraft(); }

    public TextureManager func_110434_K() { return textures; }

    public SoundHandler func_147118_V() { return sounds; }

    /** Shows a screen at the window's size; null closes the current one. */
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, displayWidth, displayHeight);
    }
}
