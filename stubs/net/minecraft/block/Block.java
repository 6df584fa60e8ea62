// Stand-in for Minecraft's Block (not available here)
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class Block {
    public static final SoundType field_149769_e = new SoundType("stone");
    public static final SoundType field_149777_j = new SoundType("metal");

    protected final Material field_149764_J;
    protected IIcon field_149761_L;
    protected String field_149768_d;
    private String unlocalizedName = "tile.null";
    public float field_149782_v, field_149781_w;
    public SoundType field_149762_H = field_149769_e;
    public CreativeTabs tab;
    public String harvestTool;
    public int harvestLevel = -1;

    public Block(Material material) { field_149764_J = material; }

    public static Block func_149634_a(Item item) { return item instanceof ItemBlock ? ((ItemBlock) item).field_150939_a : null; }

    public Block func_149663_c(String name) { unlocalizedName = "tile." + name; return this; }
    public String func_149739_a() { return unlocalizedName; }
    public Block func_149658_d(String name) { field_149768_d = name; return this; }
    public Block func_149711_c(float hardness) { field_149782_v = hardness; return this; }
    /** Resistance is kept three times the given value, as the game does. */
    public Block func_149752_b(float resistance) { field_149781_w = resistance * 3.0F; return this; }
    public Block func_149672_a(SoundType sound) { field_149762_H = sound; return this; }
    public Block func_149647_a(CreativeTabs tab) { this.tab = tab; return this; }
    public void setHarvestLevel(String tool, int level) { harvestTool = tool; harvestLevel = level; }
    public Material func_149688_o() { return field_149764_J; }

    public void func_149651_a(IIconRegister register) { field_149761_L = register.func_94245_a(field_149768_d); }
    public IIcon func_149691_a(int side, int meta) { return field_149761_L; }
    public int func_149645_b() { return 0; }
    public boolean func_149662_c() { return true; }
    public boolean func_149686_d() { return true; }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {}

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) { return false; }

    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {}

    /** What breaking drops: the block's own item with the metadata as damage. */
    public ItemStack drop(int meta) {
        Item item = Item.func_150898_a(this);
        return item == null ? null : new ItemStack(item, 1, item.func_77614_k() ? meta : 0);
    }

    /**
     * Keeps only a name, unlike the game's sound type, which also holds a volume and a pitch.
     */
    public static class SoundType {
        public final String name;

        public SoundType(String name) { this.name = name; }
    }
}
