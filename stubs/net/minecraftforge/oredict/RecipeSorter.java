// Stand-in for Forge's RecipeSorter (not available here)
package net.minecraftforge.oredict;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RecipeSorter {
    public enum Category { UNKNOWN, SHAPELESS, SHAPED }

    public static final class Entry {
        public final Class<?> type;
        public final Category category;
        public final String dependencies;

        Entry(Class<?> type, Category category, String dependencies) {
            this.type = type;
            this.category = category;
            this.dependencies = dependencies;
        }
    }

    public static final Map<String, Entry> entries = new LinkedHashMap<String, Entry>();

    private RecipeSorter() {}

    public static void reset() { entries.clear(); }

    public static void register(String name, Class<?> type, Category category, String dependencies) {
        // This stub accepts the UNKNOWN category, which Forge rejects, and only records the entry
        // without sorting any recipes.
        if (entries.containsKey(name)) throw new IllegalArgumentException("Recipe sorter name taken: " + name);
        entries.put(name, new Entry(type, category, dependencies));
    }
}
