package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.minecraft.server.MinecraftServer;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Paper server's console, on the world folder "world": reads lines from standard
 * input until stop, the end of input or a shutdown. See README.md for its lines.
 */
public final class Main {

    /**
     * Reads these console lines instead of parsing server options as the server's Main does. join,
     * quit, give, item, inv, tab, as and stop exist only here, and any other line is dispatched as
     * a command.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
        MinecraftServer server = new MinecraftServer(new File("world"));
        CommandSender console = new CommandSender() {
            @Override
            public boolean hasPermission(String name) { return true; }

            @Override
            public void sendMessage(Component message) { System.out.println(((TextComponent) message).content()); }
        };
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !server.isStopped() && (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            try {
                switch (words[0]) {
                    case "join" -> server.join(words[1]);
                    case "quit" -> server.quit(words[1]);
                    case "give" -> server.online(words[1]).getInventory().addItem(stack(words, 2));
                    case "item" -> server.online(words[1]).getInventory().setItem(EquipmentSlot.valueOf(words[2]), stack(words, 3));
                    case "inv" -> {
                        ItemStack[] contents = server.player(words[1]).getInventory().getContents();
                        for (int slot = 0; slot < contents.length; slot++) {
                            if (contents[slot] != null) {
                                System.out.println("slot " + slot + ": " + contents[slot]);
                            }
                        }
                    }
                    case "tab" -> System.out.println(server.tabComplete(console, line.split(" ", 2)[1]));
                    case "as" -> server.dispatch(server.online(words[1]), line.split(" ", 3)[2]);
                    case "stop" -> server.shutdown();
                    default -> server.dispatch(console, line);
                }
            } catch (RuntimeException | ReflectiveOperationException e) {
                System.out.println("Error: " + e);
            }
        }
        server.shutdown();
    }

    private static ItemStack stack(String[] words, int at) {
        return new ItemStack(Material.valueOf(words[at]), words.length > at + 1 ? Integer.parseInt(words[at + 1]) : 1);
    }

}
