package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * Stand-in for the Paper server's PlayerInventory, over 41 slots: 0-35 storage (0-8 the hotbar),
 * 36-39 boots, leggings, chestplate, helmet, 40 the off hand. Empty slots are null.
 */
public interface PlayerInventory {

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);

    int getMaxStackSize();

    void setMaxStackSize(int size);

    HumanEntity getHolder();

    default InventoryHolder getHolder(boolean useSnapshot) { return getHolder(); }

    default int getSize() { return 41; }

    default ItemStack[] getContents() { return range(0, 41); }

    default void setContents(ItemStack[] items) { set(0, 41, items); }

    default ItemStack[] getStorageContents() { return range(0, 36); }

    default void setStorageContents(ItemStack[] items) { set(0, 36, items); }

    default ItemStack[] getArmorContents() { return range(36, 40); }

    default void setArmorContents(ItemStack[] items) { set(36, 40, items); }

    default ItemStack[] getExtraContents() { return range(40, 41); }

    default void setExtraContents(ItemStack[] items) { set(40, 41, items); }

    default ItemStack getHelmet() { return getItem(39); }

    default ItemStack getChestplate() { return getItem(38); }

    default ItemStack getLeggings() { return getItem(37); }

    default ItemStack getBoots() { return getItem(36); }

    default void setHelmet(ItemStack helmet) { setItem(39, helmet); }

    default void setChestplate(ItemStack chestplate) { setItem(38, chestplate); }

    default void setLeggings(ItemStack leggings) { setItem(37, leggings); }

    default void setBoots(ItemStack boots) { setItem(36, boots); }

    default ItemStack getItem(EquipmentSlot slot) {
        ItemStack item = getItem(index(slot));
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    default void setItem(EquipmentSlot slot, ItemStack item) { setItem(index(slot), item); }

    default ItemStack getItemInMainHand() { return getItem(EquipmentSlot.HAND); }

    default void setItemInMainHand(ItemStack item) { setItem(EquipmentSlot.HAND, item); }

    default ItemStack getItemInOffHand() { return getItem(EquipmentSlot.OFF_HAND); }

    default void setItemInOffHand(ItemStack item) { setItem(EquipmentSlot.OFF_HAND, item); }

    default ItemStack getItemInHand() { return getItemInMainHand(); }

    default void setItemInHand(ItemStack stack) { setItemInMainHand(stack); }

    default HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            Material type = items[i].getType();
            int amount = items[i].amount();
            int max = Math.min(getMaxStackSize(), type.getMaxStackSize());
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < 36 && amount > 0; slot++) {
                    ItemStack stack = getItem(slot);
                    if (pass == 0 ? stack != null && stack.getType() == type : stack == null) {
                        int held = stack == null ? 0 : stack.amount();
                        int added = Math.min(amount, max - held);
                        if (added > 0) {
                            setItem(slot, new ItemStack(type, held + added));
                            amount -= added;
                        }
                    }
                }
            }
            if (amount > 0) {
                left.put(i, new ItemStack(type, amount));
            }
        }
        return left;
    }

    /**
     * Scans all 41 slots, armour and off hand included, as removeItemAnySlot does; Paper's
     * removeItem looks only at the storage slots.
     */
    default HashMap<Integer, ItemStack> removeItem(ItemStack... items) { return removeItemAnySlot(items); }

    default boolean contains(Material material) { return first(material) >= 0; }

    default boolean contains(ItemStack item) { return first(item) >= 0; }

    default boolean contains(Material material, int amount) {
        return all(material).values().stream().mapToInt(ItemStack::amount).sum() >= amount;
    }

    default boolean contains(ItemStack item, int amount) { return all(item).size() >= amount; }

    default boolean containsAtLeast(ItemStack item, int amount) { return item != null && contains(item.getType(), amount); }

    default HashMap<Integer, ? extends ItemStack> all(Material material) { return find(item -> item.getType() == material); }

    /**
     * A null item throws NullPointerException when item::equals is formed, so contains, first and
     * all fail on null here; CraftBukkit returns false, -1 or an empty map.
     */
    default HashMap<Integer, ? extends ItemStack> all(ItemStack item) { return find(item::equals); }

    default int first(Material material) { return all(material).keySet().stream().min(Integer::compare).orElse(-1); }

    default int first(ItemStack item) { return all(item).keySet().stream().min(Integer::compare).orElse(-1); }

    default int firstEmpty() {
        for (int slot = 0; slot < 36; slot++) {
            if (getItem(slot) == null) {
                return slot;
            }
        }
        return -1;
    }

    default boolean isEmpty() { return find(item -> true).isEmpty(); }

    default void remove(Material material) { all(material).keySet().forEach(this::clear); }

    default void remove(ItemStack item) { all(item).keySet().forEach(this::clear); }

    default void clear(int index) { setItem(index, null); }

    default void clear() { set(0, 41, new ItemStack[0]); }

    /**
     * Always 0 with no effect, and getViewers is always empty; Paper's close shuts the inventory
     * for each viewer and returns their count.
     */
    default int close() { return 0; }

    default List<HumanEntity> getViewers() { return new ArrayList<>(); }

    default InventoryType getType() { return InventoryType.PLAYER; }

    default ListIterator<ItemStack> iterator() { return iterator(0); }

    default ListIterator<ItemStack> iterator(int index) { return Arrays.asList(getContents()).listIterator(index); }

    default Location getLocation() { return getHolder() == null ? null : getHolder().getLocation(); }

    private int index(EquipmentSlot slot) {
        return slot == EquipmentSlot.HAND ? getHeldItemSlot() : slot == EquipmentSlot.OFF_HAND ? 40 : 34 + slot.ordinal();
    }

    private ItemStack[] range(int from, int to) {
        ItemStack[] items = new ItemStack[to - from];
        Arrays.setAll(items, i -> getItem(from + i));
        return items;
    }

    /**
     * A short array empties the rest of the range, and a longer one is cut short without error;
     * CraftBukkit also empties the rest but rejects an array longer than the slots it sets.
     */
    private void set(int from, int to, ItemStack[] items) {
        for (int i = from; i < to; i++) {
            setItem(i, i - from < items.length ? items[i - from] : null);
        }
    }

    private HashMap<Integer, ItemStack> find(Predicate<ItemStack> test) {
        HashMap<Integer, ItemStack> found = new HashMap<>();
        for (int i = 0; i < 41; i++) {
            if (getItem(i) != null && test.test(getItem(i))) {
                found.put(i, getItem(i));
            }
        }
        return found;
    }

    default HashMap<Integer, ItemStack> removeItemAnySlot(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].amount();
            for (int slot = 0; slot < 41; slot++) {
                ItemStack stack = getItem(slot);
                if (stack != null && stack.getType() == items[i].getType()) {
                    int taken = Math.min(amount, stack.amount());
                    setItem(slot, new ItemStack(stack.getType(), stack.amount() - taken));
                    amount -= taken;
                }
            }
            if (amount > 0) {
                left.put(i, new ItemStack(items[i].getType(), amount));
            }
        }
        return left;
    }

}
