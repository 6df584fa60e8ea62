// Stand-in for Minecraft's IIcon (not available here)
package net.minecraft.util;

public interface IIcon {
    String func_94215_i();
}
