// Stand-in for Minecraft's MathHelper (not available here)
package net.minecraft.util;

public final class MathHelper {
    private MathHelper() {}

    public static int func_76128_c(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }
}
