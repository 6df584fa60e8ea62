// Stand-in for Forge's config Property (not available here)
package net.minecraftforge.common.config;

public class Property {
    public final String name;
    private String value;
    public final String defaultValue;
    public String comment;

    public Property(String name, String value, String defaultValue) {
        this.name = name;
        this.value = value;
        this.defaultValue = defaultValue;
    }

    public String getString() { return value; }

    /** The stored number, or the default when the file holds no number. */
    public int getInt() { return getInt(Integer.parseInt(defaultValue)); }

    public int getInt(int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
