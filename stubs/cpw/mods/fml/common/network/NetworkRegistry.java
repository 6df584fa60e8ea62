// Stand-in for FML's NetworkRegistry (not available here)
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NetworkRegistry {
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();
    public final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<String, SimpleNetworkWrapper>();
    /** GUI handlers by mod id. */
    public final Map<String, IGuiHandler> guiHandlers = new LinkedHashMap<String, IGuiHandler>();

    private NetworkRegistry() {}

    /**
     * FML's NetworkRegistry offers no reset; here the channel and handler tables can be cleared
     * between runs.
     */
    public void reset() {
        channels.clear();
        guiHandlers.clear();
    }

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (channels.containsKey(name)) throw new IllegalStateException("Channel name taken: " + name);
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(Loader.modId(mod), handler);
    }

    public IGuiHandler getGuiHandler(Object mod) { return guiHandlers.get(Loader.modId(mod)); }
}
