// Stand-in for FML's RenderingRegistry (not available here)
package cpw.mods.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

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
}
