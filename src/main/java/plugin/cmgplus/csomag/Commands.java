/*
 * Handles the /cmp command for senders with cmp.admin: "announce" puts a player into announcement
 * mode, "access NAME" toggles whether an online player may chat, and any other argument prints the
 * help. All of its state lives in static fields, so it is shared by every instance and kept from
 * one command to the next. Tests have to clear these fields by hand.
 */
package plugin.cmgplus.csomag;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    /**
     * Each new Commands overwrites this, so the most recently built instance sets it for all of
     * them.
     */
    public static Core plugin;
    public Commands(Core instance) {
        plugin = instance;
    }

    public static boolean globaldeny = false;
    public static boolean privatemode = false;

    public static ArrayList<Player> incognito = new ArrayList<>();
    //	players denied from chatting
    public static ArrayList<Player> accessplayer = new ArrayList<>();
    //	players in announce-mode
    public static ArrayList<Player> input = new ArrayList<>();

    public static void incognitoAdd(Player player){
        incognito.add(player);
    }

    public static void incognitoRemove(Player player){
        incognito.remove(player);
    }

    /**
     * Always returns true, so the usage text is never shown. A sender without cmp.admin, or a
     * command of another name, gets no reply at all.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(cmd.getName().equalsIgnoreCase("cmp")){
            if(sender.hasPermission("cmp.admin")){
                if(args.length != 0 && args[0].equalsIgnoreCase("announce")){
                    if(!(sender instanceof Player)){
                        sender.sendMessage("§7(§bChatManager+§7) §cOnly players can use this command!");
                        return true;
                    }
                    // This check keeps a player from being listed twice when announce is typed
                    // again while already in the mode.
                    if(!input.contains(sender)){
                        input.add((Player)sender);
                    }
                    sender.sendMessage("§7(§bChatManager+§7) §eEntered to §e§lannouncement-mode§e!");
                    sender.sendMessage("§bTo get help, type in §f'help'");
                }else if(args.length != 0 && args[0].equalsIgnoreCase("access")){
                    // Words after the player name are ignored. The console may use access too,
                    // because only announce checks for a Player.
                    if(args.length == 1){
                        sender.sendMessage("§7(§bChatManager+§7) §cYou forgot to specify a player!");
                    }else{
                        Player target = Bukkit.getServer().getPlayerExact(args[1]);
                        if(target == null){
                            sender.sendMessage("§7(§bChatManager+§7) §cThat player isn't online!");
                        }else if(accessplayer.contains(target)){
                            accessplayer.remove(target);
                            sender.sendMessage("§7(§bChatManager+§7) §a" + target.getName() + " is allowed to chat again!");
                        }else{
                            accessplayer.add(target);
                            sender.sendMessage("§7(§bChatManager+§7) §c" + target.getName() + " is now denied from chatting!");
                        }
                    }
                }else{
                    sender.sendMessage("§7(§bChatManager+§7) §f§lChat manager commands");
                    sender.sendMessage("§b/cmp announce §f- Enter announce-mode to write and broadcast announcements.");
                    sender.sendMessage("§b/cmp access <PLAYER> §f- Deny or allow chatting for a specific player.");
                }
            }
        }
        return true;
    }
}
