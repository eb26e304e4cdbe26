package org.bukkit.command;

import net.kyori.adventure.text.Component;

/** Stand-in for the Paper server's Command: a command of plugin.yml with its permission. */
public record Command(String name, String permission, Component permissionMessage) {

    public String getName() { return this.name; }

    public String getPermission() { return this.permission; }

}
