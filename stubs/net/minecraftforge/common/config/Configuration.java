// Stand-in for Forge's Configuration (not available here)
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

/**
 * A file in Forge's form: "category {", then "I:name=value" lines with "#" comments above them,
 * then "}". Values edited in the file are kept on load and written back on save.
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();

    /**
     * Unlike Forge, whose constructor loads the file at once, this constructor does not read it,
     * so load() must be called before any get.
     */
    public Configuration(File file) { this.file = file; }

    public void load() {
        categories.clear();
        if (!file.exists()) return;
        try {
            Map<String, Property> category = null;
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.endsWith("{")) category = category(line.substring(0, line.length() - 1).trim());
                else if (line.equals("}")) category = null;
                else if (category != null && line.indexOf('=') > 2 && line.charAt(1) == ':') {
                    String name = line.substring(2, line.indexOf('='));
                    category.put(name, new Property(name, line.substring(line.indexOf('=') + 1), null));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private Map<String, Property> category(String name) {
        Map<String, Property> category = categories.get(name);
        if (category == null) categories.put(name, category = new TreeMap<String, Property>());
        return category;
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        Map<String, Property> values = category(category);
        Property loaded = values.get(key);
        Property property = new Property(key, loaded == null ? Integer.toString(defaultValue) : loaded.getString(), Integer.toString(defaultValue));
        property.comment = comment;
        values.put(key, property);
        return property;
    }

    /** The stored value clamped to min..max; the file keeps what it holds. */
    public int getInt(String name, String category, int defaultValue, int min, int max, String comment) {
        Property property = get(category, name, defaultValue, comment + " [range: " + min + " ~ " + max + ", default: " + defaultValue + "]");
        return Math.max(min, Math.min(max, property.getInt(defaultValue)));
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n");
        for (Map.Entry<String, Map<String, Property>> c : categories.entrySet()) {
            out.append('\n').append(c.getKey()).append(" {\n");
            for (Property p : c.getValue().values()) {
                if (p.comment != null) out.append("    # ").append(p.comment).append('\n');
                // Every property is written with the I: integer prefix in this stub; Forge writes
                // each with the prefix of its own type.
                out.append("    I:").append(p.name).append('=').append(p.getString()).append("\n\n");
            }
            out.setLength(out.length() - 1);
            out.append("}\n");
        }
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
