// Stand-in for Minecraft's server-side player, a container watcher (not available here)
package net.minecraft.entity.player;

import java.util.List;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICrafting {
    private int windowId;

    public EntityPlayerMP(World world, String name) { super(world, name); }

    public int nextWindowId() { return windowId = windowId % 100 + 1; }

    @Override
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        Container before = field_71070_bA;
        super.openGui(mod, id, world, x, y, z);
        if (field_71070_bA != before) {
            field_71070_bA.field_75152_c = nextWindowId();
            field_71070_bA.func_75132_a(this);
        }
    }

    public void func_71120_a(Container container) { func_71110_a(container, container.func_75138_a()); }

    public void func_71110_a(Container container, List<ItemStack> stacks) {}

    public void func_71111_a(Container container, int slot, ItemStack stack) {}

    public void func_71112_a(Container container, int id, int value) {}
}
