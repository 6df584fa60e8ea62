/*
 * Checks the mod's shaped reactor and module recipes, and its cell-plus-bucket recipe. Each case
 * fills a 3x3 crafting grid and asks GameRegistry.craft for the result, where null means no recipe
 * matched. craft reads a nine-character pattern row by row, with pairs of key character and stack.
 * Characters with no key, such as spaces, leave their grid slot empty.
 */
package dev.mellabex;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 2: the mod's recipes in a crafting grid. */
public class CraftingTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private Game game;

    @Before public void start() throws Exception { game = new Game(dir.getRoot()); }

    private ItemStack craft(String rows, Object... keys) {
        InventoryCrafting grid = new InventoryCrafting(3, 3);
        // Index i is read left to right, top to bottom: grid column i % 3, row i / 3.
        for (int i = 0; i < 9; i++) {
            char c = rows.charAt(i);
            // keys must alternate a Character and an ItemStack; any other order ends in a
            // ClassCastException.
            for (int k = 0; k < keys.length; k += 2)
                if ((Character) keys[k] == c) grid.func_70299_a(i, ((ItemStack) keys[k + 1]).func_77946_l());
        }
        return GameRegistry.craft(grid, game.world);
    }

    @Test
    public void shapedRecipes() {
        // The Game.part metas follow Game.layOut: 0 is casing, 1 controller, 2 control rod and 3
        // power tap.
        ItemStack casing = Game.part(0), diamond = new ItemStack(Items.field_151045_i), gold = new ItemStack(Items.field_151043_k);
        // Reactor: casing on the top row, power taps either side of a controller in the middle,
        // and a control rod at the bottom centre between casings.
        assertSame(MellaBex.reactor, net.minecraft.block.Block.func_149634_a(craft("CCCPDPCFC", 'C', casing, 'P', Game.part(3), 'D', Game.part(1), 'F', Game.part(2)).func_77973_b()));
        // Advanced reactor: diamonds in the corners, the item keyed E above and below, gold either
        // side, and a plain reactor in the centre.
        assertSame(MellaBex.advancedReactor, net.minecraft.block.Block.func_149634_a(craft("DEDGCGDED", 'D', diamond,
                'E', new ItemStack(Items.field_151079_bi), 'G', gold, 'C', new ItemStack(MellaBex.reactor)).func_77973_b()));
        assertSame(MellaBex.expansion1, craft("CRCRDRCRC", 'C', casing, 'R', new ItemStack(Items.field_151137_ax), 'D', diamond).func_77973_b());
        assertSame(MellaBex.expansion2, craft("CGCDMDCGC", 'C', casing, 'G', gold, 'D', diamond, 'M', new ItemStack(MellaBex.expansion1)).func_77973_b());
        // A controller where a casing belongs, and module II where module I belongs, give nothing.
        assertNull(craft("DCCPDPCFC", 'C', casing, 'P', Game.part(3), 'D', Game.part(1), 'F', Game.part(2)));
        assertNull(craft("CGCDMDCGC", 'C', casing, 'G', gold, 'D', diamond, 'M', new ItemStack(MellaBex.expansion2)));
    }

    @Test
    public void coolantCellAndBucketGiveAFilledBucket() {
        ItemStack cell = new ItemStack(MellaBex.coolantCell), bucket = new ItemStack(Items.field_151133_ar);
        // A cell with no fluid must not match, even next to a bucket.
        assertNull("an empty cell", craft("CB       ", 'C', cell, 'B', bucket));
        MellaBex.coolantCell.fill(cell, new FluidStack(FluidRegistry.WATER, 1000), true);
        // The cell and bucket sit in slots 1 and 4, not side by side, so the recipe is expected to
        // match wherever the two lie.
        assertSame(Items.field_151131_as, craft(" C  B    ", 'C', cell, 'B', bucket).func_77973_b());
        // The four nulls that follow require exactly one filled cell, one bucket and nothing else
        // in the grid.
        assertNull("no bucket", craft("C        ", 'C', cell));
        assertNull("two cells", craft("CBC      ", 'C', cell, 'B', bucket));
        assertNull("two buckets", craft("CBB      ", 'C', cell, 'B', bucket));
        assertNull("another item", craft("CBD      ", 'C', cell, 'B', bucket, 'D', new ItemStack(Items.field_151045_i)));
    }
}
