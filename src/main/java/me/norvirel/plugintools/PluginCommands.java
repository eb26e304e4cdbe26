package me.norvirel.plugintools;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registry that hands every command and tab completion of the plugin to its executors, in the
 * order they were added, until one returns true or a non-null list.
 */
public class PluginCommands {

    private final List<TabExecutor> executors = new ArrayList<>();

    public void add(TabExecutor executor) {
        this.executors.add(executor);
    }

    public boolean call(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        for(TabExecutor executor : this.executors) {
            if(executor.onCommand(sender, command, label, args)) {
                return true;
            }
        }
        return false;
    }

    public @Nullable List<String> completeTab(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        for(TabExecutor executor : this.executors) {
            List<String> completions = executor.onTabComplete(sender, command, alias, args);
            if(completions != null) {
                return completions;
            }
        }
        return null;
    }

}
