/*
 * Toggles the shared Commands.privatemode flag through the private or priv command, for senders
 * holding cmp.admin. Turning it on also empties Commands.incognito, so no player is left in
 * incognito while private mode is on. Incognito then refuses new joins until this command clears
 * the flag again.
 */
package plugin.cmgplus.csomag.CMDShortcuts;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import plugin.cmgplus.csomag.Commands;
import plugin.cmgplus.csomag.Core;

public class PrivateMode implements CommandExecutor {
    public static Core plugin;
    public PrivateMode(Core instance) {
        plugin = instance;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(cmd.getName().equalsIgnoreCase("private") || cmd.getName().equalsIgnoreCase("priv")){
            if(sender.hasPermission("cmp.admin")){
                if(!Commands.privatemode){
                    // The server-wide broadcast is sent only when at least one player was removed;
                    // the collection is cleared directly, not through Commands.incognitoRemove.
                    if(!Commands.incognito.isEmpty()){
                        Commands.incognito.clear();
                        Bukkit.getServer().broadcastMessage("§cThere were players using incognito mode. Every incognito mode user was kicked from the mode because private mode is enabled!");
                    }
                    sender.sendMessage("§7(§bChatManager+§7) §6§lChat is now privated!");
                    Commands.privatemode = true;
                }else if(Commands.privatemode){
                    sender.sendMessage("§7(§bChatManager+§7) §a§lChat is again accessible for everyone!");
                    Commands.privatemode = false;
                }
            }
        }
        return true;
    }
}
