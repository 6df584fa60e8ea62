// Stand-in for the BigReactors mod: its parts, fuel and moderator registry (not available here)
package erogenousbeef.bigreactors.common;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import erogenousbeef.bigreactors.api.registry.ReactorInterior;
import erogenousbeef.bigreactors.common.multiblock.block.BlockReactorPart;
import erogenousbeef.bigreactors.common.multiblock.tileentity.TileEntityReactorAccessPort;
import erogenousbeef.bigreactors.common.multiblock.tileentity.TileEntityReactorPartBase;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

@Mod(modid = "BigReactors", name = "Big Reactors", version = "0.4.3A")
public class BigReactors {
    /** Largest reactor extent on x and z, and in height, casing included; negative is unlimited. */
    public static int maximumReactorSize = 32;
    public static int maximumReactorHeight = 48;

    public static Block blockReactorPart, blockReactorGlass, blockYelloriumFuelRod, blockGraphite;
    public static Item ingotFuel, ingotWaste;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) {
        // The real mod reads these limits from its configuration file; here they are reset to
        // fixed values.
        maximumReactorSize = 32;
        maximumReactorHeight = 48;
        ReactorInterior.clear();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {
        blockReactorPart = new BlockReactorPart(BlockReactorPart.PART).func_149663_c("blockReactorPart");
        GameRegistry.registerBlock(blockReactorPart, "BRReactorPart");
        Item.func_150898_a(blockReactorPart).func_77627_a(true);
        String[] ores = {"reactorCasing", "reactorController", "reactorControlRod", "reactorPowerTap"};
        for (int meta = 0; meta < ores.length; meta++) OreDictionary.registerOre(ores[meta], new ItemStack(blockReactorPart, 1, meta));
        blockReactorGlass = new BlockReactorPart(BlockReactorPart.GLASS).func_149663_c("reactorGlass");
        GameRegistry.registerBlock(blockReactorGlass, "ReactorGlass");
        OreDictionary.registerOre("glassReactor", blockReactorGlass);
        blockYelloriumFuelRod = new BlockReactorPart(BlockReactorPart.FUEL_ROD).func_149663_c("yelloriumFuelRod");
        GameRegistry.registerBlock(blockYelloriumFuelRod, "YelloriumFuelRod");
        blockGraphite = new Block(net.minecraft.block.material.Material.field_151573_f).func_149663_c("blockGraphite");
        GameRegistry.registerBlock(blockGraphite, "GraphiteBlock");
        OreDictionary.registerOre("blockGraphite", blockGraphite);
        ingotFuel = new Item().func_77655_b("ingotYellorium");
        GameRegistry.registerItem(ingotFuel, "FuelIngot");
        ingotWaste = new Item().func_77655_b("ingotCyanite");
        GameRegistry.registerItem(ingotWaste, "WasteIngot");
        GameRegistry.registerTileEntity(TileEntityReactorPartBase.class, "BRReactorPartBase");
        GameRegistry.registerTileEntity(TileEntityReactorAccessPort.class, "BRReactorAccessPort");
        // Moderators: graphite is placeable here; iron has no block in this game, so it is listed but unavailable.
        ReactorInterior.registerBlock("blockGraphite", 0.1F, 0.5F, 2.0F, 0.6F);
        ReactorInterior.registerBlock("blockIron", 0.4F, 0.6F, 1.2F, 0.8F);
        ReactorInterior.registerFluid("water", 0.3F, 0.4F, 1.5F, 0.3F);
    }
}
