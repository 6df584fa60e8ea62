// Stand-in for Minecraft's ItemStack (not available here)
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public int field_77994_a;
    private final Item item;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) { this(item, 1, 0); }
    public ItemStack(Item item, int size) { this(item, size, 0); }
    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = Math.max(0, damage);
    }
    public ItemStack(Block block) { this(block, 1, 0); }
    public ItemStack(Block block, int size, int damage) { this(Item.func_150898_a(block), size, damage); }

    public Item func_77973_b() { return item; }
    public int func_77960_j() { return damage; }
    public void func_77964_b(int damage) { this.damage = Math.max(0, damage); }
    public int func_77976_d() { return item.func_77639_j(); }
    public boolean func_77942_o() { return tag != null; }
    public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(NBTTagCompound tag) { this.tag = tag; }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        if (tag != null) copy.tag = (NBTTagCompound) tag.func_74737_b();
        return copy;
    }

    public ItemStack func_77979_a(int amount) {
        ItemStack part = func_77946_l();
        part.field_77994_a = amount;
        field_77994_a -= amount;
        return part;
    }

    /** Same item and damage; count and tags are not compared. */
    public boolean func_77969_a(ItemStack other) { return other != null && item == other.item && damage == other.damage; }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.field_77994_a == b.field_77994_a && a.func_77969_a(b) && func_77970_a(a, b);
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.func_74777_a("id", (short) Item.func_150891_b(item));
        nbt.func_74774_a("Count", (byte) field_77994_a);
        nbt.func_74777_a("Damage", (short) damage);
        if (tag != null) nbt.func_74782_a("tag", tag.func_74737_b());
        return nbt;
    }

    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        Item item = Item.func_150899_d(nbt.func_74765_d("id"));
        if (item == null) return null;
        ItemStack stack = new ItemStack(item, nbt.func_74771_c("Count"), nbt.func_74765_d("Damage"));
        if (nbt.func_74764_b("tag")) stack.tag = (NBTTagCompound) nbt.func_74775_l("tag").func_74737_b();
        return stack;
    }

    /**
     * Unlike the game, this ignores a custom name in the display tag, which the game would show
     * instead.
     */
    public String func_82833_r() { return item.func_77653_i(this); }

    /** The display name, then the item's own lines. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List func_82840_a(EntityPlayer player, boolean advanced) {
        List lines = new ArrayList();
        lines.add(func_82833_r());
        // Nothing follows the item's lines, unlike the game, which adds enchantment, lore and
        // attribute lines, and with advanced on puts the id and damage after the name.
        item.func_77624_a(this, player, lines, advanced);
        return lines;
    }

    @Override public String toString() { return field_77994_a + "x" + item.func_77667_c(this) + "@" + damage; }
}
