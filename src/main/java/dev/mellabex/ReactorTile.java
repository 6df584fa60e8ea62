/*
 * Keeps a reactor block's inventory, pocket dimensions and energy buffer, and drives a BigReactors
 * multiblock through a NativeReactor that is created on first use. Player buttons arrive as action
 * ids that toggle the reactor, step control-rod insertion, deploy or tear down the structure, and
 * resize the pocket; deployment and resize() run the same limit checks and report through
 * resizeError. Each server tick pushes settings into an assembled controller, pulls its energy
 * into a buffer capped at CAPACITY, copies its readings, and hands stored energy to neighbouring
 * receivers. Inventory and settings are saved under a layout version, and older versions are
 * remapped when loading.
 */
package dev.mellabex;

import cofh.api.energy.IEnergyProvider;
import cofh.api.energy.IEnergyReceiver;

import erogenousbeef.bigreactors.common.BigReactors;
import erogenousbeef.bigreactors.common.multiblock.MultiblockReactor;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

public class ReactorTile extends TileEntity implements ISidedInventory, IEnergyProvider {
    public static final int CAPACITY = 1000000;

    // Slots below PocketLayout.CELLS hold the pocket layout, then FUEL, WASTE, MODULE_1 and MODULE_2 follow.
    private final SortedMap<Integer, ItemStack> items = new TreeMap<Integer, ItemStack>();

    /**
     * Set true only by an advanced resize made while no layout is present, and loaded only for
     * advanced tiles from version 5 saves.
     */
    public boolean largePocket = false;
    /**
     * Filled by refreshLimits() as the smaller of the config and BigReactors limits for each axis.
     */
    public int limitX = 32;
    public int limitY = 32;
    public int limitZ = 32;
    /**
     * The value hasLayout() returns on the client world, where the layout slots are not consulted.
     */
    public boolean layoutPresent = false;

    /**
     * Copies the keys into a new list in ascending slot order, so callers can change the list
     * without touching the inventory.
     */
    public List<Integer> occupiedSlots() { return new ArrayList<Integer>(items.keySet()); }

    /**
     * headMap(CELLS) keeps only keys below CELLS, so fuel, waste and module slots are left out.
     */
    public List<Integer> occupiedLayout() {
        return new ArrayList<Integer>(items.headMap(PocketLayout.CELLS).keySet());
    }

    public void refreshLimits() {
        int radius = BigReactors.maximumReactorSize;
        int vertical = BigReactors.maximumReactorHeight;
        // A negative BigReactors limit counts as unbounded and becomes PocketLayout.MAX_SIZE
        // before the smaller value is taken; X and Z both use the native radius.
        limitX = Math.min(MellaBex.advancedMaxWidth, radius < 0 ? PocketLayout.MAX_SIZE : radius);
        limitY = Math.min(MellaBex.advancedMaxHeight, vertical < 0 ? PocketLayout.MAX_SIZE : vertical);
        limitZ = Math.min(MellaBex.advancedMaxDepth, radius < 0 ? PocketLayout.MAX_SIZE : radius);
    }

    private boolean withinConfig(int x, int y, int z) {
        // When isAdvanced() is false the config limits are skipped and every size passes.
        return !isAdvanced() || x <= MellaBex.advancedMaxWidth
            && y <= MellaBex.advancedMaxHeight && z <= MellaBex.advancedMaxDepth;
    }

    public boolean enabled = false;
    public boolean deployed = false;
    public int pocket = -1;

    /**
     * fuel, waste, heat and production are copied from the controller each tick, and insertion
     * stays within 0..100 through action() and loading.
     */
    public int energy = 0, fuel = 0, waste = 0, insertion = 0, production = 0;
    /**
     * status is 0 when not deployed, 4 when connect() fails, 1 when the controller is null or
     * unassembled, and 2 or 3 for an assembled controller that is inactive or active.
     */
    public int status = 0, heat = 0;
    public int size = 5;
    /**
     * 0 means the last resize or deploy passed; resize() and action(3) set the other codes.
     */
    public int resizeError = 0;
    public int width = 5;
    public int height = 5;
    public int depth = 5;

    /**
     * Created by bridge() on first use and closed on invalidate or chunk unload, if it was ever
     * created.
     */
    private NativeReactor nativeReactor;

    /**
     * Returns false here, so width, height, depth and the advanced branches apply only where this
     * returns true.
     */
    public boolean isAdvanced() { return false; }
    public int sizeX() { return isAdvanced() ? width : size; }
    public int sizeY() { return isAdvanced() ? height : size; }
    public int sizeZ() { return isAdvanced() ? depth : size; }
    public boolean contains(int slot) { return PocketLayout.contains(slot, sizeX(), sizeY(), sizeZ()); }
    public boolean boundary(int slot) { return PocketLayout.boundary(slot, sizeX(), sizeY(), sizeZ()); }
    public String dimensions() { return sizeX() + "x" + sizeY() + "x" + sizeZ(); }
    private NativeReactor bridge() { return nativeReactor == null ? nativeReactor = new NativeReactor(this) : nativeReactor; }

    @Override
    public void func_145845_h() {
        // The client world returns at once, so the reactor is simulated only on the server.
        if (field_145850_b.field_72995_K) return;
        // Cleared first so production reads 0 on any tick that does not reach an assembled
        // controller.
        production = 0;
        if (deployed) {
            if (!bridge().connect()) status = 4;
            else {
                MultiblockReactor controller = bridge().controller();
                if (controller != null && controller.isAssembled()) {
                    // Insertion and the enabled flag are pushed into the controller before
                    // transfer() and energy extraction on the same tick.
                    controller.setAllControlRodInsertionValues(insertion);
                    controller.setActive(enabled);
                    bridge().transfer();
                    // Asks only for the room left in the buffer, so energy never passes CAPACITY;
                    // at 999,000 stored the request is 1,000.
                    energy += controller.extractEnergy(ForgeDirection.UNKNOWN, CAPACITY - energy, false);
                    bridge().markDirty();
                    // Negative generation readings are clamped to 0.
                    production = Math.max(0, (int) controller.getEnergyGeneratedLastTick());
                    fuel = controller.getFuelAmount();
                    waste = controller.getWasteAmount();
                    heat = (int) controller.getFuelHeat();
                    status = controller.getActive() ? 3 : 2;
                } else status = 1;
            }
        } else status = 0;
        // Push stored energy into adjacent receivers.
        for (ForgeDirection side : ForgeDirection.VALID_DIRECTIONS) {
            // Stops once the buffer is empty, so later sides are not queried.
            if (energy <= 0) break;
            TileEntity neighbor = field_145850_b.func_147438_o(field_145851_c + side.offsetX, field_145848_d + side.offsetY, field_145849_e + side.offsetZ);
            // Each side is offered min(10000, energy), and the amount the receiver reports is
            // clamped to 0..energy before subtraction; with 25,000 stored and a receiver taking
            // all it is offered, 10,000 leave and the next side is offered 10,000 of the remaining
            // 15,000.
            if (neighbor instanceof IEnergyReceiver && ((IEnergyReceiver) neighbor).canConnectEnergy(side.getOpposite()))
                energy -= Math.max(0, Math.min(energy, ((IEnergyReceiver) neighbor).receiveEnergy(side.getOpposite(), Math.min(10000, energy), false)));
        }
        func_70296_d();
    }

    /**
     * Ids 0 to 2 act at any time: 0 toggles enabled while deployed, and 1 and 2 step insertion by
     * 10 within 0..100.
     */
    public void action(int id) {
        if (id == 0 && deployed) enabled = !enabled;
        if (id == 1) insertion = Math.max(0, insertion - 10);
        if (id == 2) insertion = Math.min(100, insertion + 10);
        if (id == 3 && !deployed) {
            // Deployment checks run in order: unlocked size (2), config limits (5), native limits
            // (4), and then connect() must succeed before build() runs and the reactor starts
            // disabled.
            if (!isAdvanced() && size > unlockedSize()) resizeError = 2;
            else if (!withinConfig(sizeX(), sizeY(), sizeZ())) resizeError = 5;
            else if (!withinNativeLimit(sizeX(), sizeY(), sizeZ())) resizeError = 4;
            else if (bridge().connect()) { bridge().build(); deployed = true; enabled = false; resizeError = 0; }
        }
        // Tear-down needs the reactor deployed and disabled, and it clears the mirrored fuel,
        // waste and heat readings.
        if (id == 4 && deployed && !enabled) {
            bridge().destroy(true);
            deployed = false;
            enabled = false;
            fuel = 0;
            waste = 0;
            heat = 0;
        }
        // Ids 5 and 6 change the cube edge by 2, so size 7 with id 5 calls resize(5) and with id 6
        // calls resize(9).
        if (!isAdvanced() && (id == 5 || id == 6)) resize(size + (id == 5 ? -2 : 2));
        // Ids 40..45 shrink or grow one axis each: even ids shrink, odd ids grow.
        if (isAdvanced() && id >= 40 && id <= 45) {
            // For id 43, axis is (43 - 40) / 2 = 1 and the id is odd, so height grows by 1; id 44
            // gives axis 2 with step -1, shrinking depth.
            int axis = (id - 40) / 2;
            int step = id % 2 == 0 ? -1 : 1;
            resize(sizeX() + (axis == 0 ? step : 0), sizeY() + (axis == 1 ? step : 0), sizeZ() + (axis == 2 ? step : 0));
        }
        func_70296_d();
    }

    public int unlockedSize() {
        if (isAdvanced()) return PocketLayout.MAX_SIZE;
        // Size 5 is always unlocked; a matching tier 1 module in MODULE_1 unlocks 7, and a tier 2
        // module in MODULE_2 raises it to 9 only while that tier 1 module is present.
        return ExpansionModule.matches(func_70301_a(PocketLayout.MODULE_1), 1) ? (ExpansionModule.matches(func_70301_a(PocketLayout.MODULE_2), 2) ? 9 : 7) : 5;
    }

    public boolean canRemoveModule(int slot) {
        // Advanced tiles let either module out whenever the reactor is not deployed.
        if (isAdvanced()) return !deployed;
        // Module 1 comes out only at size 5 with slot MODULE_2 empty, and module 2 only at size 7 or
        // less. This keeps unlockedSize() at or above the current size.
        return !deployed && (slot == PocketLayout.MODULE_1 ? size == 5 && func_70301_a(PocketLayout.MODULE_2) == null : slot == PocketLayout.MODULE_2 && size <= 7);
    }

    private boolean withinNativeLimit(int x, int y, int z) {
        int radius = BigReactors.maximumReactorSize;
        int vertical = BigReactors.maximumReactorHeight;
        // A negative BigReactors limit disables that check; with a radius of 32, x = 33 fails
        // while y is still checked against the height limit.
        return (radius < 0 || x <= radius && z <= radius) && (vertical < 0 || y <= vertical);
    }

    public boolean hasLayout() {
        // On the client world the item map is not consulted, so the synced layoutPresent flag
        // answers instead.
        if (field_145850_b != null && field_145850_b.field_72995_K) return layoutPresent;
        return !items.headMap(PocketLayout.CELLS).isEmpty();
    }

    public boolean resize(int size) { return resize(size, size, size); }

    public boolean resize(int x, int y, int z) {
        // resizeError is cleared first and the first failing check decides it: deployed (1), bad
        // shape (5 for advanced, 2 otherwise), config limits (5), non-cubic, invalid or locked
        // size (2), native limits (4), and a changed size while a layout exists (3).
        resizeError = 0;
        if (deployed) resizeError = 1;
        else if (!PocketLayout.validShape(x, y, z)) resizeError = isAdvanced() ? 5 : 2;
        else if (!withinConfig(x, y, z)) resizeError = 5;
        else if (!isAdvanced() && (x != y || y != z || !PocketLayout.validSize(x) || x > unlockedSize())) resizeError = 2;
        else if (!withinNativeLimit(x, y, z)) resizeError = 4;
        else if ((x != sizeX() || y != sizeY() || z != sizeZ()) && hasLayout()) resizeError = 3;
        // Sizes change only when every check passed; a resize to the current size succeeds even
        // with a layout present.
        if (resizeError == 0) {
            if (isAdvanced()) {
                width = x;
                height = y;
                depth = z;
                // Advanced resizes mark the pocket large only while no layout is present.
                if (!hasLayout()) largePocket = true;
            } else size = x;
        }
        func_70296_d();
        return resizeError == 0;
    }

    /**
     * Spawns the stack as an item entity at the centre of this block.
     */
    public void drop(ItemStack stack) { field_145850_b.func_72838_d(new EntityItem(field_145850_b, field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5, stack)); }
    /**
     * Tears down a deployed structure so that no multiblock is left when this tile goes away.
     */
    public void removed() { if (deployed) { bridge().destroy(true); deployed = false; } }
    /**
     * Closes the bridge only if it was created, before the normal invalidation.
     */
    @Override public void func_145843_s() { if (nativeReactor != null) nativeReactor.close(); super.func_145843_s(); }
    @Override public void onChunkUnload() { if (nativeReactor != null) nativeReactor.close(); super.onChunkUnload(); }

    /**
     * CELLS layout slots plus fuel, waste and two module slots.
     */
    @Override public int func_70302_i_() { return PocketLayout.INVENTORY; }
    /**
     * Returns null for an empty slot, since empty slots have no map entry.
     */
    @Override public ItemStack func_70301_a(int slot) { return items.get(slot); }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = items.get(slot);
        if (stack == null || amount <= 0) return null;
        ItemStack result;
        // With 10 items, a request for 16 removes the whole stack and its slot, while a request
        // for 4 splits 4 off and leaves 6 in place.
        if (stack.field_77994_a <= amount) {
            result = stack;
            items.remove(slot);
        } else result = stack.func_77979_a(amount);
        func_70296_d();
        return result;
    }

    /**
     * Removes the slot's entry and returns it, or null if the slot was empty.
     */
    @Override public ItemStack func_70304_b(int slot) { ItemStack stack = items.remove(slot); func_70296_d(); return stack; }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        // Slots outside 0..INVENTORY-1 are ignored.
        if (slot < 0 || slot >= PocketLayout.INVENTORY) return;
        // Null or empty stacks clear the slot; otherwise the given stack is shrunk in place, to at
        // most min(64, its max size) in the fuel and waste slots and to 1 everywhere else, then
        // stored.
        if (stack == null || stack.field_77994_a <= 0) items.remove(slot);
        else { stack.field_77994_a = Math.min(stack.field_77994_a, slot >= PocketLayout.FUEL && slot < PocketLayout.MODULE_1 ? Math.min(64, stack.func_77976_d()) : 1); items.put(slot, stack); }
        func_70296_d();
    }

    @Override public String func_145825_b() { return "tile.mellabex.reactor.name"; }
    @Override public boolean func_145818_k_() { return false; }
    @Override public int func_70297_j_() { return 64; }
    /**
     * Usable only while this tile is still the one at its position and the player is within 8
     * blocks of its centre, since the distance compared is squared.
     */
    @Override public boolean func_70300_a(EntityPlayer player) {
        return field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) == this && player.func_70092_e(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5) <= 64;
    }

    @Override public void func_70295_k_() {}
    @Override public void func_70305_f() {}

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Bulk coolant containers are refused in layout cells before any other rule runs.
        if (slot >= 0 && slot < PocketLayout.CELLS && LiquidCoolants.bulkContainer(stack)) return false;
        // Module slots accept only a matching module on an undeployed, non-advanced tile, and
        // MODULE_2 also needs a tier 1 module already in MODULE_1.
        if (slot == PocketLayout.MODULE_1 || slot == PocketLayout.MODULE_2)
            return !isAdvanced() && !deployed && ExpansionModule.matches(stack, slot == PocketLayout.MODULE_1 ? 1 : 2) && (slot == PocketLayout.MODULE_1 || ExpansionModule.matches(func_70301_a(PocketLayout.MODULE_1), 1));
        // Layout cells are locked while deployed, and PocketLayout.accepts decides by part kind
        // and the current pocket size.
        if (slot >= 0 && slot < PocketLayout.CELLS) return !deployed && PocketLayout.accepts(slot, Parts.kind(stack), sizeX(), sizeY(), sizeZ());
        // Any other slot, including waste, accepts only fuel items, and only in the fuel slot.
        return slot == PocketLayout.FUEL && Parts.fuel(stack);
    }

    /**
     * Automation on every side reaches only the fuel and waste slots: fuel items may be inserted
     * into the fuel slot, and only the waste slot may be emptied.
     */
    @Override public int[] func_94128_d(int side) { return new int[] { PocketLayout.FUEL, PocketLayout.WASTE }; }
    @Override public boolean func_102007_a(int slot, ItemStack stack, int side) { return slot == PocketLayout.FUEL && Parts.fuel(stack); }
    @Override public boolean func_102008_b(int slot, ItemStack stack, int side) { return slot == PocketLayout.WASTE; }

    /**
     * Every real side connects; only UNKNOWN is refused.
     */
    @Override public boolean canConnectEnergy(ForgeDirection from) { return from != ForgeDirection.UNKNOWN; }

    @Override
    public int extractEnergy(ForgeDirection from, int amount, boolean simulate) {
        if (!canConnectEnergy(from)) return 0;
        // Each call gives at most 10,000 and never more than is stored; asking for 50,000 with
        // 3,000 stored returns 3,000.
        int extracted = Math.min(energy, Math.max(0, Math.min(10000, amount)));
        // A simulated call reports the amount but leaves the buffer unchanged.
        if (!simulate && extracted > 0) { energy -= extracted; func_70296_d(); }
        return extracted;
    }

    @Override public int getEnergyStored(ForgeDirection from) { return energy; }
    @Override public int getMaxEnergyStored(ForgeDirection from) { return CAPACITY; }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        NBTTagList list = new NBTTagList();
        // Each stack is written with its slot as a full int, which version 5 loading reads back.
        for (int slot : items.keySet()) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74768_a("Slot", slot);
            items.get(slot).func_77955_b(entry);
            list.func_74742_a(entry);
        }
        // Version 5 tells func_145839_a to read int slots and to take the slot numbers without
        // remapping.
        tag.func_74768_a("LayoutVersion", 5);
        tag.func_74757_a("LargePocket", largePocket);
        tag.func_74768_a("Size", size);
        // The effective sizes are saved, so a non-advanced tile stores its cube edge on all three
        // axes.
        tag.func_74768_a("SizeX", sizeX());
        tag.func_74768_a("SizeY", sizeY());
        tag.func_74768_a("SizeZ", sizeZ());
        tag.func_74782_a("Items", list);
        tag.func_74768_a("Energy", energy);
        tag.func_74768_a("Fuel", fuel);
        tag.func_74768_a("Insertion", insertion);
        tag.func_74757_a("Enabled", enabled);
        tag.func_74757_a("Deployed", deployed);
        tag.func_74768_a("Pocket", pocket);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        deployed = false;
        items.clear();
        // A save without this tag reads as 0 and is treated as legacy.
        int version = tag.func_74762_e("LayoutVersion");
        boolean legacy = version < 2;
        largePocket = isAdvanced() && version >= 5 && tag.func_74767_n("LargePocket");
        // A saved size is used only from version 3 on and only if valid; otherwise the edge falls
        // back to 5.
        size = version >= 3 && PocketLayout.validSize(tag.func_74762_e("Size")) ? tag.func_74762_e("Size") : 5;
        width = height = depth = 5;
        // Advanced dimensions come from version 4 and later saves with a valid shape, otherwise
        // they stay at 5.
        if (isAdvanced() && version >= 4 && PocketLayout.validShape(tag.func_74762_e("SizeX"), tag.func_74762_e("SizeY"), tag.func_74762_e("SizeZ"))) {
            width = tag.func_74762_e("SizeX");
            height = tag.func_74762_e("SizeY");
            depth = tag.func_74762_e("SizeZ");
        }
        resizeError = 0;
        // Legacy saves had a fixed 5x5x5 layout: rebuild its casing and fixed parts.
        if (legacy) {
            // Legacy casing is placed before the saved items load, so any saved stack in the same
            // slot replaces it.
            for (int y = 0; y < 5; y++) for (int z = 0; z < 5; z++) for (int x = 0; x < 5; x++) {
                int slot = PocketLayout.slot(x, y, z);
                if (PocketLayout.boundary(slot)) func_70299_a(slot, new ItemStack(Parts.reactorPart(), 1, 0));
            }
            func_70299_a(PocketLayout.slot(2, 1, 0), new ItemStack(Parts.reactorPart(), 1, 1));
            func_70299_a(PocketLayout.slot(0, 1, 2), new ItemStack(Parts.reactorPart(), 1, 4));
            func_70299_a(PocketLayout.slot(4, 1, 2), new ItemStack(Parts.reactorPart(), 1, 3));
        }
        // Only compound entries, tag type 10, are read from the list.
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            // Slot width depends on the version: an int from version 5, an unsigned short for 3
            // and 4, and an unsigned byte before that.
            int slot = version >= 5 ? entry.func_74762_e("Slot") : version >= 3 ? entry.func_74765_d("Slot") & 0xFFFF : entry.func_74771_c("Slot") & 0xFF;
            if (legacy) {
                // Legacy slots from 38 upward are skipped, and the rest are remapped by
                // PocketLayout.legacySlot.
                if (slot >= 38) continue;
                slot = PocketLayout.legacySlot(slot);
            } else if (version == 2) slot = PocketLayout.versionTwoSlot(slot);
            else if (version < 5) slot = PocketLayout.versionFourSlot(slot);
            // Remapped slots outside the inventory are dropped.
            if (slot >= 0 && slot < PocketLayout.INVENTORY) {
                ItemStack stack = ItemStack.func_77949_a(entry);
                // Stacks go through func_70299_a, so loaded items get the same per-slot size caps
                // as normal insertion.
                if (stack != null) func_70299_a(slot, stack);
            }
        }
        // Energy is clamped to 0..CAPACITY and insertion to 0..100, so saves cannot put them out
        // of range.
        energy = Math.max(0, Math.min(CAPACITY, tag.func_74762_e("Energy")));
        fuel = Math.max(0, tag.func_74762_e("Fuel"));
        insertion = Math.max(0, Math.min(100, tag.func_74762_e("Insertion")));
        enabled = tag.func_74767_n("Enabled");
        deployed = tag.func_74767_n("Deployed");
        // A save without a Pocket entry gets -1.
        pocket = tag.func_74764_b("Pocket") ? tag.func_74762_e("Pocket") : -1;
    }
}
