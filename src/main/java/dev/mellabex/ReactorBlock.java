/*
 * Defines the reactor block in a plain and an advanced form, which differ in name, hardness, icon
 * set and the tile entity they create. Placement stores a facing in meta that the icon lookup
 * reads back. Activation opens the GUI only when world.field_72995_K is false. Breaking lets the
 * tile run removed() and then spills copies of its occupied slots before the superclass handles
 * the removal.
 */
package dev.mellabex;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class ReactorBlock extends BlockContainer {
    private final boolean advanced;
    /**
     * Indexed as the names array in func_149651_a: 0 frame, 1 side, 2 front, 3 top, 4 core, 5
     * base.
     */
    @SideOnly(Side.CLIENT) private IIcon[] modelIcons;

    public ReactorBlock() { this(false); }

    public ReactorBlock(boolean advanced) {
        super(Material.field_151573_f);
        this.advanced = advanced;
        func_149663_c(advanced ? "mellabex.advanced_reactor" : "mellabex.reactor");
        func_149658_d("mellabex:reactor");
        func_149711_c(advanced ? 6 : 4); func_149752_b(20); func_149672_a(field_149777_j);
        func_149647_a(CreativeTabs.field_78028_d); setHarvestLevel("pickaxe", 1);
    }

    @SideOnly(Side.CLIENT) public void func_149651_a(IIconRegister registry) {
        String[] names = {"frame", "side", "front", "top", "core", "base"};
        modelIcons = new IIcon[names.length];
        for (int i = 0; i < names.length; i++) modelIcons[i] = registry.func_94245_a("mellabex:" + (advanced ? "advanced_reactor_" : "reactor_") + names[i]);
        // The side icon doubles as the block's default icon.
        field_149761_L = modelIcons[1];
    }

    @SideOnly(Side.CLIENT) public IIcon modelIcon(int material) { return modelIcons[material]; }

    // Top and bottom have their own icons; the facing stored in meta gets the front icon.
    @SideOnly(Side.CLIENT) public IIcon func_149691_a(int side, int meta) {
        // A meta outside 2 to 5 is treated as 2. Example: meta 5 gives side 5 the front icon and
        // sides 2 to 4 the side icon.
        return modelIcons[side == 1 ? 3 : side == 0 ? 5 : side == (meta >= 2 && meta <= 5 ? meta : 2) ? 2 : 1];
    }

    public int func_149645_b() { return MellaBex.renderType; }
    public boolean func_149662_c() { return false; }
    public boolean func_149686_d() { return false; }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
        // Yaw is rounded to quarter turns, and & 3 keeps negative yaws within 0 to 3. Example: yaw
        // 90 gives 1, so meta 5; yaw -90 gives -1 & 3 = 3, so meta 4.
        int rotation = MathHelper.func_76128_c(placer.field_70177_z * 4.0 / 360.0 + 0.5) & 3;
        world.func_72921_c(x, y, z, (new int[]{2, 5, 3, 4})[rotation], 2);
    }

    public TileEntity func_149915_a(World world, int meta) { return advanced ? new AdvancedReactorTile() : new ReactorTile(); }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K) player.openGui(MellaBex.instance, 0, world, x, y, z);
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
        TileEntity te = world.func_147438_o(x, y, z);
        if (!world.field_72995_K && te instanceof ReactorTile) {
            ReactorTile t = (ReactorTile) te; t.removed();
            for (int i : t.occupiedSlots()) {
                ItemStack s = t.func_70301_a(i);
                // Each slot is cleared after its copy is spawned, so the tile no longer holds the
                // spilled stack.
                if (s != null) { world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, s.func_77946_l())); t.func_70299_a(i, null); }
            }
        }
        super.func_149749_a(world, x, y, z, block, meta);
    }
}
