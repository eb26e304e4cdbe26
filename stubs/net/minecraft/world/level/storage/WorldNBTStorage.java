package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.level.EntityPlayer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the server's player-data storage: playerdata/UUID.dat, the name, then "slot material amount" a slot. */
public class WorldNBTStorage {

    private final File folder;

    public WorldNBTStorage(File world) {
        this.folder = new File(world, "playerdata");
        this.folder.mkdirs();
    }

    /** The player's saved data, or null when it has none. */
    public NBTTagCompound b(EntityPlayer player) {
        File file = file(player);
        if (!file.exists()) {
            return null;
        }
        Map<Integer, ItemStack> inventory = new TreeMap<>();
        List<String> lines = read(file);
        for (String line : lines.subList(1, lines.size())) {
            String[] slot = line.split(" ");
            inventory.put(Integer.parseInt(slot[0]), new ItemStack(Material.valueOf(slot[1]), Integer.parseInt(slot[2])));
        }
        NBTTagCompound tag = new NBTTagCompound();
        tag.x.put("Inventory", inventory);
        return tag;
    }

    /**
     * Writes plain text: the name, then one line per filled slot. The server's storage writes each
     * player as gzip-compressed NBT in its .dat file instead.
     */
    public void save(EntityPlayer player) {
        List<String> lines = new ArrayList<>(List.of(player.profile.name()));
        ItemStack[] contents = player.getBukkitEntity().getInventory().getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                lines.add(slot + " " + contents[slot].getType() + " " + contents[slot].amount());
            }
        }
        try {
            Files.write(file(player).toPath(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<String> names() {
        return Arrays.stream(this.folder.listFiles()).map(file -> read(file).get(0)).toList();
    }

    private File file(EntityPlayer player) { return new File(this.folder, player.profile.id() + ".dat"); }

    private static List<String> read(File file) {
        try {
            return Files.readAllLines(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
