// Stand-in for Minecraft's ItemBlock (not available here)
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    public final Block field_150939_a;

    public ItemBlock(Block block) {
        field_150939_a = block;
        blockItems.put(block, this);
    }

    /** A block with subtypes keeps the stack's damage as its metadata. */
    @Override public int func_77647_b(int damage) { return func_77614_k() ? damage : 0; }

    /** Places the block against the clicked face, facing its placer, and uses up one of the stack. */
    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        x += side == 4 ? -1 : side == 5 ? 1 : 0;
        y += side == 0 ? -1 : side == 1 ? 1 : 0;
        z += side == 2 ? -1 : side == 3 ? 1 : 0;
        if (stack.field_77994_a <= 0 || !player.func_82247_a(x, y, z, side, stack) || world.func_147439_a(x, y, z) != Blocks.field_150350_a) return false;
        if (!world.func_147465_d(x, y, z, field_150939_a, func_77647_b(stack.func_77960_j()), 3)) return false;
        field_150939_a.func_149689_a(world, x, y, z, player, stack);
        stack.field_77994_a--;
        return true;
    }

    @Override public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }
}
