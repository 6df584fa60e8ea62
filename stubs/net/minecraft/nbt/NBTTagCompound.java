// Stand-in for Minecraft's NBTTagCompound (not available here)
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This compound has no setters or getters for long, float, double or array values, which the
 * game's compound has.
 */
public class NBTTagCompound extends NBTBase {
    final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public byte func_74732_a() { return 10; }

    public void func_74774_a(String key, byte value) { values.put(key, value); }
    public void func_74777_a(String key, short value) { values.put(key, value); }
    public void func_74768_a(String key, int value) { values.put(key, value); }
    public void func_74778_a(String key, String value) { values.put(key, value); }
    public void func_74757_a(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void func_74782_a(String key, NBTBase tag) { values.put(key, tag); }

    public boolean func_74764_b(String key) { return values.containsKey(key); }

    private Number number(String key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : 0;
    }

    public byte func_74771_c(String key) { return number(key).byteValue(); }
    public short func_74765_d(String key) { return number(key).shortValue(); }
    public int func_74762_e(String key) { return number(key).intValue(); }
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        Object value = values.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /** A list of the given element type; a missing key or another type gives an empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        Object value = values.get(key);
        if (!(value instanceof NBTTagList)) return new NBTTagList();
        NBTTagList list = (NBTTagList) value;
        return list.func_74745_c() > 0 && list.func_150303_d() != type ? new NBTTagList() : list;
    }

    public void func_82580_o(String key) { values.remove(key); }

    public boolean func_82582_d() { return values.isEmpty(); }

    public NBTBase func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> e : values.entrySet()) copy.values.put(e.getKey(), copyOf(e.getValue()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && values.equals(((NBTTagCompound) o).values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
