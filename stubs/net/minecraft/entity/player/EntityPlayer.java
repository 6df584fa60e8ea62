// Stand-in for Minecraft's EntityPlayer (not available here)
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public final String name;
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final Container field_71069_bz;
    public Container field_71070_bA;
    private boolean sneaking;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        field_71069_bz = new Container() {
            public boolean func_75145_c(EntityPlayer player) { return true; }
        };
        field_71070_bA = field_71069_bz;
    }

    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }
    public ItemStack func_71045_bC() { return field_71071_by.func_70448_g(); }
    /**
     * Always true; Minecraft checks the player's edit permission and the held item.
     */
    public boolean func_82247_a(int x, int y, int z, int side, ItemStack stack) { return true; }

    /** The mod's GUI handler gives the server's container, which becomes the open one. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        Object element = handler == null ? null : handler.getServerGuiElement(id, this, world, x, y, z);
        if (element instanceof Container) field_71070_bA = (Container) element;
    }
}
