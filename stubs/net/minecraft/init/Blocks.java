// Stand-in for Minecraft's vanilla blocks (not available here)
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

public final class Blocks {
    public static final Block field_150350_a = new Block(Material.field_151579_a).func_149663_c("air");
    public static final Block field_150359_w = vanilla(new Block(Material.glass).func_149663_c("glass"));
    /**
     * Ice and snow use glass material here, unlike Minecraft's ice and crafted-snow materials.
     */
    public static final Block field_150432_aD = vanilla(new Block(Material.glass).func_149663_c("ice"));
    public static final Block field_150433_aE = vanilla(new Block(Material.glass).func_149663_c("snow"));
    public static final Block field_150355_j = new Block(Material.field_151586_h).func_149663_c("water");

    private Blocks() {}

    private static Block vanilla(Block block) {
        new ItemBlock(block);
        return block;
    }
}
