// Stand-in for BigReactors' moderator data (not available here)
package erogenousbeef.bigreactors.api.data;

public class ReactorInteriorData {
    public final float absorption, heatEfficiency, moderation, heatConductivity;

    public ReactorInteriorData(float absorption, float heatEfficiency, float moderation, float heatConductivity) {
        this.absorption = absorption;
        this.heatEfficiency = heatEfficiency;
        this.moderation = moderation;
        this.heatConductivity = heatConductivity;
    }
}
