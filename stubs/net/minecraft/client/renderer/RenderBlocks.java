// Stand-in for Minecraft's RenderBlocks: it keeps every face drawn with its bounds and icon (not available here)
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

public class RenderBlocks {
    public static final class Face {
        public final int side;
        public final double[] bounds;
        public final IIcon icon;

        Face(int side, double[] bounds, IIcon icon) {
            this.side = side;
            this.bounds = bounds;
            this.icon = icon;
        }
    }

    public final IBlockAccess field_147845_a;
    public IIcon field_147840_d;
    public double[] bounds = {0, 0, 0, 1, 1, 1};
    public final List<Face> faces = new ArrayList<Face>();

    public RenderBlocks(IBlockAccess world) { field_147845_a = world; }

    public void func_147782_a(double x0, double y0, double z0, double x1, double y1, double z1) { bounds = new double[] {x0, y0, z0, x1, y1, z1}; }

    /**
     * Ignores the block and resets to a full cube, unlike Minecraft, which copies the block's own
     * bounds.
     */
    public void func_147775_a(Block block) { bounds = new double[] {0, 0, 0, 1, 1, 1}; }

    public void func_147757_a(IIcon icon) { field_147840_d = icon; }

    public void func_147771_a() { field_147840_d = null; }

    /** All six faces with the override texture, else the block's icon for that side and its metadata there. */
    public boolean func_147784_q(Block block, int x, int y, int z) {
        // Draws all six faces with no lighting or side culling, unlike Minecraft, which skips the
        // faces its shouldSideBeRendered rejects.
        for (int side = 0; side < 6; side++) face(side, block.func_149691_a(side, field_147845_a.func_72805_g(x, y, z)));
        return true;
    }

    private void face(int side, IIcon icon) {
        faces.add(new Face(side, bounds.clone(), field_147840_d != null ? field_147840_d : icon));
        Tessellator.field_78398_a.faces.add(Tessellator.field_78398_a.color.clone());
    }

    public void func_147768_a(Block block, double x, double y, double z, IIcon icon) { face(0, icon); }
    public void func_147806_b(Block block, double x, double y, double z, IIcon icon) { face(1, icon); }
    public void func_147761_c(Block block, double x, double y, double z, IIcon icon) { face(2, icon); }
    public void func_147734_d(Block block, double x, double y, double z, IIcon icon) { face(3, icon); }
    public void func_147798_e(Block block, double x, double y, double z, IIcon icon) { face(4, icon); }
    public void func_147764_f(Block block, double x, double y, double z, IIcon icon) { face(5, icon); }
}
