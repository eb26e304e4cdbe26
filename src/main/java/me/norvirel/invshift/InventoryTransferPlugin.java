/*
 * Bukkit entry point that, once the server constructs it, sets up the shared environment and
 * plugin info, then passes every command and tab completion it receives to one PluginCommands
 * registry holding a TransferCommand. Enabling logs the plugin name and registers a
 * ServerShutdownOnQuit listener.
 */
package me.norvirel.invshift;

import java.util.List;

import me.norvirel.invshift.command.TransferCommand;
import me.norvirel.plugintools.PluginCommands;
import me.norvirel.plugintools.PluginEnvironment;
import me.norvirel.plugintools.PluginInfo;
import me.norvirel.plugintools.ServerShutdownOnQuit;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InventoryTransferPlugin extends JavaPlugin {

    private final PluginCommands pluginCommands;

    /**
     * The server runs the constructor before onLoad and onEnable, so this setup is in place when
     * onEnable reads the name. Development and verbose are set false here, and the command and
     * inventory code log debug output only when PluginEnvironment.get() reports them true.
     */
    public InventoryTransferPlugin() {
        PluginEnvironment.Factory.make()
                .isDevelopment(false)
                .isVerbose(false)
                .create();
        PluginInfo.Factory.make()
                .setPlugin(this)
                .create();

        this.pluginCommands = new PluginCommands();
        this.pluginCommands.add(new TransferCommand());
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onEnable() {
        this.getLogger().info(PluginInfo.get().getName() + " was enabled.");
        Bukkit.getPluginManager().registerEvents(new ServerShutdownOnQuit(true), this);
    }

    @Override
    public void onDisable() {
        this.getLogger().warning(PluginInfo.get().getName() + " was disabled.");
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        return this.pluginCommands.call(sender, command, label, args);
    }

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        return this.pluginCommands.completeTab(sender, command, alias, args);
    }

}
