// Stand-in for Forge's FluidRegistry (not available here)
package net.minecraftforge.fluids;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.init.Blocks;

public final class FluidRegistry {
    private static final Map<String, Fluid> fluids = new LinkedHashMap<String, Fluid>();
    /**
     * Only water is registered in this stub; Forge also registers lava.
     */
    public static final Fluid WATER = new Fluid("water").setBlock(Blocks.field_150355_j);

    static { registerFluid(WATER); }

    private FluidRegistry() {}

    /** False when the name is taken. */
    public static boolean registerFluid(Fluid fluid) {
        if (fluids.containsKey(fluid.getName())) return false;
        fluids.put(fluid.getName(), fluid);
        return true;
    }

    public static Fluid getFluid(String name) { return name == null ? null : fluids.get(name); }
}
