// Stand-in for LWJGL's GL11: a matrix stack, an attribute stack and the colour (not available here)
package org.lwjgl.opengl;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

/** Screen drawing is flat, so the matrix is a 2D transform; rotations are counted, not applied. */
public final class GL11 {
    public static final int GL_CURRENT_BIT = 0x1, GL_LIGHTING_BIT = 0x40, GL_ENABLE_BIT = 0x2000;
    public static AffineTransform matrix = new AffineTransform();
    private static final Deque<AffineTransform> matrices = new ArrayDeque<AffineTransform>();
    private static final Deque<float[]> attributes = new ArrayDeque<float[]>();
    public static float[] color = {1, 1, 1, 1};
    public static int rotations;

    private GL11() {}

    public static void reset() {
        matrix = new AffineTransform();
        matrices.clear();
        attributes.clear();
        color = new float[] {1, 1, 1, 1};
        rotations = 0;
    }

    public static int depth() { return matrices.size() + attributes.size(); }

    public static void glPushMatrix() { matrices.push(new AffineTransform(matrix)); }

    public static void glPopMatrix() {
        if (matrices.isEmpty()) throw new IllegalStateException("Stack underflow");
        matrix = matrices.pop();
    }

    public static void glTranslatef(float x, float y, float z) { matrix.translate(x, y); }

    public static void glScalef(float x, float y, float z) { matrix.scale(x, y); }

    /**
     * Only counts the call; unlike OpenGL's glRotatef, the matrix is left unrotated.
     */
    public static void glRotatef(float angle, float x, float y, float z) { rotations++; }

    public static void glColor4f(float r, float g, float b, float a) { color = new float[] {r, g, b, a}; }

    /**
     * Ignores the mask and saves only the colour, whereas OpenGL saves every attribute group the
     * mask names.
     */
    public static void glPushAttrib(int mask) { attributes.push(color.clone()); }

    public static void glPopAttrib() {
        if (attributes.isEmpty()) throw new IllegalStateException("Stack underflow");
        color = attributes.pop();
    }
}
