package org.bukkit.command;

import net.kyori.adventure.text.Component;

/** Stand-in for the Paper server's CommandSender. */
public interface CommandSender {

    boolean hasPermission(String name);

    void sendMessage(Component message);

}
