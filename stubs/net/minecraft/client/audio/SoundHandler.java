// Stand-in for Minecraft's SoundHandler; it counts the sounds asked for (not available here)
package net.minecraft.client.audio;

public class SoundHandler {
    public int played;
}
