/*
 * Crafting recipe that matches a grid holding exactly one CoolantCell stack and one
 * Items.field_151133_ar stack, in any slots, with every other slot empty, and outputs
 * LiquidCoolants.filledBucket for that cell. func_77569_a reuses func_77572_b, so a grid matches
 * exactly when a result is produced. A cell without a full supported portion makes filledBucket
 * return null, so the grid does not match.
 */
package dev.mellabex;

import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

/** One coolant portion plus an empty bucket yields one filled bucket. */
public final class CoolantBucketRecipe implements IRecipe {

    @Override
    public boolean func_77569_a(final InventoryCrafting grid, final World world) {
        return func_77572_b(grid) != null;
    }

    @Override
    public ItemStack func_77572_b(final InventoryCrafting grid) {
        ItemStack portion = null;
        boolean bucket = false;
        // Any second cell, second bucket, other item, or stack whose field_77994_a is zero or less
        // rejects the whole grid. For example, cell plus bucket plus any third item yields null.
        for (int i = 0; i < grid.func_70302_i_(); i++) {
            final ItemStack stack = grid.func_70301_a(i);
            if (stack == null) {
                continue;
            }
            if (stack.field_77994_a <= 0) {
                return null;
            }
            if (stack.func_77973_b() instanceof CoolantCell && portion == null) {
                portion = stack;
            } else if (stack.func_77973_b() == Items.field_151133_ar && !bucket) {
                bucket = true;
            } else {
                return null;
            }
        }
        // The bucket flag rules out a grid holding only a cell. A grid holding only a bucket
        // passes a null portion to filledBucket, which returns null.
        return bucket ? LiquidCoolants.filledBucket(portion) : null;
    }

    @Override
    public int func_77570_a() {
        return 2;
    }

    @Override
    public ItemStack func_77571_b() {
        return null;
    }
}
