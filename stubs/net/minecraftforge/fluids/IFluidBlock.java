// Stand-in for Forge's IFluidBlock (not available here)
package net.minecraftforge.fluids;

public interface IFluidBlock {
    Fluid getFluid();
}
