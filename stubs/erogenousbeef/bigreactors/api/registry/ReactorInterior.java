// Stand-in for BigReactors' moderator registry (not available here)
package erogenousbeef.bigreactors.api.registry;

import erogenousbeef.bigreactors.api.data.ReactorInteriorData;

import java.util.HashMap;
import java.util.Map;

/** Moderators by ore-dictionary name (blocks) and by fluid name. */
public final class ReactorInterior {
    private static final Map<String, ReactorInteriorData> _reactorModeratorBlocks = new HashMap<String, ReactorInteriorData>();
    private static final Map<String, ReactorInteriorData> _reactorModeratorFluids = new HashMap<String, ReactorInteriorData>();

    private ReactorInterior() {}

    public static void clear() {
        _reactorModeratorBlocks.clear();
        _reactorModeratorFluids.clear();
    }

    public static void registerBlock(String oreName, float absorption, float heatEfficiency, float moderation, float heatConductivity) {
        _reactorModeratorBlocks.put(oreName, new ReactorInteriorData(absorption, heatEfficiency, moderation, heatConductivity));
    }

    public static void registerFluid(String fluidName, float absorption, float heatEfficiency, float moderation, float heatConductivity) {
        _reactorModeratorFluids.put(fluidName, new ReactorInteriorData(absorption, heatEfficiency, moderation, heatConductivity));
    }

    public static ReactorInteriorData getBlockData(String oreName) { return _reactorModeratorBlocks.get(oreName); }

    public static ReactorInteriorData getFluidData(String fluidName) { return _reactorModeratorFluids.get(fluidName); }
}
