// Stand-in for Minecraft's ResourceLocation (not available here)
package net.minecraft.util;

public class ResourceLocation {
    public final String domain, path;

    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        // Unlike the game's, the domain is not lowercased.
        domain = colon < 0 ? "minecraft" : location.substring(0, colon);
        path = location.substring(colon + 1);
    }

    @Override public String toString() { return domain + ":" + path; }
}
