// Stand-in for Minecraft's Material (not available here)
package net.minecraft.block.material;

/**
 * A name only, without the game's material properties.
 */
public class Material {
    public static final Material field_151579_a = new Material("air");
    public static final Material field_151573_f = new Material("iron");
    public static final Material field_151586_h = new Material("water");
    public static final Material glass = new Material("glass");

    public final String name;

    public Material(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
