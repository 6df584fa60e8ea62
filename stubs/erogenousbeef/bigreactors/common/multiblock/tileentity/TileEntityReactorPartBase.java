// Stand-in for BigReactors' reactor part tile (not available here)
package erogenousbeef.bigreactors.common.multiblock.tileentity;

import erogenousbeef.bigreactors.common.multiblock.MultiblockReactor;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Every part of a reactor holds one; all the parts of one connected reactor share its
 * MultiblockReactor. Each part saves the reactor's state, which a reactor takes back when its parts
 * connect again.
 */
public class TileEntityReactorPartBase extends TileEntity {
    public MultiblockReactor reactor;
    public NBTTagCompound saved;

    /** The reactor this part belongs to, found anew after any change to its structure. */
    public MultiblockReactor getReactorController() {
        if (field_145850_b == null || func_145837_r()) return null;
        if (reactor == null || !reactor.valid) MultiblockReactor.connect(this);
        return reactor;
    }

    @Override
    public void func_145845_h() {
        MultiblockReactor r = getReactorController();
        if (r != null) r.update(field_145850_b.totalTime);
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        if (reactor != null) reactor.valid = false;
    }

    /** A part that joins next to a reactor changes its structure. */
    @Override
    public void func_145829_t() {
        super.func_145829_t();
        if (field_145850_b == null) return;
        for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS) {
            TileEntity t = field_145850_b.func_147438_o(field_145851_c + d.offsetX, field_145848_d + d.offsetY, field_145849_e + d.offsetZ);
            if (t instanceof TileEntityReactorPartBase && ((TileEntityReactorPartBase) t).reactor != null)
                ((TileEntityReactorPartBase) t).reactor.valid = false;
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        NBTTagCompound state = saved;
        if (reactor != null) reactor.writeState(state = new NBTTagCompound());
        if (state != null) tag.func_74782_a("Reactor", state);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        saved = tag.func_74764_b("Reactor") ? tag.func_74775_l("Reactor") : null;
    }
}
