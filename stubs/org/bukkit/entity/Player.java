package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/** Stand-in for the Paper server's Player. */
public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
}
