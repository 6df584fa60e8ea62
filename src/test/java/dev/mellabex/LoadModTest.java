/*
 * Loads BigReactors and MellaBex through Loader into a temporary root. It checks the written
 * config, the registered blocks, items, tile entities and recipes, the GUI handler and network
 * channel, the client proxy and renderer, and the chunk-loading callback. A second load after
 * editing the config checks the clamping. Other tests build service dimension 983 to check that it
 * is a void, and load an extra mod ahead of MellaBex that claims id 983, expecting loading to stop
 * with an IllegalStateException.
 */
package dev.mellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import erogenousbeef.bigreactors.common.BigReactors;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.init.Blocks;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.ChunkProviderFlat;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeChunkManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 1: MellaBex loads as FML loads it, after BigReactors. */
public class LoadModTest {
    @Rule public TemporaryFolder game = new TemporaryFolder();

    @Test
    public void loadWritesConfigAndRegistersEverything() throws Exception {
        Loader.load(game.getRoot(), BigReactors.class, MellaBex.class);
        // The config file sits under the game root, so each test reads one written in its own
        // folder.
        File cfg = new File(game.getRoot(), "config/mellabex.cfg");
        String text = new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8);
        // Default values written on the first load: service dimension 983 and 32 for each of the
        // three advanced sizes.
        assertTrue(text, text.contains("I:serviceDimension=983") && text.contains("I:maxWidth=32")
                && text.contains("I:maxHeight=32") && text.contains("I:maxDepth=32"));
        assertEquals(983, MellaBex.dimension);
        assertSame(PocketProvider.class, DimensionManager.getProviderClass(983));
        assertSame(MellaBex.reactor, GameRegistry.findBlock("mellabex", "compact_reactor"));
        assertSame(MellaBex.advancedReactor, GameRegistry.findBlock("mellabex", "advanced_compact_reactor"));
        assertSame(MellaBex.expansion1, GameRegistry.findItem("mellabex", "expansion_module_1"));
        assertSame(MellaBex.expansion2, GameRegistry.findItem("mellabex", "expansion_module_2"));
        assertSame(MellaBex.coolantCell, GameRegistry.findItem("mellabex", "coolant_cell"));
        assertSame(ReactorTile.class, GameRegistry.tileEntities.get("mellabex:reactor"));
        assertSame(AdvancedReactorTile.class, GameRegistry.tileEntities.get("mellabex:advanced_reactor"));
        // Five recipes: the reactor, the advanced reactor, both expansion modules and the
        // cell-with-bucket recipe that CraftingTest checks.
        assertEquals(5, GameRegistry.recipes.size());
        assertTrue(NetworkRegistry.INSTANCE.guiHandlers.get("mellabex") instanceof ReactorGuiHandler);
        assertNotNull(NetworkRegistry.INSTANCE.channels.get("mellabex"));
        assertTrue(MellaBex.proxy instanceof ClientProxy);
        assertTrue(RenderingRegistry.handlers.get(MellaBex.renderType) instanceof ReactorRenderer);
        DimensionManager.initDimension(0);
        // Forge returns a ticket only when the mod has registered a loading callback, so a
        // non-null ticket proves the callback is set.
        assertNotNull("the chunk-loading callback is set",
                ForgeChunkManager.requestTicket(MellaBex.instance, DimensionManager.getWorld(0), ForgeChunkManager.Type.NORMAL));

        // An edit in the file is read back, clamped to 5..64, and kept in the file.
        Files.write(cfg.toPath(), text.replace("I:maxWidth=32", "I:maxWidth=100").replace("I:maxDepth=32", "I:maxDepth=2").getBytes(StandardCharsets.UTF_8));
        // Worked clamp: a width of 100 reads as 64 and a depth of 2 reads as 5, while the file
        // still says 100.
        Loader.load(game.getRoot(), BigReactors.class, MellaBex.class);
        assertEquals(64, MellaBex.advancedMaxWidth);
        assertEquals(5, MellaBex.advancedMaxDepth);
        assertTrue(new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8).contains("I:maxWidth=100"));
    }

    /** Job 20: the service dimension is a flat void world with one biome, no sky, spawn or weather. */
    @Test
    public void serviceDimensionIsAVoid() throws Exception {
        Loader.load(game.getRoot(), BigReactors.class, MellaBex.class);
        DimensionManager.initDimension(0);
        // The overworld is set up before the service dimension, the same order NativeReactorTest
        // relies on.
        DimensionManager.initDimension(983);
        WorldServer pocket = DimensionManager.getWorld(983);
        WorldProvider provider = pocket.field_73011_w;
        assertTrue(provider instanceof PocketProvider);
        assertSame(pocket, provider.field_76579_a);
        assertTrue(provider.field_76576_e);
        // A single biome is expected even far from the origin, at (1000000, -5000).
        assertSame(BiomeGenBase.field_76772_c, provider.field_76578_c.func_76935_a(1000000, -5000));
        // The flat generator has one layer of block id 0, which is air, so the world is empty down
        // to y 0, as the next assert checks.
        assertEquals(Arrays.asList(0), ((ChunkProviderFlat) pocket.field_73020_y).layers);
        assertSame(Blocks.field_150350_a, pocket.func_147439_a(4, 0, 4));
        assertEquals("Compact Reactors Service", provider.func_80007_l());
        assertFalse(provider.func_76567_e() || provider.func_76566_a(0, 0) || provider.func_76569_d() || provider.canDoRainSnowIce(pocket.func_72938_d(0, 0)));
    }

    /** Takes the service dimension's id before MellaBex loads: the dimension, or only the provider type. */
    @Mod(modid = "occupier")
    public static class Occupier {
        /**
         * Static because Loader builds the mod instance itself, so the test can set this only
         * through a static field.
         */
        static boolean dimensionToo;

        @Mod.EventHandler
        public void preInit(FMLPreInitializationEvent e) {
            // Always claims provider type 983; with dimensionToo set it also registers dimension
            // 983.
            DimensionManager.registerProviderType(983, net.minecraft.world.WorldProvider.class, false);
            if (dimensionToo) DimensionManager.registerDimension(983, 983);
        }
    }

    @Test
    public void occupiedIdStopsLoading() throws Exception {
        // Both cases run in one test: with the dimension also taken, the dimension message is
        // expected, not the provider one, e.g. "MellaBex dimension ID occupied: 983".
        for (boolean dimension : new boolean[] {true, false}) {
            Occupier.dimensionToo = dimension;
            try {
                // Occupier is listed before MellaBex so that its preInit has claimed 983 by the
                // time MellaBex loads.
                Loader.load(game.getRoot(), BigReactors.class, Occupier.class, MellaBex.class);
                fail("loaded over an occupied id");
            } catch (IllegalStateException e) {
                assertEquals((dimension ? "MellaBex dimension ID occupied: " : "MellaBex provider ID occupied: ") + 983, e.getMessage());
            }
        }
    }
}
