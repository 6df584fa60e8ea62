// Stand-in for Minecraft's Tessellator: it keeps the shade and normal of each face drawn (not available here)
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    public float[] color = {1, 1, 1};
    public float[] normal = {0, 0, 0};
    public boolean drawing;
    public final List<float[]> faces = new ArrayList<float[]>();

    public void func_78382_b() {
        if (drawing) throw new IllegalStateException("Already tesselating!");
        drawing = true;
    }

    public void func_78386_a(float r, float g, float b) { color = new float[] {r, g, b}; }

    public void func_78375_b(float x, float y, float z) { normal = new float[] {x, y, z}; }

    /**
     * Draws nothing and never clears the faces; Minecraft draws, then resets its buffer.
     */
    public int func_78381_a() {
        if (!drawing) throw new IllegalStateException("Not tesselating!");
        drawing = false;
        return faces.size();
    }
}
