// Stand-in for FML's RenderingRegistry (not available here)
package cpw.mods.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;

public final class RenderingRegistry {
    /** Vanilla render types end at 41; mods get ids after them. */
    private static int nextRenderId = 42;
    public static final Map<Integer, ISimpleBlockRenderingHandler> handlers = new LinkedHashMap<Integer, ISimpleBlockRenderingHandler>();

    private RenderingRegistry() {}

    public static void reset() {
        nextRenderId = 42;
        handlers.clear();
    }

    public static int getNextAvailableRenderId() { return nextRenderId++; }

    public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) {
        handlers.put(handler.getRenderId(), handler);
    }

    /** Draws the block at a position through the handler of its render type, as the world renderer does. */
    public static boolean renderWorldBlock(RenderBlocks renderer, IBlockAccess world, int x, int y, int z, Block block) {
        ISimpleBlockRenderingHandler handler = handlers.get(block.func_149645_b());
        return handler != null && handler.renderWorldBlock(world, x, y, z, block, block.func_149645_b(), renderer);
    }

    /** Draws the block as an item, when its handler draws it in 3D. */
    public static void renderInventoryBlock(RenderBlocks renderer, Block block, int meta) {
        ISimpleBlockRenderingHandler handler = handlers.get(block.func_149645_b());
        if (handler != null && handler.shouldRender3DInInventory(block.func_149645_b())) handler.renderInventoryBlock(block, meta, block.func_149645_b(), renderer);
    }
}
