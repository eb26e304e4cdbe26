package org.bukkit.command;

import net.kyori.adventure.text.Component;

/** Stand-in for the Paper server's Command: a command of plugin.yml with its permission. */
public class Command {

    private final String name;
    private final String permission;
    private final Component permissionMessage;

    public Command(String name, String permission, Component permissionMessage) {
        this.name = name;
        this.permission = permission;
        this.permissionMessage = permissionMessage;
    }

    public String getName() { return this.name; }

    public String getPermission() { return this.permission; }

    public Component permissionMessage() { return this.permissionMessage; }

}
