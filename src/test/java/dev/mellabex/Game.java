package dev.mellabex;

import cpw.mods.fml.common.Loader;

import erogenousbeef.bigreactors.common.BigReactors;

import java.io.File;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/** A new stand-in game with BigReactors and MellaBex loaded, the overworld and one player in it, whose client has joined. */
final class Game {
    final EntityPlayerMP player;
    final World world;

    Game(File dir) throws Exception {
        Loader.load(dir, BigReactors.class, MellaBex.class);
        DimensionManager.initDimension(0);
        world = DimensionManager.getWorld(0);
        world.func_147449_b(0, 63, 0, Blocks.field_150359_w);
        player = new EntityPlayerMP(world, "Player");
        player.func_70107_b(0.5, 64, 2.5);
        Minecraft.func_71410_x().join(player);
    }

    /** The player places the block on top of the glass at (0, 63, 0), facing the given yaw. */
    ReactorTile place(Block block, float yaw) {
        player.field_70177_z = yaw;
        hold(new ItemStack(block));
        player.rightClick(0, 63, 0, 1);
        return (ReactorTile) world.func_147438_o(0, 64, 0);
    }

    /** One server tick, then one client tick. */
    void tick() {
        net.minecraft.server.MinecraftServer.tick();
        Minecraft.func_71410_x().func_71407_l();
    }

    void hold(ItemStack stack) { player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack); }

    static ItemStack part(int meta) { return new ItemStack(BigReactors.blockReactorPart, 1, meta); }

    /**
     * Lays out a reactor in the tile's cube: casing round a column of fuel rods under a control rod,
     * an access port on the west, a power tap on the east and, if asked, a controller on the north.
     */
    static void layOut(ReactorTile tile, boolean controller) {
        int m = tile.size / 2, top = tile.size - 1;
        for (int slot = 0; slot < PocketLayout.CELLS; slot++) if (tile.boundary(slot)) tile.func_70299_a(slot, part(0));
        tile.func_70299_a(PocketLayout.slot(0, m, m), part(4));
        tile.func_70299_a(PocketLayout.slot(top, m, m), part(3));
        tile.func_70299_a(PocketLayout.slot(m, top, m), part(2));
        if (controller) tile.func_70299_a(PocketLayout.slot(m, m, 0), part(1));
        for (int y = 1; y < top; y++) tile.func_70299_a(PocketLayout.slot(m, y, m), new ItemStack(BigReactors.blockYelloriumFuelRod));
    }

    /** Counts the items of a kind lying dropped in the world. */
    int dropped(ItemStack kind) {
        int n = 0;
        for (Object o : world.field_72996_f)
            if (o instanceof EntityItem && ((EntityItem) o).func_92059_d().func_77969_a(kind)) n += ((EntityItem) o).func_92059_d().field_77994_a;
        return n;
    }
}
