/*
 * Upgrade module item whose tier is fixed at construction and selects its translation key and
 * texture name. matches lets other code test whether a stack is a module of one exact tier. The
 * tooltip adds a second translated line only for tier 2.
 */
package dev.mellabex;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Tiered expansion module item. */
public final class ExpansionModule extends Item {

    public final int tier;

    public ExpansionModule(int tier) {
        this.tier = tier;
        func_77655_b("mellabex.expansion" + tier);
        func_111206_d("mellabex:expansion_" + tier);
        func_77625_d(1);
        func_77637_a(CreativeTabs.field_78028_d);
    }

    public static boolean matches(ItemStack stack, int tier) {
        // Null stacks and non-module items return false, and a module of another tier never
        // matches. For example, a tier 1 module tested against tier 2 gives false.
        return stack != null && stack.func_77973_b() instanceof ExpansionModule
                && ((ExpansionModule) stack.func_77973_b()).tier == tier;
    }

    @SideOnly(Side.CLIENT) @SuppressWarnings({"rawtypes", "unchecked"})
    public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {
        lines.add(I18n.func_135052_a("item.mellabex.expansion" + tier + ".tip"));
        if (tier == 2) {
            lines.add(I18n.func_135052_a("item.mellabex.expansion2.requires"));
        }
    }
}
