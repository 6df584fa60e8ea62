/*
 * Computes the pixel size of the reactor window from the reactor's grid dimensions, and the scale
 * needed to fit that window inside a canvas. Height grows by 18 for each row past five, and width
 * grows by 18 when the grid is ten wide. A tile adds a 20-pixel header band when it is advanced
 * and another when it is paged. The tile overloads clamp both sizes to ten, so larger grids change
 * only the header.
 */
package dev.mellabex;

/** Shared screen geometry for the reactor window. */
public final class ReactorScreenLayout {

    public static final int WIDTH = 318;

    private ReactorScreenLayout() {}

    public static int height(int sizeZ) {
        return 234 + extra(sizeZ);
    }

    public static int extra(int sizeZ) {
        return (sizeZ - 5) * 18;
    }

    public static boolean paged(ReactorTile tile) {
        return tile.sizeX() > 10 || tile.sizeZ() > 10;
    }

    public static int shift(ReactorTile tile) {
        // Only a width of ten or more adds a column: sizeX of 9 or less gives 0, and 10 or more
        // gives 18.
        return Math.max(0, Math.min(10, tile.sizeX()) - 9) * 18;
    }

    public static int width(ReactorTile tile) {
        return WIDTH + shift(tile);
    }

    public static int header(ReactorTile tile) {
        return (tile.isAdvanced() ? 20 : 0) + (paged(tile) ? 20 : 0);
    }

    public static int extra(ReactorTile tile) {
        return extra(Math.min(10, tile.sizeZ())) + header(tile);
    }

    public static int height(ReactorTile tile) {
        return 234 + extra(tile);
    }

    /** Only shrinks to fit, never enlarges. */
    public static float fitScale(int canvasWidth, int canvasHeight, int sizeZ) {
        return fitToHeight(canvasWidth, canvasHeight, height(sizeZ));
    }

    public static float fitScale(int canvasWidth, int canvasHeight, ReactorTile tile) {
        float fitWidth = Math.max(1, canvasWidth - 2) / (float) width(tile);
        float fitHeight = Math.max(1, canvasHeight - 2) / (float) height(tile);
        return Math.min(1.0F, Math.min(fitWidth, fitHeight));
    }

    private static float fitToHeight(int canvasWidth, int canvasHeight, int baseHeight) {
        return Math.min(1.0F, Math.min(Math.max(1, canvasWidth - 2) / (float) WIDTH,
                Math.max(1, canvasHeight - 2) / (float) baseHeight));
    }

    /**
     * Divides the raw extent by the scale and rounds up, so 100 at scale 0.5 gives 200; the result
     * is never below 1.
     */
    public static int canvasExtent(int rawExtent, float scale) {
        return Math.max(1, (int) Math.ceil(rawExtent / scale));
    }
}
