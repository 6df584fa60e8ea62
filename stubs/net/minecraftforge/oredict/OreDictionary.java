// Stand-in for Forge's OreDictionary (not available here)
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public final class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;
    /**
     * Both lists start empty in this stub; Forge fills vanilla entries such as logWood and
     * plankWood when it starts.
     */
    private static final List<String> names = new ArrayList<String>();
    private static final Map<String, ArrayList<ItemStack>> ores = new HashMap<String, ArrayList<ItemStack>>();

    private OreDictionary() {}

    public static void reset() {
        names.clear();
        ores.clear();
    }

    public static int getOreID(String name) {
        if (!ores.containsKey(name)) {
            names.add(name);
            ores.put(name, new ArrayList<ItemStack>());
        }
        return names.indexOf(name);
    }

    public static String getOreName(int id) { return id >= 0 && id < names.size() ? names.get(id) : "Unknown"; }

    public static void registerOre(String name, Block block) { registerOre(name, new ItemStack(block, 1, WILDCARD_VALUE)); }

    public static void registerOre(String name, ItemStack stack) {
        getOreID(name);
        ores.get(name).add(stack.func_77946_l());
    }

    /** The live list of stacks under this name; an unknown name gets a new empty entry. */
    public static ArrayList<ItemStack> getOres(String name) {
        getOreID(name);
        return ores.get(name);
    }

    /** Ids of every name that holds this item with its damage, or with the wildcard. */
    public static int[] getOreIDs(ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) return new int[0];
        List<Integer> found = new ArrayList<Integer>();
        for (int id = 0; id < names.size(); id++)
            for (ItemStack ore : ores.get(names.get(id)))
                if (itemMatches(ore, stack)) { found.add(id); break; }
        int[] ids = new int[found.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = found.get(i);
        return ids;
    }

    public static boolean itemMatches(ItemStack target, ItemStack input) {
        if (target == null || input == null) return target == input;
        return target.func_77973_b() == input.func_77973_b()
                && (target.func_77960_j() == WILDCARD_VALUE || target.func_77960_j() == input.func_77960_j());
    }
}
