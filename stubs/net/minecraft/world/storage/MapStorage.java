// Stand-in for Minecraft's MapStorage (not available here)
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldSavedData;

/** Keeps loaded data by name; what was saved comes back through the data class's (String) constructor. */
public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new HashMap<String, WorldSavedData>();
    public final Map<String, NBTTagCompound> saved = new HashMap<String, NBTTagCompound>();

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null || !saved.containsKey(name)) return data;
        try {
            data = type.getConstructor(String.class).newInstance(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        data.func_76184_a((NBTTagCompound) saved.get(name).func_74737_b());
        loaded.put(name, data);
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) { loaded.put(name, data); }

    /** Writes every dirty entry to the saved form. */
    public void func_75744_a() {
        for (WorldSavedData data : loaded.values()) if (data.func_76188_b()) {
            NBTTagCompound nbt = new NBTTagCompound();
            data.func_76187_b(nbt);
            saved.put(data.field_76190_i, nbt);
            data.func_76186_a(false);
        }
    }
}
