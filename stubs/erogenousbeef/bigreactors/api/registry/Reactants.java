// Stand-in for BigReactors' reactant registry (not available here)
package erogenousbeef.bigreactors.api.registry;

import erogenousbeef.bigreactors.common.BigReactors;

import net.minecraft.item.ItemStack;

public final class Reactants {
    private Reactants() {}

    public static boolean isFuel(ItemStack stack) { return stack != null && stack.func_77973_b() == BigReactors.ingotFuel; }
}
