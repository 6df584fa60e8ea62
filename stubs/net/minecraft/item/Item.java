// Stand-in for Minecraft's Item (not available here)
package net.minecraft.item;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class Item {
    /** Numeric ids, as stacks keep them in NBT and on the wire. */
    private static final List<Item> ids = new ArrayList<Item>();
    static final Map<Block, Item> blockItems = new IdentityHashMap<Block, Item>();

    private final int id;
    private String unlocalizedName = "item.null";
    protected String field_111218_cA;
    protected IIcon field_77791_bV;
    protected int field_77777_bU = 64;
    protected boolean field_77787_bX;
    public CreativeTabs tab;

    public Item() {
        // Ids follow construction order, unlike the game, where an item gets its id when it is
        // registered.
        synchronized (ids) { id = ids.size(); ids.add(this); }
    }

    public static Item func_150898_a(Block block) { return blockItems.get(block); }
    public static int func_150891_b(Item item) { return item == null ? 0 : item.id; }
    public static Item func_150899_d(int id) { return id >= 0 && id < ids.size() ? ids.get(id) : null; }

    public Item func_77655_b(String name) { unlocalizedName = "item." + name; return this; }
    public String func_77667_c(ItemStack stack) { return unlocalizedName; }
    public Item func_111206_d(String name) { field_111218_cA = name; return this; }
    public Item func_77625_d(int size) { field_77777_bU = size; return this; }
    public int func_77639_j() { return field_77777_bU; }
    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }
    public Item func_77627_a(boolean subtypes) { field_77787_bX = subtypes; return this; }
    public boolean func_77614_k() { return field_77787_bX; }
    public int func_77647_b(int damage) { return 0; }

    public void func_94581_a(IIconRegister register) { field_77791_bV = register.func_94245_a(field_111218_cA); }

    public String func_77653_i(ItemStack stack) { return I18n.func_135052_a(func_77667_c(stack) + ".name").trim(); }

    @SuppressWarnings("rawtypes")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {}

    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) { return false; }

    public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) { return false; }
}
