// Stand-in for Minecraft's CreativeTabs (not available here)
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs field_78028_d = new CreativeTabs("redstone");

    public final String label;

    public CreativeTabs(String label) { this.label = label; }
}
