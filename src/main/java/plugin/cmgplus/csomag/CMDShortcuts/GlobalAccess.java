/*
 * Toggles the shared Commands.globaldeny flag when a sender with cmp.admin runs the global
 * command, and tells that sender the new state; a sender without the permission gets no reply and
 * the flag stays as it was.
 */
package plugin.cmgplus.csomag.CMDShortcuts;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import plugin.cmgplus.csomag.Commands;
import plugin.cmgplus.csomag.Core;

public class GlobalAccess implements CommandExecutor {
    public static Core plugin;
    public GlobalAccess(Core instance) {
        plugin = instance;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(cmd.getName().equalsIgnoreCase("global")){
            if(sender.hasPermission("cmp.admin")){
                // Each run flips the flag: false becomes true with a disabled notice, and true
                // becomes false with an enabled notice.
                if(!Commands.globaldeny){
                    sender.sendMessage("§7(§bChatManager+§7) §c§lChat has been globally disabled!");
                    Commands.globaldeny = true;
                }else if(Commands.globaldeny){
                    sender.sendMessage("§7(§bChatManager+§7) §a§lChat has been globally enabled!");
                    Commands.globaldeny = false;
                }
            }
        }
        // Returns true on every path, so Bukkit never prints the command's usage text.
        return true;
    }
}
