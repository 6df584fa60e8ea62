// Stand-in for Minecraft's RenderHelper; it keeps whether item lighting is on (not available here)
package net.minecraft.client.renderer;

public final class RenderHelper {
    public static boolean lighting;

    private RenderHelper() {}

    public static void func_74520_c() { lighting = true; }

    public static void func_74518_a() { lighting = false; }
}
