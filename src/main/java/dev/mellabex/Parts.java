/*
 * Classifies item stacks as Big Reactors parts, glass, interior material or fuel, and supplies
 * icon stacks. kind() feeds PocketLayout's slot rules by testing casing, control, shell part,
 * glass and then interior, with 0 meaning nothing placeable.
 */
package dev.mellabex;

import cpw.mods.fml.common.registry.GameRegistry;

import erogenousbeef.bigreactors.api.registry.Reactants;
import erogenousbeef.bigreactors.api.registry.ReactorInterior;
import erogenousbeef.bigreactors.common.BigReactors;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

final class Parts {
    /**
     * Indices 0–4 map to part metas 0, 1, 4, 3, 2. Index 5 is the first glassReactor ore, 6 is the
     * fuel rod, and anything else gives null.
     */
    static ItemStack helpIcon(int index) {
        // The array reorders part metas so that index order differs from meta order; for example,
        // index 2 gives meta 4.
        if (index >= 0 && index < 5) {
            Item item = Item.func_150898_a(reactorPart());
            return item == null ? null : new ItemStack(item, 1, (new int[]{0, 1, 4, 3, 2})[index]);
        }
        // Returns a one-item copy of the first usable glassReactor entry, and a wildcard damage
        // becomes 0 so the stack names one concrete variant. With no usable entry the result is
        // null.
        if (index == 5) for (ItemStack glass : OreDictionary.getOres("glassReactor")) if (glass != null && glass.func_77973_b() != null) {
            ItemStack icon = glass.func_77946_l(); icon.field_77994_a = 1; if (icon.func_77960_j() == OreDictionary.WILDCARD_VALUE) icon.func_77964_b(0); return icon;
        }
        if (index == 6) { Item item = Item.func_150898_a(BigReactors.blockYelloriumFuelRod); return item == null ? null : new ItemStack(item); }
        return null;
    }

    static boolean rod(ItemStack s) {
        return s != null && s.func_77973_b() == Item.func_150898_a(BigReactors.blockYelloriumFuelRod);
    }

    static Block reactorPart() {
        return GameRegistry.findBlock("BigReactors", "BRReactorPart");
    }

    /**
     * Meta 1 and meta 4 are the values NativeReactor treats as controller and access port.
     */
    static boolean part(ItemStack s, int meta) {
        return s != null && s.func_77973_b() == Item.func_150898_a(reactorPart()) && s.func_77960_j() == meta;
    }

    static int kind(ItemStack s) {
        if (s == null) return 0;
        if (part(s, 0)) return PocketLayout.CASING;
        if (part(s, 2)) return PocketLayout.CONTROL;
        if (part(s, 1) || part(s, 3) || part(s, 4)) return PocketLayout.SHELL_PART;
        // Glass is matched by the glassReactor ore name, and this test runs before the interior
        // test.
        for (int id : OreDictionary.getOreIDs(s)) if ("glassReactor".equals(OreDictionary.getOreName(id))) return PocketLayout.GLASS;
        return interior(s) ? PocketLayout.INTERIOR : 0;
    }

    static boolean fuel(ItemStack s) {
        return s != null && Reactants.isFuel(s);
    }

    /**
     * True for liquid-coolant cells even when they are not block items, for the fuel-rod block,
     * for three fixed vanilla blocks, and for any block whose ore name ReactorInterior knows.
     */
    static boolean interior(ItemStack s) {
        if (LiquidCoolants.fluidForCell(s) != null) return true;
        if (s == null || !(s.func_77973_b() instanceof ItemBlock)) return false;
        if (rod(s)) return true;
        Block b = Block.func_149634_a(s.func_77973_b());
        if (b == Blocks.field_150359_w || b == Blocks.field_150432_aD || b == Blocks.field_150433_aE) return true;
        for (int id : OreDictionary.getOreIDs(s)) if (ReactorInterior.getBlockData(OreDictionary.getOreName(id)) != null) return true;
        return false;
    }
}
