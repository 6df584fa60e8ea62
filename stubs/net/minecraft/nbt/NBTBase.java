// Stand-in for Minecraft's NBT base type and its binary form (not available here)
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;

/**
 * Compounds hold primitives as boxed values (Byte, Short, Integer, String)
 * and nested compounds or lists as tags; the type ids are the game's own.
 */
public abstract class NBTBase {
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    static byte typeOf(Object value) {
        if (value instanceof NBTBase) return ((NBTBase) value).func_74732_a();
        if (value instanceof Byte) return 1;
        if (value instanceof Short) return 2;
        if (value instanceof Integer) return 3;
        if (value instanceof String) return 8;
        // Only byte, short, int, string, list and compound values are handled; the game's NBT also
        // has long, float, double and array types, which throw here.
        throw new IllegalArgumentException("Not an NBT value: " + value);
    }

    static Object copyOf(Object value) { return value instanceof NBTBase ? ((NBTBase) value).func_74737_b() : value; }

    static void write(Object value, DataOutput out) throws IOException {
        switch (typeOf(value)) {
            case 1: out.writeByte((Byte) value); break;
            case 2: out.writeShort((Short) value); break;
            case 3: out.writeInt((Integer) value); break;
            case 8: out.writeUTF((String) value); break;
            case 9:
                NBTTagList list = (NBTTagList) value;
                out.writeByte(list.tags.isEmpty() ? 0 : typeOf(list.tags.get(0)));
                out.writeInt(list.tags.size());
                for (Object o : list.tags) write(o, out);
                break;
            default:
                for (Map.Entry<String, Object> e : ((NBTTagCompound) value).values.entrySet()) {
                    out.writeByte(typeOf(e.getValue()));
                    out.writeUTF(e.getKey());
                    write(e.getValue(), out);
                }
                out.writeByte(0);
        }
    }

    static Object read(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT nested too deep");
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 8: return in.readUTF();
            case 9:
                byte element = in.readByte();
                int count = in.readInt();
                NBTTagList list = new NBTTagList();
                for (int i = 0; i < count; i++) list.tags.add(read(element, in, depth + 1));
                return list;
            case 10:
                NBTTagCompound tag = new NBTTagCompound();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String name = in.readUTF();
                    tag.values.put(name, read(t, in, depth + 1));
                }
                return tag;
            // Types 4 to 7 and 11, which the game reads as long, float, double and arrays, are
            // rejected here as unknown.
            default: throw new IOException("Unknown NBT type " + type);
        }
    }

    /** A compound as a named root tag; null is written as a lone end tag. */
    public static void writeNamed(NBTTagCompound tag, DataOutput out) throws IOException {
        if (tag == null) { out.writeByte(0); return; }
        out.writeByte(10);
        out.writeUTF("");
        write(tag, out);
    }

    public static NBTBase readNamed(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type == 0) return null;
        in.readUTF();
        return (NBTBase) read(type, in, 0);
    }
}
