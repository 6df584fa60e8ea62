// Stand-in for BigReactors' reactor part blocks (not available here)
package erogenousbeef.bigreactors.common.multiblock.block;

import erogenousbeef.bigreactors.common.multiblock.tileentity.TileEntityReactorAccessPort;
import erogenousbeef.bigreactors.common.multiblock.tileentity.TileEntityReactorPartBase;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * One class for the three kinds: the part block (metas 0 casing, 1 controller, 2 control rod,
 * 3 power tap, 4 access port), reactor glass and the fuel rod. Each cell holds a part tile; meta 4
 * holds an access port.
 */
public class BlockReactorPart extends BlockContainer {
    public static final int PART = 0, GLASS = 1, FUEL_ROD = 2;
    public static final int CASING = 0, CONTROLLER = 1, CONTROL_ROD = 2, POWER_TAP = 3, ACCESS_PORT = 4;
    public final int kind;

    public BlockReactorPart(int kind) {
        super(kind == GLASS ? Material.glass : Material.field_151573_f);
        this.kind = kind;
    }

    public TileEntity func_149915_a(World world, int meta) {
        return kind == PART && meta == ACCESS_PORT ? new TileEntityReactorAccessPort() : new TileEntityReactorPartBase();
    }
}
