// Stand-in for the Bukkit API's CommandSender: who runs a command, a Player or the console.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
