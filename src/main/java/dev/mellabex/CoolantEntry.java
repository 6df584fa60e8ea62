/*
 * Immutable row describing one reactor interior material: its kind (AIR, BLOCK or FLUID), its
 * registry key, four BigReactors stats, whether it exists in this instance and can be used, and an
 * optional icon stack. metric lets a table read a stat by column number.
 */
package dev.mellabex;

import net.minecraft.item.ItemStack;

public final class CoolantEntry {
    public static final int AIR = 0, BLOCK = 1, FLUID = 2;
    public final int type;
    public final String key;
    public final float absorption, efficiency, moderation, conductivity;
    public final boolean available, usable;
    /**
     * May be null, as for air or for a fluid with no registered one-bucket container.
     */
    public final ItemStack icon;

    public CoolantEntry(int type, String key, float absorption, float efficiency,
            float moderation, float conductivity, boolean available, boolean usable, ItemStack icon) {
        this.type = type;
        this.key = key;
        this.absorption = absorption;
        this.efficiency = efficiency;
        this.moderation = moderation;
        this.conductivity = conductivity;
        this.available = available;
        this.usable = usable;
        this.icon = icon;
    }

    public float metric(int column) {
        // Columns 1 to 4 map to the four stats; column 0 and any other value return 0, e.g. for a
        // name column.
        switch (column) {
            case 1: return absorption;
            case 2: return efficiency;
            case 3: return moderation;
            case 4: return conductivity;
            default: return 0F;
        }
    }
}
