/*
 * Maps reactor layouts to flat slot numbers and pockets to chunk positions. Cell slots pack x, z
 * and y into one int over a fixed 64-by-64-by-64 grid, followed by the fuel, waste, module and
 * inventory slots. accepts() decides which part kind may sit in a cell, and the version and legacy
 * methods translate slot numbers from older layouts.
 */
package dev.mellabex;

public final class PocketLayout {
    /**
     * CELLS is 4096 * 64 = 262144, so FUEL is 262144 and WASTE is 262145. LIMIT is 1024 * 1024,
     * which matches the 1024-wide id grid below.
     */
    public static final int LIMIT = 1_048_576, SIZE = 5, MAX_SIZE = 64, LAYER_CELLS = 64 * 64, CELLS = LAYER_CELLS * MAX_SIZE;
    public static final int FUEL = CELLS, WASTE = CELLS + 1, MODULE_1 = CELLS + 2, MODULE_2 = CELLS + 3, INVENTORY = CELLS + 4;
    public static final int CASING = 1, CONTROL = 2, SHELL_PART = 3, GLASS = 4, INTERIOR = 5;

    private PocketLayout() {}

    /**
     * Ordinary pockets sit two chunks apart on a 1024-column grid. Example: id 1025 gives chunk
     * (2, 2).
     */
    public static int chunkX(int id) { check(id); return id % 1024 * 2; }
    public static int chunkZ(int id) { check(id); return id / 1024 * 2; }

    public static int serviceChunkX(int id, boolean large) {
        check(id);
        // Large pockets start at chunk 62500 with a pitch of 6 chunks, which is enough for
        // chunkSpan(64) = (4 + 63) / 16 + 1 = 5. Example: id 1025 gives (62506, 62506).
        return large ? 62500 + id % 1024 * 6 : chunkX(id);
    }

    public static int serviceChunkZ(int id, boolean large) {
        check(id);
        return large ? 62500 + id / 1024 * 6 : chunkZ(id);
    }

    // Number of chunks covered by an extent that starts 4 blocks into a chunk.
    public static int chunkSpan(int extent) { return (4 + extent - 1) / 16 + 1; }

    private static void check(int id) {
        if (id < 0 || id >= LIMIT) throw new IllegalArgumentException("Invalid pocket ID: " + id);
    }

    /**
     * Cube sizes 5, 7 and 9 are the only ones the size-based accepts() allows.
     */
    public static boolean validSize(int size) { return size == 5 || size == 7 || size == 9; }
    public static boolean validExtent(int size) { return size >= SIZE && size <= MAX_SIZE; }

    public static boolean validShape(int width, int height, int depth) { return validExtent(width) && validExtent(height) && validExtent(depth); }
    /**
     * Example: slot(3, 2, 5) = 2 * 4096 + 5 * 64 + 3 = 8515, and x, y and z recover 3, 2 and 5.
     */
    public static int slot(int x, int y, int z) { return y * LAYER_CELLS + z * MAX_SIZE + x; }
    public static int x(int slot) { return slot % MAX_SIZE; }
    public static int y(int slot) { return slot / LAYER_CELLS; }
    public static int z(int slot) { return slot % LAYER_CELLS / MAX_SIZE; }
    public static boolean contains(int slot, int size) { return contains(slot, size, size, size); }
    /**
     * Rejects the fuel slot and every slot after it, since they are at or above CELLS.
     */
    public static boolean contains(int slot, int width, int height, int depth) { return slot >= 0 && slot < CELLS && x(slot) < width && y(slot) < height && z(slot) < depth; }
    public static boolean boundary(int slot) { return boundary(slot, SIZE); }
    public static boolean boundary(int slot, int size) { return boundary(slot, size, size, size); }
    public static boolean boundary(int slot, int width, int height, int depth) { return contains(slot, width, height, depth) && (x(slot) == 0 || x(slot) == width - 1 || y(slot) == 0 || y(slot) == height - 1 || z(slot) == 0 || z(slot) == depth - 1); }
    public static boolean frame(int slot) { return frame(slot, SIZE); }
    public static boolean frame(int slot, int size) { return frame(slot, size, size, size); }

    // A frame cell lies on at least two outer faces (edges and corners).
    public static boolean frame(int slot, int width, int height, int depth) {
        return contains(slot, width, height, depth) && ((x(slot) == 0 || x(slot) == width - 1 ? 1 : 0) + (y(slot) == 0 || y(slot) == height - 1 ? 1 : 0) + (z(slot) == 0 || z(slot) == depth - 1 ? 1 : 0)) >= 2;
    }

    public static boolean accepts(int slot, int kind) { return accepts(slot, kind, SIZE); }
    public static boolean accepts(int slot, int kind, int size) { return validSize(size) && accepts(slot, kind, size, size, size); }

    /**
     * Interior cells take only INTERIOR, and edge and corner cells take only CASING. Other face
     * cells take casing, shell parts or glass, and CONTROL only on the top layer.
     */
    public static boolean accepts(int slot, int kind, int width, int height, int depth) {
        if (!validShape(width, height, depth) || !contains(slot, width, height, depth)) return false;
        if (!boundary(slot, width, height, depth)) return kind == INTERIOR;
        if (frame(slot, width, height, depth)) return kind == CASING;
        return kind == CASING || kind == SHELL_PART || kind == GLASS || kind == CONTROL && y(slot) == height - 1;
    }

    public static int versionTwoSlot(int old) {
        // Old 5-cube slots were ordered x, then z, then y. Example: 37 becomes slot(2, 1, 2) =
        // 4226.
        if (old >= 0 && old < 125) return slot(old % 5, old / 25, old % 25 / 5);
        if (old == 125) return FUEL;
        if (old == 126) return WASTE;
        return -1;
    }

    public static int versionFourSlot(int old) {
        if (old >= 0 && old < 729) return slot(old % 9, old / 81, old % 81 / 9);
        // Old slots 729 to 732 become FUEL, WASTE, MODULE_1 and MODULE_2.
        return old >= 729 && old <= 732 ? FUEL + old - 729 : -1;
    }

    public static int legacySlot(int old) {
        // Old slots 0 to 26 fill the 3-cube interior offset by one, and 27 to 35 fill the middle
        // of layer 4. Example: 13 becomes (2, 2, 2), the centre of a 5-cube.
        if (old >= 0 && old < 27) return slot(old % 3 + 1, old / 9 + 1, old % 9 / 3 + 1);
        if (old >= 27 && old < 36) return slot((old - 27) % 3 + 1, 4, (old - 27) / 3 + 1);
        if (old == 36) return FUEL;
        if (old == 37) return WASTE;
        throw new IllegalArgumentException("Invalid legacy slot: " + old);
    }
}
