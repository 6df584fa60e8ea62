// Stand-in for Minecraft's NBTTagList (not available here)
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    final List<Object> tags = new ArrayList<Object>();

    public byte func_74732_a() { return 9; }

    public void func_74742_a(NBTBase tag) {
        // A tag of another type is dropped silently; the game logs a warning first.
        if (!tags.isEmpty() && typeOf(tag) != func_150303_d()) return;
        tags.add(tag);
    }

    public int func_74745_c() { return tags.size(); }

    public int func_150303_d() { return tags.isEmpty() ? 0 : typeOf(tags.get(0)); }

    public NBTTagCompound func_150305_b(int index) {
        Object tag = index >= 0 && index < tags.size() ? tags.get(index) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (Object tag : tags) copy.tags.add(copyOf(tag));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagList && tags.equals(((NBTTagList) o).tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
