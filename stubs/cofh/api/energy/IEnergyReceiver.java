// Stand-in for CoFH's IEnergyReceiver (not available here)
package cofh.api.energy;

import net.minecraftforge.common.util.ForgeDirection;

public interface IEnergyReceiver {
    boolean canConnectEnergy(ForgeDirection from);

    int receiveEnergy(ForgeDirection from, int maxReceive, boolean simulate);
}
