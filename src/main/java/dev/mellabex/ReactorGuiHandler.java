/*
 * Supplies the reactor screen for GUI id 0. The server side returns a container built from the
 * player's inventory and the ReactorTile at the coordinates, and the client side wraps a new
 * container in ReactorGui. Any other id or tile type yields null.
 */
package dev.mellabex;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class ReactorGuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer p, World w, int x, int y, int z) {
        TileEntity te = w.func_147438_o(x, y, z);
        return id == 0 && te instanceof ReactorTile ? new ReactorContainer(p.field_71071_by, (ReactorTile) te) : null;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Object getClientGuiElement(int id, EntityPlayer p, World w, int x, int y, int z) {
        TileEntity te = w.func_147438_o(x, y, z);
        return id == 0 && te instanceof ReactorTile ?
                new ReactorGui(new ReactorContainer(p.field_71071_by, (ReactorTile) te)) : null;
    }

}
