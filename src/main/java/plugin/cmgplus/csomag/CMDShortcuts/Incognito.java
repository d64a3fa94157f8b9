/*
 * Lets a player with cmp.incognito toggle their own membership in the shared Commands.incognito
 * collection through the incog or incognito command. Leaving is always allowed, but joining is
 * refused while Commands.privatemode is set, a flag the PrivateMode command controls. CommandSpy
 * later reads this membership to keep a member's commands from being shown to spies.
 */
package plugin.cmgplus.csomag.CMDShortcuts;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugin.cmgplus.csomag.Commands;
import plugin.cmgplus.csomag.Core;

public class Incognito implements CommandExecutor {
    public static Core plugin;
    public Incognito(Core instance) {
        plugin = instance;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // Console and other non-player senders are turned away first, so the cast below always
        // holds.
        if(!(sender instanceof Player)){
            sender.sendMessage("§7(§bChatManager+§7) §cOnly players can use this command!");
            return true;
        }
        Player player = (Player)sender;
        if(cmd.getName().equalsIgnoreCase("incog") || cmd.getName().equalsIgnoreCase("incognito")){
            if(player.hasPermission("cmp.incognito")){
                // Membership is checked before the private-mode flag, so a member can still leave
                // while private mode is on.
                if(Commands.incognito.contains(player)){
                    Commands.incognitoRemove(player);
                    player.sendMessage("§7(§bChatManager+§7) §6You left incognito chat mode!");
                }else{
                    if(Commands.privatemode){
                        player.sendMessage("§cYou can't enter to incognito mode right now cause §6§LPrivate mode §cis enabled! Please try again later.");
                    }else{
                        // Only reached when private mode is off; the player is added through
                        // Commands.incognitoAdd rather than by changing the collection directly.
                        Commands.incognitoAdd(player);
                        player.sendMessage("§7(§bChatManager+§7) §6You entered incognito chat mode!");
                        player.sendMessage("§lInformations:");
                        player.sendMessage("§e1. §fOther people who isn't in incognito mode can't see what you're writing here. Only incognito mode users can see it.");
                        player.sendMessage("§e2. §fYou'll be automatically moved out of incognito mode when someone enables §6§lPrivate mode §fon the server.");
                        player.sendMessage("§e3. §fYour writings aren't checkable from console.");
                    }
                }
            }
        }
        return true;
    }
}
