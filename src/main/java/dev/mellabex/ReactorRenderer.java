/*
 * Supplies the reactor's block rendering for both placed blocks and item display by drawing each
 * box of ReactorShape.PARTS in turn. renderWorldBlock rotates each part by the value read from the
 * world at the block's position. renderInventoryBlock always passes facing 2, which rotate leaves
 * unturned, and turns the whole model with GL instead. Both cast the block to ReactorBlock to pick
 * a texture from each part's seventh entry. Both restore the renderer's shared texture and bounds
 * state in a finally block, so the next block is not drawn with the last part's settings.
 */
package dev.mellabex;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

import org.lwjgl.opengl.GL11;

/** Draws the reactor model part by part as a set of boxes. */
@SideOnly(Side.CLIENT)
public final class ReactorRenderer implements ISimpleBlockRenderingHandler {

    @Override
    public int getRenderId() {
        // The id comes from MellaBex.renderType, so it must match the render type the reactor
        // block reports for this handler to be chosen.
        return MellaBex.renderType;
    }

    @Override
    public boolean shouldRender3DInInventory(int modelId) {
        return true;
    }

    /** Draws every model part; an override texture already set on the renderer takes precedence. */
    @Override
    public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId,
            RenderBlocks renderBlocks) {
        // Captured before the loop because the loop replaces the renderer's texture for every
        // part; this saved value decides both which texture each part uses and what the finally
        // block puts back.
        IIcon override = renderBlocks.field_147840_d;
        try {
            for (double[] box : ReactorShape.PARTS) {
                // Facing values other than 3, 4 and 5 fall through rotate unturned; with facing 3,
                // a part spanning x 0 to 2 sixteenths ends up at 0.875 to 1.
                double[] rotation = ReactorShape.rotate(box, world.func_72805_g(x, y, z));
                renderBlocks.func_147782_a(rotation[0], rotation[1], rotation[2], rotation[3], rotation[4], rotation[5]);
                renderBlocks.func_147757_a(override != null ? override : ((ReactorBlock) block).modelIcon((int) box[6]));
                renderBlocks.func_147784_q(block, x, y, z);
            }
        } finally {
            if (override != null) {
                renderBlocks.func_147757_a(override);
            } else {
                renderBlocks.func_147771_a();
            }
            renderBlocks.func_147775_a(block);
        }
        return true;
    }

    /** Draws each part facing north with fixed per-face shading. */
    @Override
    public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderBlocks) {
        GL11.glPushMatrix();
        // Parts are laid out with their front toward -z, so this quarter-turn about the Y axis,
        // followed by centring the unit cube on the origin, sets which way the model faces in the
        // item view.
        GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        try {
            for (double[] box : ReactorShape.PARTS) {
                double[] rotation = ReactorShape.rotate(box, 2);
                renderBlocks.func_147782_a(rotation[0], rotation[1], rotation[2], rotation[3], rotation[4], rotation[5]);
                IIcon icon = ((ReactorBlock) block).modelIcon((int) box[6]);
                Tessellator tessellator = Tessellator.field_78398_a;
                tessellator.func_78382_b();
                // Each face gets its own fixed tint: 0.55 on the bottom, 1.0 on the top, 0.8 on
                // both z faces and 0.7 on both x faces, so the shape reads as lit without world
                // lighting.
                tessellator.func_78386_a(0.55F, 0.55F, 0.55F);
                tessellator.func_78375_b(0.0F, -1.0F, 0.0F);
                renderBlocks.func_147768_a(block, 0.0D, 0.0D, 0.0D, icon);
                tessellator.func_78386_a(1.0F, 1.0F, 1.0F);
                tessellator.func_78375_b(0.0F, 1.0F, 0.0F);
                renderBlocks.func_147806_b(block, 0.0D, 0.0D, 0.0D, icon);
                tessellator.func_78386_a(0.8F, 0.8F, 0.8F);
                tessellator.func_78375_b(0.0F, 0.0F, -1.0F);
                renderBlocks.func_147761_c(block, 0.0D, 0.0D, 0.0D, icon);
                tessellator.func_78375_b(0.0F, 0.0F, 1.0F);
                renderBlocks.func_147734_d(block, 0.0D, 0.0D, 0.0D, icon);
                tessellator.func_78386_a(0.7F, 0.7F, 0.7F);
                tessellator.func_78375_b(-1.0F, 0.0F, 0.0F);
                renderBlocks.func_147798_e(block, 0.0D, 0.0D, 0.0D, icon);
                tessellator.func_78375_b(1.0F, 0.0F, 0.0F);
                renderBlocks.func_147764_f(block, 0.0D, 0.0D, 0.0D, icon);
                // Each part is drawn as its own tessellator batch, begun and finished inside the
                // loop.
                tessellator.func_78381_a();
            }
        } finally {
            renderBlocks.func_147771_a();
            renderBlocks.func_147775_a(block);
            GL11.glPopMatrix();
            // Sets the GL colour back to opaque white after the matrix is restored, so later
            // drawing does not start from a leftover colour.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
