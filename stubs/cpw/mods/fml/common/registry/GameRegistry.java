// Stand-in for FML's GameRegistry (not available here)
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public final class GameRegistry {
    public static final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
    public static final Map<String, Item> items = new LinkedHashMap<String, Item>();
    public static final List<IRecipe> recipes = new ArrayList<IRecipe>();
    /** Tile entity ids as written to NBT, both ways. */
    public static final Map<String, Class<? extends TileEntity>> tileEntities = new LinkedHashMap<String, Class<? extends TileEntity>>();
    public static final Map<Class<? extends TileEntity>, String> tileEntityIds = new LinkedHashMap<Class<? extends TileEntity>, String>();

    private GameRegistry() {}

    /**
     * FML's GameRegistry has no such reset.
     */
    public static void reset() {
        blocks.clear();
        items.clear();
        recipes.clear();
        tileEntities.clear();
        tileEntityIds.clear();
    }

    /** Registers the block as "modid:name" together with an ItemBlock under the same name. */
    public static Block registerBlock(Block block, String name) {
        return registerBlock(block, ItemBlock.class, name);
    }

    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name) {
        String id = Loader.activeModId + ":" + name;
        if (blocks.containsKey(id)) throw new IllegalArgumentException("Block name taken: " + id);
        try {
            registerItem(itemClass.getConstructor(Block.class).newInstance(block), name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make the item of " + id, e);
        }
        blocks.put(id, block);
        return block;
    }

    public static void registerItem(Item item, String name) {
        String id = Loader.activeModId + ":" + name;
        if (items.containsKey(id)) throw new IllegalArgumentException("Item name taken: " + id);
        items.put(id, item);
    }

    /**
     * Recipes go to this list only, not to the vanilla crafting manager as in FML.
     */
    public static void addRecipe(IRecipe recipe) { recipes.add(recipe); }

    public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
        if (tileEntities.containsKey(id)) throw new IllegalArgumentException("Duplicate tile entity id: " + id);
        tileEntities.put(id, type);
        tileEntityIds.put(type, id);
    }

    public static Block findBlock(String modId, String name) { return blocks.get(modId + ":" + name); }

    public static Item findItem(String modId, String name) { return items.get(modId + ":" + name); }

    /** The crafting table's lookup: the first registered recipe that matches gives a copy of its result. */
    public static ItemStack craft(InventoryCrafting grid, World world) {
        // Unlike vanilla's crafting lookup, two damaged items of one kind are not combined into a
        // repaired one here.
        for (IRecipe recipe : recipes) if (recipe.func_77569_a(grid, world)) return recipe.func_77572_b(grid);
        return null;
    }
}
