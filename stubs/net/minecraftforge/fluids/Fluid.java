// Stand-in for Forge's Fluid (not available here)
package net.minecraftforge.fluids;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.IIcon;

public class Fluid {
    protected final String fluidName;
    protected Block block;
    protected IIcon stillIcon;
    protected int color = 0xFFFFFF;

    public Fluid(String name) { fluidName = name.toLowerCase(java.util.Locale.ENGLISH); }

    public final String getName() { return fluidName; }
    public Fluid setBlock(Block block) { this.block = block; return this; }
    public Block getBlock() { return block; }
    public String getUnlocalizedName() { return "fluid." + fluidName; }
    public String getLocalizedName() { return I18n.func_135052_a(getUnlocalizedName()); }
    public String getLocalizedName(FluidStack stack) { return getLocalizedName(); }
    public IIcon getStillIcon() { return stillIcon; }
    public int getColor() { return color; }
}
