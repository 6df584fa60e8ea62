/*
 * Builds the list of reactor interior materials: an air entry first, then every block moderator,
 * then every fluid moderator from BigReactors' ReactorInterior, each turned into a CoolantEntry.
 * registry reads the private static maps by reflection and returns sorted copies, so entries come
 * out ordered by key within each kind. Later registry changes do not affect a built list. snapshot
 * finally drops entries whose material has no matching block item or registered fluid in this
 * instance.
 */
package dev.mellabex;

import erogenousbeef.bigreactors.api.data.ReactorInteriorData;
import erogenousbeef.bigreactors.api.registry.ReactorInterior;
import erogenousbeef.bigreactors.common.multiblock.helpers.RadiationHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Reader over BigReactors' coolant registry.  BigReactors keeps separate
 * block and fluid moderator maps, so this class reads both by reflection and
 * copies them at query time.
 */
public final class CoolantCatalog {

    private CoolantCatalog() {}

    @SuppressWarnings("unchecked")
    static Map<String, ReactorInteriorData> registry(final boolean fluids) {
        try {
            final Field field = ReactorInterior.class.getDeclaredField(
                    fluids ? "_reactorModeratorFluids" : "_reactorModeratorBlocks");
            field.setAccessible(true);
            final Map<?, ?> original = (Map<?, ?>) field.get(null);
            final TreeMap<String, ReactorInteriorData> copy = new TreeMap<>();
            for (Map.Entry<?, ?> e : original.entrySet()) {
                if (e.getKey() instanceof String
                        && e.getValue() instanceof ReactorInteriorData) {
                    final ReactorInteriorData d = (ReactorInteriorData) e.getValue();
                    copy.put((String) e.getKey(),
                            new ReactorInteriorData(d.absorption, d.heatEfficiency,
                                    d.moderation, d.heatConductivity));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read BigReactors 0.4.3A moderator registry", e);
        }
    }

    public static List<CoolantEntry> snapshot() {
        final ArrayList<CoolantEntry> list = new ArrayList<CoolantEntry>();
        // Air is always listed and always marked available and usable, with no icon.
        list.add(entry(CoolantEntry.AIR, "air", RadiationHelper.airData, true, true, null));
        for (Map.Entry<String, ReactorInteriorData> e : registry(false).entrySet()) {
            ItemStack icon = null;
            // The icon is the first ore-dictionary stack for the block key whose item is an
            // ItemBlock. WILDCARD_VALUE is replaced by 0 so the icon names one concrete variant. A
            // key with no such stack is marked unavailable and is filtered out below.
            for (ItemStack sample : OreDictionary.getOres(e.getKey())) {
                if (sample != null && sample.func_77973_b() instanceof ItemBlock) {
                    icon = new ItemStack(sample.func_77973_b(), 1,
                            sample.func_77960_j() == OreDictionary.WILDCARD_VALUE ? 0 : sample.func_77960_j());
                    break;
                }
            }
            // Being usable additionally requires Parts.interior to accept the icon.
            list.add(entry(CoolantEntry.BLOCK, e.getKey(), e.getValue(), icon != null, icon != null && Parts.interior(icon), icon));
        }
        for (Map.Entry<String, ReactorInteriorData> e : registry(true).entrySet()) {
            // A fluid entry is available when FluidRegistry knows the key, and usable only when
            // LiquidCoolants.supported accepts it. Its icon is the first one-bucket filled
            // container sampleContainer finds, possibly null.
            final Fluid fluid = FluidRegistry.getFluid(e.getKey());
            list.add(entry(CoolantEntry.FLUID, e.getKey(), e.getValue(), fluid != null,
                    LiquidCoolants.supported(fluid), LiquidCoolants.sampleContainer(fluid)));
        }
        return installedOnly(list);
    }

    /** Removes materials whose producers are not present in the current instance. */
    static List<CoolantEntry> installedOnly(final List<CoolantEntry> entries) {
        // Builds a new list in the same order; the input list is not modified.
        final ArrayList<CoolantEntry> installed = new ArrayList<CoolantEntry>();
        for (CoolantEntry entry : entries) {
            if (entry.available) {
                installed.add(entry);
            }
        }
        return installed;
    }

    /**
     * Maps the four stats in order, so heatEfficiency becomes efficiency and heatConductivity
     * becomes conductivity.
     */
    private static CoolantEntry entry(final int type, final String key, final ReactorInteriorData d,
            final boolean available, final boolean usable, final ItemStack icon) {
        return new CoolantEntry(type, key, d.absorption, d.heatEfficiency,
                d.moderation, d.heatConductivity, available, usable, icon);
    }
}
