package dev.mellabex;

/** The reactor as a list of rotatable boxes, shared by the world and inventory rendering. */
public final class ReactorShape {

    /**
     * These values end up in PARTS as doubles and are read back with an int cast, so they must
     * stay whole numbers.
     */
    public static final int FRAME = 0;
    public static final int SIDE = 1;
    public static final int FRONT = 2;
    public static final int TOP = 3;
    public static final int CORE = 4;
    public static final int BASE = 5;

    /** {x0,y0,z0, x1,y1,z1, modelFace} in sixteenths of a block, front toward -z. */
    public static final double[][] PARTS = {
        {0, 0, 0, 16, 2, 16, FRAME},
        {3, 2, 3, 13, 14, 13, BASE},
        {0, 2, 0, 2, 14, 2, FRAME},
        {14, 2, 0, 16, 14, 2, FRAME},
        {0, 2, 14, 2, 14, 16, FRAME},
        {14, 2, 14, 16, 14, 16, FRAME},
        {0, 14, 0, 16, 16, 2, FRAME},
        {0, 14, 14, 16, 16, 16, FRAME},
        {0, 14, 2, 2, 16, 14, FRAME},
        {14, 14, 2, 16, 16, 14, FRAME},
        {2, 2, 14, 14, 14, 15, SIDE},
        {1, 2, 2, 2, 14, 14, SIDE},
        {14, 2, 2, 15, 14, 14, SIDE},
        {2, 3, 0, 3, 13, 2, FRAME},
        {13, 3, 0, 14, 13, 2, FRAME},
        {3, 2, 0, 13, 3, 2, FRAME},
        {3, 13, 0, 13, 14, 2, FRAME},
        {3, 3, 1, 13, 13, 2, FRONT},
        {4.5, 4, 0.5, 6, 12, 1, CORE},
        {7.25, 4, 0.5, 8.75, 12, 1, CORE},
        {10, 4, 0.5, 11.5, 12, 1, CORE},
        {2, 14, 2, 14, 15, 14, TOP},
    };

    private ReactorShape() {}

    /** Maps one part's north-facing corners into the given facing, as block-unit bounds. */
    public static double[] rotate(double[] box, int facing) {
        // Sixteenths become block units, so 8 becomes 0.5.
        double x0 = box[0] / 16.0D, y0 = box[1] / 16.0D, z0 = box[2] / 16.0D;
        double x1 = box[3] / 16.0D, y1 = box[4] / 16.0D, z1 = box[5] / 16.0D;
        // This is a half turn: x and z are mirrored, and min and max swap so each low bound stays
        // below its high bound. For example, x 0..2 becomes 14/16..1.
        if (facing == 3) {
            return new double[] { 1 - x1, y0, 1 - z1, 1 - x0, y1, 1 - z0 };
        }
        if (facing == 4) {
            // The x and z axes trade places, so the front, stored toward -z, ends up toward -x.
            return new double[] { z0, y0, 1 - x1, z1, y1, 1 - x0 };
        }
        if (facing == 5) {
            // The front ends up toward +x.
            return new double[] { 1 - z1, y0, x0, 1 - z0, y1, x1 };
        }
        // Facing 2 and every other value return the box unrotated. Height is never changed by any
        // facing.
        return new double[] { x0, y0, z0, x1, y1, z1 };
    }
}
