// Stand-in for the Bukkit API's Player: a name typed at the console; each message, title, sound and
// health change it gets is printed as one line that names it.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private double health = 20.0;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public void show(String line) {
        server.out.println("[" + name + "] " + line);
    }

    public void sendMessage(String message) {
        show(message);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    // An operator has every node, as on a server for nodes that plugin.yml doesn't declare.
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
        show("(health) " + health);
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("(sound) " + sound);
    }
}
