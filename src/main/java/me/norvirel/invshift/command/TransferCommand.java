/*
 * Runs the transfer command: after a permission check it reads option/player pairs into a source
 * and a receiving inventory, using the live inventory of an online player or an
 * OfflinePlayerInventory loaded from saved data otherwise. Hand and armor items move only into
 * empty receiver slots, everything else is added to the receiver, what does not fit is dropped at
 * the receiver's location, then the source is emptied and any offline inventory saved. Tab
 * completion alternates between option words and known player names.
 */
package me.norvirel.invshift.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import me.norvirel.invshift.inventory.OfflinePlayerInventory;
import me.norvirel.plugintools.PluginEnvironment;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TransferCommand implements TabExecutor {

    public static final String COMMAND = "transfer";
    /**
     * Order matters: onCommand treats index 0 as the source and index 1 as the receiver.
     * ARGS_LENGTH counts one option word plus one name per option, so 2 × 2 = 4.
     */
    public static final List<String> OPTIONS = List.of("from", "to");
    public static final int ARGS_LENGTH = OPTIONS.size()*2;

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Both requireNonNull calls mean the command needs a permission and a permission message
        // configured, or this throws. A sender without the permission, or a call for another
        // command name, gets the message in red and false, so Bukkit also shows the usage text.
        if(!sender.hasPermission(Objects.requireNonNull(command.getPermission())) || !command.getName().equals(COMMAND)) {
            sender.sendMessage(Objects.requireNonNull(command.permissionMessage()).color(TextColor.color(0xFF0000)));
            return false;
        }

        if(PluginEnvironment.get().isDevelopment()) {
            Bukkit.getLogger().info("Command: " + command.getName() + " | Arguments: " + Arrays.toString(args));
        }

        if(args.length < ARGS_LENGTH) {
            sender.sendMessage(Component.text("Insufficient command arguments. Minimum is " + ARGS_LENGTH).color(TextColor.color(0xFF0000)));
            return true;
        }

        // The lambda below can only assign through holders, since captured locals must be
        // effectively final; option is empty while an option word is expected.
        AtomicReference<PlayerInventory> to = new AtomicReference<>(null);
        AtomicReference<PlayerInventory> from = new AtomicReference<>(null);
        AtomicReference<String> option = new AtomicReference<>("");

        // Arguments come as option/player pairs, e.g. "from <player> to <player>".
        Arrays.spliterator(args).forEachRemaining(arg -> {
            if(option.get().equals("")) {
                option.set(arg);
                return;
            }

            // An unknown option word is never cleared, so every later argument is ignored: for foo
            // x from a to b nothing resolves and the both-not-found reply is sent. A repeated
            // option overwrites the earlier player.
            if(option.get().equals(OPTIONS.get(0))) {
                option.set("");
                OfflinePlayer player = Bukkit.getOfflinePlayer(arg);
                // getPlayer() is null for someone not online, so their saved data is loaded
                // instead; load returns null when there is none, which leaves the reference unset.
                if(player.getPlayer() == null) {
                    from.set(OfflinePlayerInventory.load(player));
                } else {
                    from.set(player.getPlayer().getInventory());
                }
            } else if (option.get().equals(OPTIONS.get(1))) {
                option.set("");
                OfflinePlayer player = Bukkit.getOfflinePlayer(arg);
                if(player.getPlayer() == null) {
                    to.set(OfflinePlayerInventory.load(player));
                } else {
                    to.set(player.getPlayer().getInventory());
                }
            }
        });

        if (to.get() == null && from.get() == null) {
            sender.sendMessage(Component.text("Both players could not be found in this server.").color(TextColor.color(0xFFD700)));
            return true;
        } else if(from.get() == null) {
            sender.sendMessage(Component.text("Source(from) player could not be found in this server.").color(TextColor.color(0xFFD700)));
            return true;
        } else if(to.get() == null) {
            sender.sendMessage(Component.text("Receiving(to) player could not be found in this server.").color(TextColor.color(0xFFD700)));
            return true;
        } else if(from.get().getHolder().getName().equals(to.get().getHolder().getName())) {
            sender.sendMessage(Component.text("Source(from) and receiving(to) player must differ.").color(TextColor.color(0xFFD700)));
            return true;
        } else {
            PlayerInventory sourceInventory = from.get();
            PlayerInventory receiverInventory = to.get();

            // Hand getters return an AIR stack rather than null when empty, hence the type check,
            // while the armor getters are nullable. For example a source sword goes to a receiver
            // with an empty main hand and the source hand is emptied; otherwise the sword stays
            // and travels in the bulk move below.
            if(receiverInventory.getItemInMainHand().getType().equals(Material.AIR)) {
                receiverInventory.setItemInMainHand(sourceInventory.getItemInMainHand());
                sourceInventory.setItemInMainHand(null);
            }
            if(receiverInventory.getItemInOffHand().getType().equals(Material.AIR)) {
                receiverInventory.setItemInOffHand(sourceInventory.getItemInOffHand());
                sourceInventory.setItemInOffHand(null);
            }
            if(receiverInventory.getHelmet() == null) {
                receiverInventory.setHelmet(sourceInventory.getHelmet());
                sourceInventory.setHelmet(null);
            }
            if(receiverInventory.getChestplate() == null) {
                receiverInventory.setChestplate(sourceInventory.getChestplate());
                sourceInventory.setChestplate(null);
            }
            if(receiverInventory.getLeggings() == null) {
                receiverInventory.setLeggings(sourceInventory.getLeggings());
                sourceInventory.setLeggings(null);
            }
            if(receiverInventory.getBoots() == null) {
                receiverInventory.setBoots(sourceInventory.getBoots());
                sourceInventory.setBoots(null);
            }

            // A player inventory's contents span armor and off-hand slots too, so equipment left
            // above lands in the receiver's general slots; nulls are dropped because addItem
            // rejects null elements.
            ItemStack[] contents = Arrays.stream(sourceInventory.getContents())
                    .filter(Objects::nonNull)
                    .toArray(ItemStack[]::new);

            Map<Integer, ItemStack> excessItems = receiverInventory.addItem(contents);

            // Clearing only after the contents were taken and added leaves each item in exactly
            // one inventory or on the ground.
            sourceInventory.clear();

            // addItem returns the stacks that did not fit; requireNonNull throws if the receiver
            // has no holder to drop them at.
            for(var entry : excessItems.entrySet()) {
                if(entry.getValue() != null) {
                    HumanEntity humanEntity = receiverInventory.getHolder();
                    Objects.requireNonNull(humanEntity).getWorld().dropItem(humanEntity.getLocation(), entry.getValue());
                }
            }

            // An offline inventory's edits stay on its in-memory entity until unload saves them,
            // so both are saved only after every change.
            if(sourceInventory instanceof OfflinePlayerInventory offlinePlayerInventory) {
                offlinePlayerInventory.unload();
            }
            if(receiverInventory instanceof OfflinePlayerInventory offlinePlayerInventory) {
                offlinePlayerInventory.unload();
            }

            sender.sendMessage(Component.text("Inventory transfer has been committed.").color(TextColor.color(0x00FF00)));
        }
        return true;
    }

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if(!sender.hasPermission(Objects.requireNonNull(command.getPermission())) || !command.getName().equals(COMMAND) || args.length > ARGS_LENGTH) {
            return null;
        }

        // An odd count, 1 or 3, means an option word is being typed. Typed words are removed, so
        // from alice t gives [to]; the partial word is not matched by prefix, so while it is typed
        // both options can still appear.
        if(args.length%2 == 1) {
            ArrayList<String> options = new ArrayList<>(OPTIONS);
            for(String arg : args) {
                options.remove(arg);
            }
            return options;
        } else {
            // Suggests at most 5 known names that start with the typed text and are not already typed, in no set order.
            return Arrays.stream(Bukkit.getOfflinePlayers())
                    .unordered()
                    .filter(player -> player.getName() != null && player.getName().toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
                    .filter(player -> Arrays.stream(args).noneMatch(arg -> Objects.equals(player.getName(), arg)))
                    .limit(5).map(OfflinePlayer::getName)
                    .collect(Collectors.toCollection(ArrayList::new));
        }
    }

}
