// Stand-in for the Bukkit API's Bukkit: the static way to the running stand-in server.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static void broadcastMessage(String message) {
        server.broadcastMessage(message);
    }
}
