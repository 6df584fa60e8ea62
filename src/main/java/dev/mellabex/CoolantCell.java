/*
 * Item form of a single coolant portion: a Forge fluid container whose capacity is CELL_VOLUME. It
 * accepts fill and drain only while the stack holds one item, so stacked cells never gain or lose
 * fluid. Right-clicking a block whose tile entity is an IFluidHandler pours cells into it through
 * LiquidCoolants.pourIntoHandler. One cell moves per click, or the whole stack while func_70093_af
 * is true. The tooltip shows the contained fluid and four translated lines.
 */
package dev.mellabex;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidHandler;
import net.minecraftforge.fluids.ItemFluidContainer;

/** A single one-bucket coolant portion; it only fills and drains as a lone item. */
public final class CoolantCell extends ItemFluidContainer {

    public CoolantCell() {
        super(0, LiquidCoolants.CELL_VOLUME);
        func_77655_b("mellabex.coolant_cell");
        func_111206_d("mellabex:coolant_cell");
        func_77625_d(64);
    }

    /**
     * All items in a stack share one NBT tag, so filling or draining a stack larger than one would
     * change every item at once. Such calls therefore move nothing.
     */
    @Override public int fill(final ItemStack stack, final FluidStack fluid, final boolean commit) {
        return stack.field_77994_a == 1 ? super.fill(stack, fluid, commit) : 0;
    }
    @Override public FluidStack drain(final ItemStack stack, final int amount, final boolean commit) {
        return stack.field_77994_a == 1 ? super.drain(stack, amount, commit) : null;
    }

    @Override
    public boolean onItemUseFirst(final ItemStack stack, final EntityPlayer player,
            final World world, final int x, final int y, final int z, final int side,
            final float hitX, final float hitY, final float hitZ) {
        // When world.field_72995_K is true, the method returns false without touching anything.
        if (world.field_72995_K) {
            return false;
        }
        // Both permission checks must pass before any fluid moves. A cell without a full supported
        // portion is rejected before the pour.
        if (!player.func_82247_a(x, y, z, side, stack) || !world.func_72962_a(player, x, y, z)) {
            return false;
        }
        final TileEntity target = world.func_147438_o(x, y, z);
        if (!(target instanceof IFluidHandler) || LiquidCoolants.fluidForCell(stack) == null) {
            return false;
        }
        final ForgeDirection direction = ForgeDirection.getOrientation(side);
        // pourIntoHandler decrements field_77994_a once per accepted portion and returns the
        // count. For example, pouring a stack of 3 into a handler that takes 2 portions leaves 1
        // cell.
        final int moved = LiquidCoolants.pourIntoHandler(stack, (IFluidHandler) target, direction,
                player.func_70093_af() ? stack.field_77994_a : 1);
        if (moved > 0) {
            // If the held stack was emptied entirely, the current slot is cleared so no zero-count
            // stack stays in the inventory. The following update calls run only when at least one
            // portion moved.
            if (stack.field_77994_a == 0 && player.func_71045_bC() == stack) {
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
            }
            target.func_70296_d();
            world.func_147471_g(x, y, z);
            player.field_71071_by.func_70296_d();
            player.field_71069_bz.func_75142_b();
        }
        return moved > 0;
    }

    @Override @SideOnly(Side.CLIENT) @SuppressWarnings({"rawtypes", "unchecked"})
    public void func_77624_a(final ItemStack stack, final EntityPlayer player, final List lines, final boolean advanced) {
        // The fluid and amount line appears only when the cell holds fluid; the four gray lines
        // are always added.
        final FluidStack fluid = getFluid(stack);
        if (fluid != null) {
            lines.add(fluid.getLocalizedName() + " - " + fluid.amount + " mB");
        }
        // Tooltip lines come from four fixed translation keys under
        // item.mellabex.coolant_cell.
        for (String key : new String[] { "world", "inventory", "bucket", "bucket.note" }) {
            lines.add(EnumChatFormatting.GRAY
                    + I18n.func_135052_a("item.mellabex.coolant_cell." + key));
        }
    }
}
