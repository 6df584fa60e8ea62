// Stand-in for BigReactors' reactor: a plain model of one connected reactor (not available here)
package erogenousbeef.bigreactors.common.multiblock;

import erogenousbeef.bigreactors.api.registry.Reactants;
import erogenousbeef.bigreactors.common.BigReactors;
import erogenousbeef.bigreactors.common.multiblock.block.BlockReactorPart;
import erogenousbeef.bigreactors.common.multiblock.tileentity.TileEntityReactorAccessPort;
import erogenousbeef.bigreactors.common.multiblock.tileentity.TileEntityReactorPartBase;
import erogenousbeef.core.common.CoordTriplet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * The parts connected to one another make one reactor. It is assembled when their bounding box is
 * closed by shell parts, holds no shell part inside, and has a controller, a control rod and a
 * fuel rod. Each fuel rod holds FUEL_PER_ROD mB of fuel and waste; an ingot is INGOT mB. While
 * active, each tick a fission rate of rods x open rods x fuel fill burns fuel into waste and makes
 * energy and heat; the heat falls back toward AMBIENT. Whole ingots of waste go out to the access
 * ports as they form.
 */
public class MultiblockReactor {
    public static final int INGOT = 1000, FUEL_PER_ROD = 4000, ENERGY_CAPACITY = 10000000;
    public static final float AMBIENT = 20F;

    public boolean valid = true;
    private final World world;
    private final Map<Long, TileEntityReactorPartBase> parts = new HashMap<Long, TileEntityReactorPartBase>();
    private final List<TileEntityReactorAccessPort> ports = new ArrayList<TileEntityReactorAccessPort>();
    private boolean assembled, active;
    private int rods, insertion, fuel, waste;
    private double burnt, energy;
    private float heat = AMBIENT, energyLastTick;
    private long lastTick = Long.MIN_VALUE;

    private MultiblockReactor(World world) { this.world = world; }

    private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | y & 0xFFF; }

    /**
     * Gathers every part connected to this one into a new reactor, which takes back the state its
     * parts saved, and checks its structure.
     */
    public static void connect(TileEntityReactorPartBase start) {
        MultiblockReactor r = new MultiblockReactor(start.field_145850_b);
        Deque<TileEntityReactorPartBase> open = new ArrayDeque<TileEntityReactorPartBase>();
        open.add(start);
        r.parts.put(key(start.field_145851_c, start.field_145848_d, start.field_145849_e), start);
        while (!open.isEmpty()) {
            TileEntityReactorPartBase p = open.poll();
            p.reactor = r;
            for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS) {
                int x = p.field_145851_c + d.offsetX, y = p.field_145848_d + d.offsetY, z = p.field_145849_e + d.offsetZ;
                TileEntity t = r.world.func_147438_o(x, y, z);
                if (t instanceof TileEntityReactorPartBase && !r.parts.containsKey(key(x, y, z))) {
                    r.parts.put(key(x, y, z), (TileEntityReactorPartBase) t);
                    open.add((TileEntityReactorPartBase) t);
                }
            }
            if (p.saved != null) r.readState(p.saved);
            p.saved = null;
        }
        r.assembled = r.check();
    }

    /** -1 for no part, 5 for a fuel rod, 6 for glass, else the part block's metadata. */
    private int role(int x, int y, int z) {
        if (!parts.containsKey(key(x, y, z))) return -1;
        Block b = world.func_147439_a(x, y, z);
        if (!(b instanceof BlockReactorPart)) return -1;
        int kind = ((BlockReactorPart) b).kind;
        return kind == BlockReactorPart.FUEL_ROD ? 5 : kind == BlockReactorPart.GLASS ? 6 : world.func_72805_g(x, y, z);
    }

    private boolean check() {
        int minX = Integer.MAX_VALUE, minY = minX, minZ = minX, maxX = Integer.MIN_VALUE, maxY = maxX, maxZ = maxX;
        for (TileEntityReactorPartBase p : parts.values()) {
            minX = Math.min(minX, p.field_145851_c); maxX = Math.max(maxX, p.field_145851_c);
            minY = Math.min(minY, p.field_145848_d); maxY = Math.max(maxY, p.field_145848_d);
            minZ = Math.min(minZ, p.field_145849_e); maxZ = Math.max(maxZ, p.field_145849_e);
        }
        int sizeX = maxX - minX + 1, sizeY = maxY - minY + 1, sizeZ = maxZ - minZ + 1;
        if (sizeX < 3 || sizeY < 3 || sizeZ < 3) return false;
        if (BigReactors.maximumReactorSize >= 0 && (sizeX > BigReactors.maximumReactorSize || sizeZ > BigReactors.maximumReactorSize)) return false;
        if (BigReactors.maximumReactorHeight >= 0 && sizeY > BigReactors.maximumReactorHeight) return false;
        int controllers = 0, controlRods = 0;
        rods = 0;
        for (int x = minX; x <= maxX; x++) for (int y = minY; y <= maxY; y++) for (int z = minZ; z <= maxZ; z++) {
            boolean shell = x == minX || x == maxX || y == minY || y == maxY || z == minZ || z == maxZ;
            int role = role(x, y, z);
            if (shell ? role < 0 || role == 5 : role >= 0 && role != 5) return false;
            if (role == BlockReactorPart.CONTROLLER) controllers++;
            if (role == BlockReactorPart.CONTROL_ROD) controlRods++;
            if (role == 5) rods++;
            if (role == BlockReactorPart.ACCESS_PORT) ports.add((TileEntityReactorAccessPort) parts.get(key(x, y, z)));
        }
        return controllers > 0 && controlRods > 0 && rods > 0;
    }

    /** One tick of the reactor, at most once per world tick whichever part asks. */
    public void update(long tick) {
        if (!assembled || tick == lastTick) return;
        lastTick = tick;
        for (TileEntityReactorAccessPort port : ports) {
            ItemStack in = port.func_70301_a(0);
            while (in != null && Reactants.isFuel(in) && fuel + waste + INGOT <= rods * FUEL_PER_ROD) {
                port.func_70298_a(0, 1);
                fuel += INGOT;
                in = port.func_70301_a(0);
            }
        }
        energyLastTick = 0;
        if (active && fuel > 0) {
            double fission = rods * (100 - insertion) / 100.0 * fuel / (rods * FUEL_PER_ROD);
            burnt += fission * 2;
            int burned = Math.min(fuel, (int) burnt);
            burnt -= burned;
            fuel -= burned;
            waste += burned;
            energyLastTick = (float) (fission * 250);
            energy = Math.min(ENERGY_CAPACITY, energy + energyLastTick);
            heat += fission * 8;
        }
        if (waste >= INGOT) ejectWaste(false, null);
        heat -= (heat - AMBIENT) * 0.02F;
    }

    /** Fuel, waste, heat and stored energy, in whole numbers. */
    public void writeState(NBTTagCompound tag) {
        tag.func_74768_a("Fuel", fuel);
        tag.func_74768_a("Waste", waste);
        tag.func_74768_a("Heat", (int) heat);
        tag.func_74768_a("Energy", (int) energy);
    }

    private void readState(NBTTagCompound tag) {
        fuel = tag.func_74762_e("Fuel");
        waste = tag.func_74762_e("Waste");
        heat = tag.func_74762_e("Heat");
        energy = tag.func_74762_e("Energy");
    }

    public boolean isAssembled() { return assembled && valid; }
    public void setActive(boolean active) { this.active = active; }
    public boolean getActive() { return active; }
    public void setAllControlRodInsertionValues(int value) { insertion = Math.max(0, Math.min(100, value)); }
    public float getEnergyGeneratedLastTick() { return energyLastTick; }
    public int getFuelAmount() { return fuel; }
    public int getWasteAmount() { return waste; }
    public float getFuelHeat() { return heat; }

    public int extractEnergy(ForgeDirection from, int max, boolean simulate) {
        int n = (int) Math.min(energy, Math.max(0, max));
        if (!simulate) energy -= n;
        return n;
    }

    /**
     * Whole ingots of waste into the ports' output slots (only the port at dest, if given). Dumping
     * empties the reactor: what does not go out as whole ingots is discarded.
     */
    public void ejectWaste(boolean dumpAll, CoordTriplet dest) { waste = eject(waste, BigReactors.ingotWaste, dumpAll, dest); }

    public void ejectFuel(boolean dumpAll, CoordTriplet dest) { fuel = eject(fuel, BigReactors.ingotFuel, dumpAll, dest); }

    private int eject(int amount, Item ingot, boolean dump, CoordTriplet dest) {
        for (TileEntityReactorAccessPort port : ports) {
            if (dest != null && (port.field_145851_c != dest.x || port.field_145848_d != dest.y || port.field_145849_e != dest.z)) continue;
            ItemStack out = port.func_70301_a(1);
            if (out != null && out.func_77973_b() != ingot) continue;
            int ingots = Math.min(64 - (out == null ? 0 : out.field_77994_a), amount / INGOT);
            if (ingots <= 0) continue;
            amount -= ingots * INGOT;
            if (out == null) out = new ItemStack(ingot, 0);
            out.field_77994_a += ingots;
            port.func_70299_a(1, out);
        }
        return dump ? 0 : amount;
    }
}
