// Stand-in for FML's mod loader and the game's start (not available here)
package cpw.mods.fml.common;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.RecipeSorter;

import org.lwjgl.opengl.GL11;

/**
 * Does FML's part for a list of mod classes in dependency order: construct, inject the
 * {@code @Mod.Instance}, build the client proxy (the integrated game), every preInit, then every
 * init. Each load is a new game with empty registries.
 */
public final class Loader {
    public static final String BIG_REACTORS = "erogenousbeef.bigreactors.common.BigReactors";
    public static File gameDir = new File("run");
    /** The mod whose event handler is running; registrations are named after it. */
    public static String activeModId = "minecraft";
    public static final Map<String, Object> mods = new LinkedHashMap<String, Object>();

    private Loader() {}

    private static void newGame(File dir) {
        gameDir = dir;
        activeModId = "minecraft";
        mods.clear();
        GameRegistry.reset();
        OreDictionary.reset();
        RecipeSorter.reset();
        NetworkRegistry.INSTANCE.reset();
        RenderingRegistry.reset();
        DimensionManager.reset();
        ForgeChunkManager.reset();
        Minecraft.reset();
        GL11.reset();
    }

    /**
     * Takes the mod classes as given and in that order, where FML finds mods by scanning the mods
     * folder and class path and sorts them by their declared dependencies.
     */
    public static List<Object> load(File dir, Class<?>... classes) throws Exception {
        newGame(dir);
        List<Object> loaded = new ArrayList<Object>();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            Object instance = c.getDeclaredConstructor().newInstance();
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, instance);
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                // Always builds the clientSide class, where FML builds it only on a client and
                // builds serverSide on a dedicated server.
                if (proxy != null) f.set(null, Class.forName(proxy.clientSide()).getDeclaredConstructor().newInstance());
            }
            mods.put(mod.modid(), instance);
            loaded.add(instance);
        }
        File config = new File(dir, "config");
        for (Object mod : loaded) fire(mod, new FMLPreInitializationEvent(config, modId(mod)));
        // Stops after init, where FML goes on to send FMLPostInitializationEvent to every mod.
        for (Object mod : loaded) fire(mod, new FMLInitializationEvent());
        activeModId = "minecraft";
        return loaded;
    }

    public static String modId(Object mod) { return mod.getClass().getAnnotation(Mod.class).modid(); }

    private static void fire(Object mod, Object event) throws Exception {
        activeModId = modId(mod);
        for (Method m : mod.getClass().getDeclaredMethods())
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0] == event.getClass()) {
                m.setAccessible(true);
                try {
                    m.invoke(mod, event);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
                    throw e;
                }
            }
    }

    /** The start: loads BigReactors' stand-in, then the given mods, makes the overworld and a player. */
    public static void main(String[] args) throws Exception {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        classes.add(Class.forName(BIG_REACTORS));
        for (String name : args) classes.add(Class.forName(name));
        load(new File(System.getProperty("game.dir", "run")), classes.toArray(new Class<?>[0]));
        DimensionManager.initDimension(0);
        WorldServer overworld = DimensionManager.getWorld(0);
        EntityPlayerMP player = new EntityPlayerMP(overworld, "Player");
        Minecraft.func_71410_x().join(player);
        System.out.println("Mods: " + mods.keySet());
        System.out.println("Blocks: " + GameRegistry.blocks.keySet());
        System.out.println("Items: " + GameRegistry.items.keySet());
        System.out.println("Tile entities: " + GameRegistry.tileEntities.keySet());
        System.out.println("Recipes: " + GameRegistry.recipes.size());
        for (Object recipe : GameRegistry.recipes)
            System.out.println("  " + recipe.getClass().getSimpleName() + " -> " + ((net.minecraft.item.crafting.IRecipe) recipe).func_77571_b());
        System.out.println("Dimensions: " + DimensionManager.describe());
        System.out.println("GUI handlers: " + NetworkRegistry.INSTANCE.guiHandlers.keySet());
        System.out.println("Render handlers: " + RenderingRegistry.handlers.keySet());
        System.out.println("Player " + player.name + " in dimension " + overworld.field_73011_w.field_76574_g);
        for (net.minecraft.client.renderer.texture.TextureMap atlas : Minecraft.func_71410_x().atlases)
            System.out.println("Icons: " + atlas.icons.keySet() + (atlas.missing.isEmpty() ? "" : ", missing textures: " + atlas.missing));
        File[] configs = new File(gameDir, "config").listFiles();
        if (configs != null) for (File f : configs) System.out.println("Config: " + f.getAbsolutePath());
    }
}
