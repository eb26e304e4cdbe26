/*
 * Runs the plug-in named by plugin.yml inside the MinecraftServer on the test class path, then
 * checks its replies and the inventories it leaves behind. Each test gets a new server on an empty
 * temporary folder, joins players by name and sends whole command lines through dispatch or
 * tabComplete. The sender field answers permission checks from permitted and records each reply in
 * messages, so a test can take permission away partway and then compare all replies in order.
 */
package me.norvirel.invshift;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.minecraft.server.MinecraftServer;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs each job of the plugin as the stand-in server loads it from plugin.yml and hands it commands.
 */
class InventoryTransferPluginTest {

    @TempDir
    File world;

    private MinecraftServer server;
    private boolean permitted = true;
    private final List<String> messages = new ArrayList<>();
    /**
     * Each message is cast to TextComponent to keep its plain text, so a reply built as another
     * Component type would fail the test with ClassCastException.
     */
    private final CommandSender sender = new CommandSender() {
        @Override
        public boolean hasPermission(String name) { return permitted; }

        @Override
        public void sendMessage(Component message) { messages.add(((TextComponent) message).content()); }
    };

    @BeforeEach
    void start() throws ReflectiveOperationException {
        this.server = new MinecraftServer(this.world);
    }

    @Test
    void movesHandsArmourAndTheRestBetweenOnlinePlayers() {
        PlayerInventory source = this.server.join("A").getInventory();
        PlayerInventory receiver = this.server.join("B").getInventory();
        source.setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD, 1));
        source.setHelmet(new ItemStack(Material.DIAMOND_HELMET, 1));
        source.setBoots(new ItemStack(Material.DIAMOND_BOOTS, 1));
        source.addItem(new ItemStack(Material.DIAMOND, 10));
        receiver.setHelmet(new ItemStack(Material.IRON_HELMET, 1));
        // Held slot 4 makes slot 4 the receiver's main hand, so the sword has to arrive there and
        // not in slot 0.
        receiver.setHeldItemSlot(4);

        assertTrue(this.server.dispatch(this.sender, "transfer from A to B"));

        assertEquals(Material.DIAMOND_SWORD, receiver.getItemInMainHand().getType());
        assertEquals(Material.DIAMOND_BOOTS, receiver.getBoots().getType());
        assertEquals(Material.IRON_HELMET, receiver.getHelmet().getType());
        // B keeps its own iron helmet, so the diamond helmet must land in storage slots 0 to 35,
        // because slots 36 to 40 are armour and off hand.
        assertTrue(receiver.first(Material.DIAMOND_HELMET) < 36 && receiver.contains(Material.DIAMOND, 10));
        assertTrue(source.isEmpty());
        assertEquals(List.of("Inventory transfer has been committed."), this.messages);
    }

    @Test
    void dropsWhatDoesNotFitAtTheReceiver() {
        PlayerInventory source = this.server.join("A").getInventory();
        source.addItem(new ItemStack(Material.DIAMOND, 64));
        // 64 * 36 = 2304 stone fills all 36 storage slots of B at 64 each. That leaves no room for
        // A's 64 diamonds, which must be dropped as one stack.
        this.server.join("B").getInventory().addItem(new ItemStack(Material.STONE, 64 * 36));

        this.server.dispatch(this.sender, "transfer from A to B");

        assertEquals(List.of(new ItemStack(Material.DIAMOND, 64)), this.server.D().getWorld().dropped);
        assertTrue(source.isEmpty());
    }

    @Test
    void loadsAndSavesOfflinePlayers() throws ReflectiveOperationException {
        this.server.join("A").getInventory().addItem(new ItemStack(Material.DIAMOND, 5));
        this.server.join("B");
        // shutdown saves both online players to the folder, and the second server on that folder
        // starts with nobody online, so the transfer has to work on the saved files.
        this.server.shutdown();
        this.server = new MinecraftServer(this.world);

        this.server.dispatch(this.sender, "transfer from A to B");

        // player() rereads an offline name's file on every call, so these checks see only what the
        // transfer saved.
        assertTrue(this.server.player("A").getInventory().isEmpty());
        assertTrue(this.server.player("B").getInventory().contains(Material.DIAMOND, 5));
    }

    @Test
    void reportsWrongInput() {
        this.server.join("A");
        this.server.join("B");
        // Each malformed line still returns true, and its replies must appear in messages in this
        // order, ahead of the permission reply.
        List.of("transfer from A to", "transfer from X to Y", "transfer from X to B", "transfer from A to Y", "transfer from A to A")
                .forEach(line -> assertTrue(this.server.dispatch(this.sender, line)));
        this.permitted = false;
        assertFalse(this.server.dispatch(this.sender, "transfer from A to B"));

        assertEquals(List.of("Insufficient command arguments. Minimum is 4", "Both players could not be found in this server.",
                "Source(from) player could not be found in this server.", "Receiving(to) player could not be found in this server.",
                "Source(from) and receiving(to) player must differ.", "You do not have permission to transfer inventories."), this.messages);
    }

    @Test
    void completesOptionsAndNames() {
        List.of("A", "B", "C", "D", "E", "F", "G").forEach(this.server::join);

        // The trailing space leaves an empty last word, because the line is split with limit -1,
        // so completion is asked for a new argument.
        assertEquals(List.of("from", "to"), this.server.tabComplete(this.sender, "transfer "));
        assertEquals(List.of("to"), this.server.tabComplete(this.sender, "transfer from A "));
        List<String> names = this.server.tabComplete(this.sender, "transfer from A to ");
        assertTrue(names.size() == 5 && !names.contains("A"));
        assertNull(this.server.tabComplete(this.sender, "transfer from A to B C"));
        this.permitted = false;
        assertNull(this.server.tabComplete(this.sender, "transfer "));
    }

    @Test
    void shutsTheServerDownWhenAPlayerQuits() throws ReflectiveOperationException {
        // The InvShift logger's output is collected in memory. Flushing and removing the handler
        // before the check keeps later tests from writing to it.
        Logger logger = Logger.getLogger("InvShift");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        logger.addHandler(handler);

        this.server.join("A");
        this.server.quit("A");

        handler.flush();
        logger.removeHandler(handler);
        assertTrue(this.server.isStopped() && log.toString().contains("InvShift was disabled."));
    }

}
