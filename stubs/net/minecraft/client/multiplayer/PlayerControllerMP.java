// Stand-in for Minecraft's client-side player controller (not available here)
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP {
    public final EntityPlayer server;

    public PlayerControllerMP(EntityPlayer server) { this.server = server; }

    /** Sends a button id to the server's open container. */
    public void func_78756_a(int window, int button) {
        if (server.field_71070_bA.field_75152_c == window) server.field_71070_bA.func_75140_a(server, button);
    }

    /**
     * A slot click on the client's container, then on the server's, which then sends its changes;
     * the client gets the server's stack on the mouse.
     */
    public ItemStack func_78753_a(int window, int slot, int button, int mode, EntityPlayer player) {
        ItemStack result = player.field_71070_bA.func_75144_a(slot, button, mode, player);
        if (server.field_71070_bA.field_75152_c == window) {
            server.field_71070_bA.func_75144_a(slot, button, mode, server);
            server.field_71070_bA.func_75142_b();
        }
        ItemStack held = server.field_71071_by.func_70445_o();
        player.field_71071_by.func_70437_b(held == null ? null : held.func_77946_l());
        return result;
    }
}
