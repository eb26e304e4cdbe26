package org.bukkit.command;

import java.util.List;

/** Stand-in for the Paper server's TabExecutor. */
public interface TabExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);

}
