// Stand-in for Minecraft's server loop: one tick of every loaded world (not available here)
package net.minecraft.server;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.DimensionManager;

public final class MinecraftServer {
    private MinecraftServer() {}

    /** Every tile of every loaded world updates, then each player's open container sends its changes. */
    public static void tick() {
        Integer[] ids = DimensionManager.getIDs();
        for (int id : ids) DimensionManager.getWorld(id).tick();
        for (int id : ids) for (EntityPlayer player : DimensionManager.getWorld(id).field_73010_i) player.field_71070_bA.func_75142_b();
    }
}
