// Stand-in for Minecraft's ItemBlock (not available here)
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    public final Block field_150939_a;

    public ItemBlock(Block block) {
        field_150939_a = block;
        blockItems.put(block, this);
    }

    /** A block with subtypes keeps the stack's damage as its metadata. */
    @Override public int func_77647_b(int damage) { return func_77614_k() ? damage : 0; }

    @Override public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }
}
