// Stand-in for Forge's ShapedOreRecipe (not available here)
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/**
 * Pattern rows, then pairs of a key character and its ingredient: an Item or Block (any damage),
 * an ItemStack, or an ore name (any stack under that name). Matches anywhere in the grid, mirrored
 * too.
 */
public class ShapedOreRecipe implements IRecipe {
    private final ItemStack output;
    private final Object[] input;
    private final int width, height;

    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        List<String> rows = new ArrayList<String>();
        int i = 0;
        while (i < recipe.length && recipe[i] instanceof String) rows.add((String) recipe[i++]);
        height = rows.size();
        width = rows.get(0).length();
        Map<Character, Object> keys = new HashMap<Character, Object>();
        for (; i + 1 < recipe.length; i += 2) {
            Object in = recipe[i + 1];
            Object ingredient = in instanceof String ? OreDictionary.getOres((String) in)
                    : in instanceof Item ? new ItemStack((Item) in, 1, OreDictionary.WILDCARD_VALUE)
                    : in instanceof Block ? new ItemStack((Block) in, 1, OreDictionary.WILDCARD_VALUE)
                    : in instanceof ItemStack ? ((ItemStack) in).func_77946_l() : null;
            if (ingredient == null) throw new IllegalArgumentException("Invalid shaped ore recipe ingredient: " + in);
            keys.put((Character) recipe[i], ingredient);
        }
        input = new Object[width * height];
        for (int r = 0; r < height; r++) for (int c = 0; c < width; c++) {
            char key = rows.get(r).charAt(c);
            if (key != ' ' && !keys.containsKey(key)) throw new IllegalArgumentException("Undefined key '" + key + "'");
            input[r * width + c] = keys.get(key);
        }
    }

    public ItemStack func_77571_b() { return output; }

    public int func_77570_a() { return input.length; }

    public ItemStack func_77572_b(InventoryCrafting grid) { return output.func_77946_l(); }

    public boolean func_77569_a(InventoryCrafting grid, World world) {
        for (int x = 0; x <= 3 - width; x++) for (int y = 0; y <= 3 - height; y++)
            if (matches(grid, x, y, false) || matches(grid, x, y, true)) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean matches(InventoryCrafting grid, int startX, int startY, boolean mirror) {
        for (int x = 0; x < 3; x++) for (int y = 0; y < 3; y++) {
            int dx = x - startX, dy = y - startY;
            Object target = null;
            if (dx >= 0 && dy >= 0 && dx < width && dy < height)
                target = input[mirror ? width - dx - 1 + dy * width : dx + dy * width];
            ItemStack slot = grid.func_70463_b(x, y);
            if (target instanceof ItemStack) {
                if (!OreDictionary.itemMatches((ItemStack) target, slot)) return false;
            } else if (target instanceof List) {
                boolean matched = false;
                for (ItemStack ore : (List<ItemStack>) target) matched |= OreDictionary.itemMatches(ore, slot);
                if (!matched) return false;
            } else if (slot != null) return false;
        }
        return true;
    }
}
