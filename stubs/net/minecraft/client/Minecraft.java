// Stand-in for Minecraft's client (not available here)
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.storage.MapStorage;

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
    }

    /** One client tick: the screen shown updates. */
    public void func_71407_l() {
        if (field_71462_r != null) field_71462_r.func_73876_c();
    }

    /** Shows a screen at the window's size; null closes the current one. */
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, displayWidth, displayHeight);
    }
}
