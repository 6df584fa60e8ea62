/*
 * Forge mod entry point. preInit reads the config, reserves the configured dimension id for
 * PocketProvider and installs the forced-chunk restore callback. init sets up the catalog channel,
 * then registers blocks, items, the custom recipe type, tile entities and the GUI handler, runs
 * the sided proxy, and adds the shaped recipes. The static fields hold the registered objects and
 * config values for other classes to read.
 */
package dev.mellabex;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.oredict.RecipeSorter;
import net.minecraftforge.oredict.ShapedOreRecipe;

@Mod(modid = MellaBex.ID, name = "MellaBex", version = "0.4.1",
        dependencies = "required-after:BigReactors@[0.4.3A];required-after:CoFHCore",
        acceptedMinecraftVersions = "[1.7.10]")
public class MellaBex {
    public static final String ID = "mellabex";

    @Mod.Instance(ID)
    public static MellaBex instance;
    public static Block reactor, advancedReactor;
    public static ExpansionModule expansion1, expansion2;
    public static CoolantCell coolantCell;
    /**
     * Filled by ClientProxy.init with a reserved render id; stays 0 on a dedicated server.
     */
    public static int renderType = 0;
    @SidedProxy(
            clientSide = "dev.mellabex.ClientProxy",
            serverSide = "dev.mellabex.CommonProxy")
    public static CommonProxy proxy;
    /**
     * Set from the config in readConfiguration before preInit registers it.
     */
    public static int dimension;
    public static int advancedMaxWidth = 32;
    public static int advancedMaxHeight = 32;
    public static int advancedMaxDepth = 32;
    public static void readConfiguration(Configuration c) {
        c.load();
        // Default 983; changing it in an existing world detaches the dimension saved under the old
        // id.
        dimension = c.get("general", "serviceDimension", 983,
            "Reserved void dimension; keep this ID stable for existing worlds.").getInt();
        // getInt clamps the stored value to the range PocketLayout.SIZE to PocketLayout.MAX_SIZE,
        // so a bad config entry cannot go outside it.
        advancedMaxWidth = c.getInt("maxWidth", "advanced", 32, PocketLayout.SIZE, PocketLayout.MAX_SIZE,
            "Maximum advanced reactor X size including casing; also bounded by BigReactors.");
        advancedMaxHeight = c.getInt("maxHeight", "advanced", 32, PocketLayout.SIZE, PocketLayout.MAX_SIZE,
            "Maximum advanced reactor Y size including casing; also bounded by BigReactors.");
        advancedMaxDepth = c.getInt("maxDepth", "advanced", 32, PocketLayout.SIZE, PocketLayout.MAX_SIZE,
            "Maximum advanced reactor Z size including casing; also bounded by BigReactors.");
        // Saving writes back defaults and comments for any keys the file lacked.
        c.save();
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) {
        Configuration c = new Configuration(e.getSuggestedConfigurationFile());
        readConfiguration(c);
        // Fails at startup rather than sharing an id another mod already uses.
        if (DimensionManager.isDimensionRegistered(dimension))
            throw new IllegalStateException("MellaBex dimension ID occupied: " + dimension);
        // Registers PocketProvider under the same number as the dimension, with keepLoaded false,
        // and fails if that provider id is taken.
        if (!DimensionManager.registerProviderType(dimension, PocketProvider.class, false))
            throw new IllegalStateException("MellaBex provider ID occupied: " + dimension);
        DimensionManager.registerDimension(dimension, dimension);
        // NativeReactor.RestoreTickets receives this mod's saved forced-chunk tickets when a world
        // loads.
        ForgeChunkManager.setForcedChunkLoadingCallback(this, new NativeReactor.RestoreTickets());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {
        // The channel must exist before any send, and the client handler must be registered during
        // init.
        CatalogNetwork.init();
        reactor = new ReactorBlock();
        GameRegistry.registerBlock(reactor, "compact_reactor");
        advancedReactor = new ReactorBlock(true);
        GameRegistry.registerBlock(advancedReactor, "advanced_compact_reactor");
        expansion1 = new ExpansionModule(1);
        expansion2 = new ExpansionModule(2);
        GameRegistry.registerItem(expansion1, "expansion_module_1");
        GameRegistry.registerItem(expansion2, "expansion_module_2");
        coolantCell = new CoolantCell();
        GameRegistry.registerItem(coolantCell, "coolant_cell");
        // The custom recipe class is registered with the sorter before the recipe itself is added.
        RecipeSorter.register(ID + ":coolant_bucket", CoolantBucketRecipe.class,
            RecipeSorter.Category.SHAPELESS, "after:minecraft:shapeless");
        GameRegistry.addRecipe(new CoolantBucketRecipe());
        GameRegistry.registerTileEntity(ReactorTile.class, ID + ":reactor");
        GameRegistry.registerTileEntity(AdvancedReactorTile.class, ID + ":advanced_reactor");
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new ReactorGuiHandler());
        // Runs after the blocks exist; on the client this sets renderType and registers the
        // renderer.
        proxy.init();
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(reactor), "CCC", "PDP", "CFC",
            'C', "reactorCasing", 'P', "reactorPowerTap", 'D', "reactorController",
            'F', "reactorControlRod"));
        // The advanced reactor recipe uses the basic reactor block, so reactor must already be
        // created.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(advancedReactor), "DED", "GCG",
            "DED", 'D', Items.field_151045_i, 'E', Items.field_151079_bi,
            'G', Items.field_151043_k, 'C', reactor));
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(expansion1), "CRC", "RDR",
            "CRC", 'C', "reactorCasing", 'R', Items.field_151137_ax, 'D', Items.field_151045_i));
        // The second expansion module's recipe consumes a first module.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(expansion2), "CGC", "DMD",
            "CGC", 'C', "reactorCasing", 'G', Items.field_151043_k,
            'D', Items.field_151045_i, 'M', expansion1));
    }
}
