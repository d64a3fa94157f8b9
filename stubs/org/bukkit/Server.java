// Stand-in for a Bukkit game server: it loads the plugin that plugin.yml names, and its main reads
// console lines that act as players:
//   op NAME          NAME joins if new and becomes an operator
//   perm NAME NODE   NAME joins if new and is given permission NODE
//   NAME: TEXT       NAME joins if new and types TEXT (a command when it starts with /, else chat)
//   /COMMAND         the console runs COMMAND
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final PrintStream out;
    public Map<String, Object> description;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final ConsoleCommandSender console;
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
        console = new ConsoleCommandSender(out);
        Bukkit.server = this;
    }

    public JavaPlugin load() throws ReflectiveOperationException {
        description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Logger getLogger() {
        return Logger.getLogger("Server");
    }

    /**
     * Prints a single line tagged broadcast, whereas Bukkit's broadcastMessage sends the message
     * to each online player and to the console.
     */
    public void broadcastMessage(String message) {
        out.println("[broadcast] " + message);
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player join(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new Player(this, name));
    }

    public void type(Player player, String line) {
        if (line.startsWith("/")) {
            // This preprocess event cannot be cancelled, so the command always runs afterwards. In
            // Bukkit, a cancelled PlayerCommandPreprocessEvent stops the command.
            pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, line));
            dispatchCommand(player, line.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // Every online player gets the formatted line. Bukkit sends it only to the event's
            // recipients and also logs it to the console.
            for (Player to : players.values()) {
                to.sendMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
            }
        }
        scheduler.tick();
    }

    // As on a server, an executor's exception is logged and the sender is told of an internal error.
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException ex) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            getLogger().log(Level.SEVERE, "Exception executing command '" + commandLine + "'", ex);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
        JavaPlugin plugin = server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.split(" ", 3);
            int colon = line.indexOf(": ");
            if (words[0].equals("op") && words.length == 2) {
                server.join(words[1]).op = true;
            } else if (words[0].equals("perm") && words.length == 3) {
                server.join(words[1]).permissions.add(words[2]);
            } else if (colon > 0) {
                server.type(server.join(line.substring(0, colon)), line.substring(colon + 2));
            } else if (line.startsWith("/")) {
                server.dispatchCommand(server.getConsoleSender(), line.substring(1));
            } else {
                server.out.println("Type: op NAME | perm NAME NODE | NAME: TEXT | /COMMAND");
            }
        }
        plugin.onDisable();
    }
}
