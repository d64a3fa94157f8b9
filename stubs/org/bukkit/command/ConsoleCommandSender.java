// Stand-in for the Bukkit API's ConsoleCommandSender: the server console, which has every permission; each
// message it gets is printed as one line that starts with [console].
package org.bukkit.command;

import java.io.PrintStream;

public class ConsoleCommandSender implements CommandSender {
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) {
        this.out = out;
    }

    public void sendMessage(String message) {
        out.println("[console] " + message);
    }

    public String getName() {
        return "CONSOLE";
    }

    public boolean hasPermission(String name) {
        return true;
    }
}
