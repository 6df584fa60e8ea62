// Stand-in for Minecraft's EnumChatFormatting (not available here)
package net.minecraft.util;

public enum EnumChatFormatting {
    GRAY('7');

    private final char code;

    EnumChatFormatting(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}
