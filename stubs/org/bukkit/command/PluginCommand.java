// Stand-in for the Bukkit API's PluginCommand: a command that plugin.yml declares, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    // As on a server, a false result shows the command's usage.
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success) {
            sender.sendMessage(usage);
        }
        return success;
    }
}
