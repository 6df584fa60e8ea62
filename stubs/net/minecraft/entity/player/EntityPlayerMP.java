// Stand-in for Minecraft's server-side player, a container watcher (not available here)
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.NetworkRegistry;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICrafting {
    private int windowId;
    /** This player's side in the client, once the client has joined. */
    public EntityPlayer client;

    public EntityPlayerMP(World world, String name) {
        super(world, name);
        if (world != null) world.field_73010_i.add(this);
    }

    /**
     * The host's right click on a block face: the held item's onItemUseFirst, then the block's
     * onBlockActivated (skipped while sneaking with an item), then the held item's use, by which
     * an ItemBlock places its block on that face.
     */
    public boolean rightClick(int x, int y, int z, int side) {
        World w = field_70170_p;
        ItemStack held = func_71045_bC();
        boolean done = held != null && held.func_77973_b().onItemUseFirst(held, this, w, x, y, z, side, 0.5F, 0.5F, 0.5F)
                || (!func_70093_af() || held == null) && w.func_147439_a(x, y, z).func_149727_a(w, x, y, z, this, side, 0.5F, 0.5F, 0.5F)
                || held != null && held.func_77973_b().func_77648_a(held, this, w, x, y, z, side, 0.5F, 0.5F, 0.5F);
        if (held != null && held.field_77994_a <= 0 && func_71045_bC() == held) field_71071_by.func_70299_a(field_71071_by.field_70461_c, null);
        return done;
    }

    /** Breaks the block (its breakBlock, then removal) and drops its item. */
    public boolean breakBlock(int x, int y, int z) {
        World w = field_70170_p;
        Block block = w.func_147439_a(x, y, z);
        int meta = w.func_72805_g(x, y, z);
        if (block == Blocks.field_150350_a) return false;
        w.func_147468_f(x, y, z);
        ItemStack drop = block.drop(meta);
        if (drop != null) w.func_72838_d(new EntityItem(w, x + 0.5, y + 0.5, z + 0.5, drop));
        return true;
    }

    private int nextWindowId() { return windowId = windowId % 100 + 1; }

    /**
     * The server container opens with a new window id, then the client shows the screen that the
     * handler makes for the client's world with that window id, then the container is watched.
     */
    @Override
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        Container before = field_71070_bA;
        super.openGui(mod, id, world, x, y, z);
        if (field_71070_bA == before) return;
        field_71070_bA.field_75152_c = nextWindowId();
        if (client != null) {
            Object screen = NetworkRegistry.INSTANCE.getGuiHandler(mod).getClientGuiElement(id, client, client.field_70170_p, x, y, z);
            if (screen instanceof GuiContainer) {
                client.field_71070_bA = ((GuiContainer) screen).field_147002_h;
                client.field_71070_bA.field_75152_c = field_71070_bA.field_75152_c;
                Minecraft.func_71410_x().func_147108_a((GuiScreen) screen);
            }
        }
        field_71070_bA.func_75132_a(this);
    }

    /** The client's container for this window, if it has one open. */
    private Container clientContainer(Container container) {
        return client != null && client.field_71070_bA.field_75152_c == container.field_75152_c ? client.field_71070_bA : null;
    }

    public void func_71120_a(Container container) { func_71110_a(container, container.func_75138_a()); }

    public void func_71110_a(Container container, List<ItemStack> stacks) {
        Container c = clientContainer(container);
        if (c != null) for (int i = 0; i < stacks.size(); i++) c.func_75141_a(i, stacks.get(i) == null ? null : stacks.get(i).func_77946_l());
    }

    public void func_71111_a(Container container, int slot, ItemStack stack) {
        Container c = clientContainer(container);
        if (c != null) c.func_75141_a(slot, stack == null ? null : stack.func_77946_l());
    }

    /** The game sends a window property as a short. */
    public void func_71112_a(Container container, int id, int value) {
        Container c = clientContainer(container);
        if (c != null) c.func_75137_b(id, (short) value);
    }
}
