// Stand-in for Minecraft's GameSettings (not available here)
package net.minecraft.client.settings;

public class GameSettings {
    public boolean field_82882_x;
}
