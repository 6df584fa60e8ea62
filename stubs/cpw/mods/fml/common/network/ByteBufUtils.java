// Stand-in for FML's ByteBufUtils (not available here)
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;

public final class ByteBufUtils {
    private ByteBufUtils() {}

    /**
     * FML's versions take a maxSize byte count; here writing has no limit, and reading throws only
     * when a sixth byte is needed.
     */
    public static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) { buf.writeByte(value & 0x7F | 0x80); value >>>= 7; }
        buf.writeByte(value);
    }

    public static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new IllegalArgumentException("VarInt too long");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /**
     * FML limits the length prefix to two bytes and rejects longer strings, but this stub writes
     * any length.
     */
    public static void writeUTF8String(ByteBuf buf, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf buf) {
        int length = readVarInt(buf);
        if (length < 0 || length > buf.readableBytes()) throw new IllegalArgumentException("Bad string length " + length);
        String text = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
        buf.skipBytes(length);
        return text;
    }

    /** Item id (-1 for none), count, damage, then the tag (an end tag for none). */
    public static void writeItemStack(ByteBuf buf, ItemStack stack) {
        if (stack == null) { buf.writeShort(-1); return; }
        buf.writeShort(Item.func_150891_b(stack.func_77973_b()));
        buf.writeByte(stack.field_77994_a);
        buf.writeShort(stack.func_77960_j());
        try {
            NBTBase.writeNamed(stack.func_77978_p(), new ByteBufOutputStream(buf));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ItemStack readItemStack(ByteBuf buf) {
        int id = buf.readShort();
        if (id < 0) return null;
        ItemStack stack = new ItemStack(Item.func_150899_d(id), buf.readByte(), buf.readShort());
        try {
            stack.func_77982_d((NBTTagCompound) NBTBase.readNamed(new ByteBufInputStream(buf)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return stack;
    }
}
