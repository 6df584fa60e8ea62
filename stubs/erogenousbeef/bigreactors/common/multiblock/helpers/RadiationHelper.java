// Stand-in for BigReactors' radiation helper: the moderator data of air (not available here)
package erogenousbeef.bigreactors.common.multiblock.helpers;

import erogenousbeef.bigreactors.api.data.ReactorInteriorData;

public final class RadiationHelper {
    public static final ReactorInteriorData airData = new ReactorInteriorData(0.1F, 0.25F, 1.1F, 0.05F);

    private RadiationHelper() {}
}
