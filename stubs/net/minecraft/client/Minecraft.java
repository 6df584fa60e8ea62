// Stand-in for Minecraft's client (not available here)
package net.minecraft.client;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.storage.MapStorage;

import org.lwjgl.opengl.GL11;

/** The client of the integrated game: its player, the screen shown, the font and the controller. */
public class Minecraft {
    private static Minecraft instance = new Minecraft();

    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    private final TextureManager textures = new TextureManager();
    private final SoundHandler sounds = new SoundHandler();
    public GuiScreen field_71462_r;
    public EntityPlayer field_71439_g;
    public World field_71441_e;
    public PlayerControllerMP field_71442_b;
    public int displayWidth = 854, displayHeight = 480;
    public TextureMap[] atlases;
    /** The last frame drawn, window-sized, and where the mouse is in the window. */
    public BufferedImage frame;
    private Graphics2D graphics;
    private int mouseX, mouseY;

    public static Minecraft func_71410_x() { return instance; }

    public static void reset() { instance = new Minecraft(); }

    public TextureManager func_110434_K() { return textures; }

    public SoundHandler func_147118_V() { return sounds; }

    /**
     * The client joins the integrated server as this player: a client world that mirrors the
     * player's world, a client player in it, and a controller that reaches the server.
     */
    public void join(EntityPlayerMP player) {
        WorldProvider provider;
        try {
            provider = player.field_70170_p.field_73011_w.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        provider.field_76574_g = player.field_70170_p.field_73011_w.field_76574_g;
        field_71441_e = new World(provider, true, player.field_70170_p.func_72905_C(), new MapStorage());
        player.field_70170_p.watch(field_71441_e);
        field_71439_g = new EntityPlayer(field_71441_e, player.name);
        field_71442_b = new PlayerControllerMP(player);
        player.client = field_71439_g;
        atlases = TextureMap.stitch();
    }

    /** The game's automatic GUI scale: as large as still leaves 320 by 240 scaled pixels. */
    public int scale() {
        int scale = 1;
        while (displayWidth / (scale + 1) >= 320 && displayHeight / (scale + 1) >= 240) scale++;
        return scale;
    }

    public void resize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        if (field_71462_r != null) func_147108_a(field_71462_r);
    }

    /** Where a drawing call paints, or null outside a frame. */
    public Graphics2D graphics() { return graphics; }

    /** Draws the screen shown into a new window-sized image, with the mouse where it was last. */
    public void drawFrame() {
        frame = new BufferedImage(displayWidth, displayHeight, BufferedImage.TYPE_INT_ARGB);
        graphics = frame.createGraphics();
        GL11.reset();
        GL11.matrix.scale(scale(), scale());
        field_71466_p.drawn.clear();
        RenderItem.drawn.clear();
        try {
            int scale = scale();
            if (field_71462_r != null) field_71462_r.func_73863_a(mouseX / scale, mouseY / scale, 0F);
            if (GL11.depth() != 0) throw new IllegalStateException("GL stacks left unbalanced: " + GL11.depth());
        } finally {
            graphics.dispose();
            graphics = null;
        }
    }

    public void saveFrame(File file) throws IOException { ImageIO.write(frame, "png", file); }

    /** Input at a window point, scaled to the screen's own width and height as the game does. */
    public void click(int x, int y, int button) {
        mouseX = x;
        mouseY = y;
        if (field_71462_r != null) field_71462_r.press(x * field_71462_r.field_146294_l / displayWidth, y * field_71462_r.field_146295_m / displayHeight, button);
    }

    public void release(int x, int y, int button) {
        if (field_71462_r != null) field_71462_r.release(x * field_71462_r.field_146294_l / displayWidth, y * field_71462_r.field_146295_m / displayHeight, button);
    }

    public void moveMouse(int x, int y) {
        mouseX = x;
        mouseY = y;
    }

    /** One client tick: the screen shown updates. */
    public void func_71407_l() {
        if (field_71462_r != null) field_71462_r.func_73876_c();
    }

    /** Shows a screen at the window's scaled size; null closes the current one. */
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        int scale = scale();
        if (screen != null) screen.func_146280_a(this, (displayWidth + scale - 1) / scale, (displayHeight + scale - 1) / scale);
    }
}
