/*
 * Sends a private message from any sender to the online player named by the first argument of the
 * m or msg command. The remaining arguments form the text, which goes through color so that
 * ampersand color codes typed by the sender become formatting. With no arguments, the command
 * prints a usage line that names whichever alias was typed.
 */
package plugin.cmgplus.csomag.SmallCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import plugin.cmgplus.csomag.Core;

public class MsgSystem implements CommandExecutor {
    public static Core plugin;
    public MsgSystem(Core instance) {
        plugin = instance;
    }

    /**
     * Turns codes written with '&' into Bukkit's section-sign color codes via
     * ChatColor.translateAlternateColorCodes.
     */
    public static String color(String message){
        String msg = ChatColor.translateAlternateColorCodes('&',message);
        return msg;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // Joins args from index 1 onward with single spaces; e.g. args {Steve, hi, there} give "hi
        // there". With fewer than two args the result is empty.
        StringBuilder sb = new StringBuilder();
        for(int i = 1; i < args.length; i++){
            sb.append(args[i]).append(" ");
        }
        String msgArgs = sb.toString().trim();
        if(cmd.getName().equalsIgnoreCase("m") || cmd.getName().equalsIgnoreCase("msg")){
            if(args.length == 0){
                if(cmd.getName().equalsIgnoreCase("m")){
                    sender.sendMessage("§7(§bChatManager+§7) §f§lChat messenger system");
                    sender.sendMessage("§b/m <PLAYER> <MESSAGE> §f- Send a private message to a specific player.");
                }else if(cmd.getName().equalsIgnoreCase("msg")){
                    sender.sendMessage("§7(§bChatManager+§7) §f§lChat messenger system");
                    sender.sendMessage("§b/msg <PLAYER> <MESSAGE> §f- Send a private message to a specific player.");
                }
            }else{
                // A single argument names a target but gives no text, so nothing is sent.
                if(args.length == 1){
                    sender.sendMessage("§7(§bChatManager+§7) §cYou forgot to specify a text!");
                }else if(Bukkit.getServer().getPlayerExact(args[0]) == null){
                    sender.sendMessage("§7(§bChatManager+§7) §cThat player isn't online!");
                }else
                {
                    sender.sendMessage("§e§lMessage sent! §6[§f" + sender.getName() + " §6-> " + "§f" + Bukkit.getServer().getPlayerExact(args[0]).getName() + "§6]");
                    // The whole line, sender name and text included, goes through color, but the
                    // confirmation sent to the sender above does not. The recipient also hears a
                    // level-up sound at their own location.
                    Bukkit.getServer().getPlayerExact(args[0]).sendMessage(color("§6[§f" + sender.getName() + " §6-> " + "§f" + Bukkit.getServer().getPlayerExact(args[0]).getName() + "§6]" + " §f" + msgArgs));
                    Bukkit.getServer().getPlayerExact(args[0]).playSound(Bukkit.getServer().getPlayerExact(args[0]).getLocation(), Sound.LEVEL_UP, 10, -10);
                }
            }
        }
        return true;
    }
}
