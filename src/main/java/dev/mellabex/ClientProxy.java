/*
 * Client-side proxy setup that reserves a block render id in MellaBex.renderType and registers the
 * reactor block renderer.
 */
package dev.mellabex;

import cpw.mods.fml.client.registry.RenderingRegistry;

public final class ClientProxy extends CommonProxy {
    @Override
    public void init() {
        MellaBex.renderType = RenderingRegistry.getNextAvailableRenderId();
        RenderingRegistry.registerBlockHandler(new ReactorRenderer());
    }
}
