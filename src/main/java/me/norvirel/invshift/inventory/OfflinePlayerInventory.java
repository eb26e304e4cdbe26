/*
 * Gives an offline player's saved inventory the PlayerInventory interface: load builds a server
 * player entity for the profile and reads its saved data, the constructor takes that entity's
 * CraftInventoryPlayer, and each interface method passes straight through to it. Edits touch only
 * the in-memory entity until unload saves it, so callers load, edit, then unload. load returns
 * null when the player has no saved data.
 */
package me.norvirel.invshift.inventory;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import me.norvirel.plugintools.PluginEnvironment;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.level.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_20_R1.inventory.CraftInventoryPlayer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OfflinePlayerInventory implements PlayerInventory {

    /**
     * player is kept so unload can save it; inventoryPlayer receives every delegated call.
     */
    private final EntityPlayer player;
    private final CraftInventoryPlayer inventoryPlayer;

    /**
     * Private, so instances come only from load. The cast needs the entity's inventory to be a
     * CraftInventoryPlayer, and requireNonNull throws if getPlayer() yields null.
     */
    private OfflinePlayerInventory(EntityPlayer player) {
        this.player = player;
        this.inventoryPlayer = (CraftInventoryPlayer) Objects.requireNonNull(player.getBukkitEntity().getPlayer()).getInventory();
    }

    public static OfflinePlayerInventory load(OfflinePlayer offlinePlayer) {
        PlayerProfile profile = offlinePlayer.getPlayerProfile();
        // Only the id and name are carried over from the Paper profile.
        GameProfile gameProfile = new GameProfile(profile.getId(), profile.getName());

        MinecraftServer server = MinecraftServer.getServer();
        WorldServer worldServer = server.D();
        EntityPlayer entityPlayer = new EntityPlayer(server, worldServer, gameProfile);

        // Reads the saved player data from disk; null when the player has none.
        NBTTagCompound nbtTagCompound = server.ac().s.b(entityPlayer);
        // Callers must check for null; TransferCommand treats it as a player not found.
        if(nbtTagCompound == null) return null;
        entityPlayer.a(nbtTagCompound);

        if(PluginEnvironment.get().isVerbose()) {
            Bukkit.getLogger().info("NBTTags: " + nbtTagCompound.x.get("Inventory").toString());
        }

        return new OfflinePlayerInventory(entityPlayer);
    }

    /**
     * Writes the entity, inventory edits included, back through saveData; without this call the
     * edits exist in memory only.
     */
    public void unload() {
        player.getBukkitEntity().saveData();
    }

    @Override
    public @Nullable ItemStack @NotNull [] getArmorContents() {
        return this.inventoryPlayer.getArmorContents();
    }

    @Override
    public @Nullable ItemStack @NotNull [] getExtraContents() {
        return this.inventoryPlayer.getExtraContents();
    }

    @Override
    public @Nullable ItemStack getHelmet() {
        return this.inventoryPlayer.getHelmet();
    }

    @Override
    public @Nullable ItemStack getChestplate() {
        return this.inventoryPlayer.getChestplate();
    }

    @Override
    public @Nullable ItemStack getLeggings() {
        return this.inventoryPlayer.getLeggings();
    }

    @Override
    public @Nullable ItemStack getBoots() {
        return this.inventoryPlayer.getBoots();
    }

    @Override
    public int getSize() {
        // Matches the length of the getContents array, since both come from the same wrapped
        // inventory.
        return this.inventoryPlayer.getSize();
    }

    @Override
    public int getMaxStackSize() {
        return this.inventoryPlayer.getMaxStackSize();
    }

    @Override
    public void setMaxStackSize(int size) {
        this.inventoryPlayer.setMaxStackSize(size);
    }

    @Override
    public @Nullable ItemStack getItem(int index) {
        return this.inventoryPlayer.getItem(index);
    }

    @Override
    public void setItem(int index, @Nullable ItemStack item) {
        this.inventoryPlayer.setItem(index, item);
    }

    @Override
    public @NotNull HashMap<Integer, ItemStack> addItem(@NotNull ItemStack... items) throws IllegalArgumentException {
        return this.inventoryPlayer.addItem(items);
    }

    @Override
    public @NotNull HashMap<Integer, ItemStack> removeItem(@NotNull ItemStack... items) throws IllegalArgumentException {
        return this.inventoryPlayer.removeItem(items);
    }

    @Override
    public @NotNull HashMap<Integer, ItemStack> removeItemAnySlot(@NotNull ItemStack... items) throws IllegalArgumentException {
        return this.inventoryPlayer.removeItemAnySlot(items);
    }

    @Override
    public @Nullable ItemStack @NotNull [] getContents() {
        return this.inventoryPlayer.getContents();
    }

    @Override
    public void setContents(@Nullable ItemStack @NotNull [] items) throws IllegalArgumentException {
        this.inventoryPlayer.setContents(items);
    }

    @Override
    public @Nullable ItemStack @NotNull [] getStorageContents() {
        return this.inventoryPlayer.getStorageContents();
    }

    @Override
    public void setStorageContents(@Nullable ItemStack @NotNull [] items) throws IllegalArgumentException {
        this.inventoryPlayer.setStorageContents(items);
    }

    @Override
    public boolean contains(@NotNull Material material) throws IllegalArgumentException {
        return this.inventoryPlayer.contains(material);
    }

    @Override
    public boolean contains(@Nullable ItemStack item) {
        return this.inventoryPlayer.contains(item);
    }

    @Override
    public boolean contains(@NotNull Material material, int amount) throws IllegalArgumentException {
        return this.inventoryPlayer.contains(material, amount);
    }

    @Override
    public boolean contains(@Nullable ItemStack item, int amount) {
        return this.inventoryPlayer.contains(item, amount);
    }

    @Override
    public boolean containsAtLeast(@Nullable ItemStack item, int amount) {
        return this.inventoryPlayer.containsAtLeast(item, amount);
    }

    @Override
    public @NotNull HashMap<Integer, ? extends ItemStack> all(@NotNull Material material) throws IllegalArgumentException {
        return this.inventoryPlayer.all(material);
    }

    @Override
    public @NotNull HashMap<Integer, ? extends ItemStack> all(@Nullable ItemStack item) {
        return this.inventoryPlayer.all(item);
    }

    @Override
    public int first(@NotNull Material material) throws IllegalArgumentException {
        return this.inventoryPlayer.first(material);
    }

    @Override
    public int first(@NotNull ItemStack item) {
        return this.inventoryPlayer.first(item);
    }

    @Override
    public int firstEmpty() {
        return this.inventoryPlayer.firstEmpty();
    }

    @Override
    public boolean isEmpty() {
        return this.inventoryPlayer.isEmpty();
    }

    @Override
    public void remove(@NotNull Material material) throws IllegalArgumentException {
        this.inventoryPlayer.remove(material);
    }

    @Override
    public void remove(@NotNull ItemStack item) {
        this.inventoryPlayer.remove(item);
    }

    @Override
    public void clear(int index) {
        this.inventoryPlayer.clear(index);
    }

    @Override
    public void clear() {
        this.inventoryPlayer.clear();
    }

    @Override
    public int close() {
        return this.inventoryPlayer.close();
    }

    @Override
    public @NotNull List<HumanEntity> getViewers() {
        return this.inventoryPlayer.getViewers();
    }

    @Override
    public @NotNull InventoryType getType() {
        return this.inventoryPlayer.getType();
    }

    @Override
    public void setItem(@NotNull EquipmentSlot slot, @Nullable ItemStack item) {
        this.inventoryPlayer.setItem(slot, item);
    }

    public @NotNull ItemStack getItem(@NotNull EquipmentSlot slot) {
        return this.inventoryPlayer.getItem(slot);
    }

    @Override
    public void setArmorContents(@Nullable ItemStack[] items) {
        this.inventoryPlayer.setArmorContents(items);
    }

    @Override
    public void setExtraContents(@Nullable ItemStack[] items) {
        this.inventoryPlayer.setExtraContents(items);
    }

    @Override
    public void setHelmet(@Nullable ItemStack helmet) {
        this.inventoryPlayer.setHelmet(helmet);
    }

    @Override
    public void setChestplate(@Nullable ItemStack chestplate) {
        this.inventoryPlayer.setChestplate(chestplate);
    }

    @Override
    public void setLeggings(@Nullable ItemStack leggings) {
        this.inventoryPlayer.setLeggings(leggings);
    }

    @Override
    public void setBoots(@Nullable ItemStack boots) {
        this.inventoryPlayer.setBoots(boots);
    }

    @Override
    public @NotNull ItemStack getItemInMainHand() {
        return this.inventoryPlayer.getItemInMainHand();
    }

    @Override
    public void setItemInMainHand(@Nullable ItemStack item) {
        this.inventoryPlayer.setItemInMainHand(item);
    }

    @Override
    public @NotNull ItemStack getItemInOffHand() {
        return this.inventoryPlayer.getItemInOffHand();
    }

    @Override
    public void setItemInOffHand(@Nullable ItemStack item) {
        this.inventoryPlayer.setItemInOffHand(item);
    }

    @Override
    public @NotNull ItemStack getItemInHand() {
        return this.inventoryPlayer.getItemInHand();
    }

    @Override
    public void setItemInHand(@Nullable ItemStack stack) {
        this.inventoryPlayer.setItemInHand(stack);
    }

    @Override
    public int getHeldItemSlot() {
        return this.inventoryPlayer.getHeldItemSlot();
    }

    @Override
    public void setHeldItemSlot(int slot) {
        this.inventoryPlayer.setHeldItemSlot(slot);
    }

    @Override
    public @Nullable HumanEntity getHolder() {
        return this.inventoryPlayer.getHolder();
    }

    @Override
    public @Nullable InventoryHolder getHolder(boolean useSnapshot) {
        return this.inventoryPlayer.getHolder();
    }

    @Override
    public @NotNull ListIterator<ItemStack> iterator() {
        return this.inventoryPlayer.iterator();
    }

    @Override
    public @NotNull ListIterator<ItemStack> iterator(int index) {
        return this.inventoryPlayer.iterator(index);
    }

    @Override
    public @Nullable Location getLocation() {
        return this.inventoryPlayer.getLocation();
    }

}
