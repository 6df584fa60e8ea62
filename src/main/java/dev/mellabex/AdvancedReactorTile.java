/*
 * Reactor tile variant that turns on the large pocket flag when built, reports itself as advanced
 * and supplies its own name key.
 */
package dev.mellabex;

public class AdvancedReactorTile extends ReactorTile {
    public AdvancedReactorTile() {
        largePocket = true;
    }

    @Override
    public boolean isAdvanced() {
        return true;
    }

    @Override
    public String func_145825_b() {
        return "tile.mellabex.advanced_reactor.name";
    }
}
