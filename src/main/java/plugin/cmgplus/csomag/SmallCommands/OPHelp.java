/*
 * Forwards a help message from a player to every online operator through the sendop or ophelp
 * command. All arguments are joined into the message text, and an empty argument list gets an
 * error instead. Operators receive the same line on both paths. An operator who sends also
 * receives their own message and an extra note.
 */
package plugin.cmgplus.csomag.SmallCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugin.cmgplus.csomag.Core;

public class OPHelp implements CommandExecutor {
    public static Core plugin;
    public OPHelp(Core instance) {
        plugin = instance;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(!(sender instanceof Player)){
            sender.sendMessage("§7(§bChatManager+§7) §cOnly players can use this command!");
            return true;
        }
        Player player = (Player)sender;
        // Joins every argument with single spaces, starting at index 0; e.g. args {need, help}
        // give "need help".
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < args.length; i++){
            sb.append(args[i]).append(" ");
        }
        String msgArgs = sb.toString().trim();
        if(cmd.getName().equalsIgnoreCase("sendop") || cmd.getName().equalsIgnoreCase("ophelp")){
            if(args.length != 0){
                if(player.isOp()){
                    // The sender is in the online list too, so an operator who sends sees their
                    // own message relayed back.
                    for(Player ops : Bukkit.getServer().getOnlinePlayers()){
                        if(ops.isOp()){
                            ops.sendMessage("§8[§e§lOP-Help§8] " + player.getDisplayName() + " §b§l» §f" + msgArgs);
                        }
                    }
                    player.sendMessage("§8[§e§lOP-Help§8] §aSuccessfully sent the message.");
                    player.sendMessage("§bInformation: §fYou're writing in OP-Help as an OP. It's completely pointless writing with this rank.");
                }else{
                    // Same broadcast as above; a non-operator sender gets no copy, only the
                    // confirmation.
                    for(Player ops : Bukkit.getServer().getOnlinePlayers()){
                        if(ops.isOp()){
                            ops.sendMessage("§8[§e§lOP-Help§8] " + player.getDisplayName() + " §b§l» §f" + msgArgs);
                        }
                    }
                    player.sendMessage("§8[§e§lOP-Help§8] §aSuccessfully sent the message.");
                }
            }else{
                player.sendMessage("§7(§bChatManager+§7) §cYou didn't enter the message!");
            }
        }
        return true;
    }
}
