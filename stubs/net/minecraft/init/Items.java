// Stand-in for Minecraft's vanilla items (not available here)
package net.minecraft.init;

import net.minecraft.item.Item;

/**
 * Plain Items here, though the game gives pearls, redstone and buckets their own classes.
 */
public final class Items {
    public static final Item field_151045_i = new Item().func_77655_b("diamond");
    public static final Item field_151079_bi = new Item().func_77655_b("enderPearl").func_77625_d(16);
    public static final Item field_151043_k = new Item().func_77655_b("ingotGold");
    public static final Item field_151137_ax = new Item().func_77655_b("redstone");
    public static final Item field_151133_ar = new Item().func_77655_b("bucket").func_77625_d(16);
    public static final Item field_151131_as = new Item().func_77655_b("bucketWater").func_77625_d(1);

    private Items() {}
}
