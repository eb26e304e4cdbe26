package net.minecraft.server;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.kyori.adventure.text.Component;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.level.WorldServer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.WorldNBTStorage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Paper server: one world folder, its players, and the plug-in that plugin.yml on
 * the class path names, loaded and enabled as the server does.
 */
public class MinecraftServer {

    private static MinecraftServer server;

    public final PluginManager pluginManager = new PluginManager();
    public final Map<String, Object> description;
    private final Map<String, Command> commands = new HashMap<>();
    private final WorldServer world = new WorldServer();
    private final PlayerList playerList;
    private final JavaPlugin plugin;
    private boolean stopped;

    @SuppressWarnings("unchecked")
    public MinecraftServer(File folder) throws ReflectiveOperationException {
        server = this;
        this.playerList = new PlayerList(new WorldNBTStorage(folder));
        this.description = new Yaml().load(MinecraftServer.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) this.description.get("commands")).forEach((name, command) -> this.commands.put(name,
                new Command(name, command.get("permission"), Component.text(command.get("permission-message")))));
        this.plugin = (JavaPlugin) Class.forName((String) this.description.get("main")).getConstructor().newInstance();
        this.plugin.onLoad();
        this.plugin.onEnable();
    }

    public static MinecraftServer getServer() { return server; }

    public WorldServer D() { return this.world; }

    public PlayerList ac() { return this.playerList; }

    public boolean isStopped() { return this.stopped; }

    public CraftPlayer online(String name) {
        return Objects.requireNonNull(this.playerList.players.get(name), name + " is not online");
    }

    /** The online player, else one loaded from its saved data, empty when it has none. */
    public CraftPlayer player(String name) {
        CraftPlayer online = this.playerList.players.get(name);
        if (online != null) {
            return online;
        }
        PlayerProfile profile = Bukkit.getOfflinePlayer(name).getPlayerProfile();
        EntityPlayer entity = new EntityPlayer(this, this.world, new GameProfile(profile.getId(), name));
        NBTTagCompound tag = this.playerList.s.b(entity);
        if (tag != null) {
            entity.a(tag);
        }
        return entity.getBukkitEntity();
    }

    public CraftPlayer join(String name) {
        CraftPlayer player = player(name);
        this.playerList.players.put(name, player);
        player.saveData();
        return player;
    }

    public void quit(String name) throws ReflectiveOperationException {
        CraftPlayer player = online(name);
        this.pluginManager.callEvent(new PlayerQuitEvent(player));
        player.saveData();
        this.playerList.players.remove(name);
    }

    /**
     * Passes each line straight to the plug-in's onCommand. Bukkit's PluginCommand first tests the
     * command's permission and sends its permission message, and it sends the usage text when
     * onCommand returns false.
     */
    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        Command command = this.commands.get(words[0]);
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command"));
            return false;
        }
        return this.plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        Command command = this.commands.get(words[0]);
        return command == null || words.length < 2 ? null : this.plugin.onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Saves players before onDisable. Paper disables plug-ins first and saves players after, so
     * what onDisable changes is saved there but not here.
     */
    public void shutdown() {
        if (!this.stopped) {
            this.stopped = true;
            this.playerList.players.values().forEach(CraftPlayer::saveData);
            this.plugin.onDisable();
        }
    }

}
