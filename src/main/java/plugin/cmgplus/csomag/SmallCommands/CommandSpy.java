/*
 * Lets players toggle themselves onto a spy list with the cspy command. As a listener, it relays
 * each command that players type to every player on that list. Commands from players in
 * Commands.incognito are not relayed. Both parts share the static spymode list, so the class has
 * to be registered as a listener as well as an executor for spying to work.
 */
package plugin.cmgplus.csomag.SmallCommands;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import plugin.cmgplus.csomag.Commands;
import plugin.cmgplus.csomag.Core;

public class CommandSpy implements CommandExecutor, Listener {
    public static Core plugin;
    public CommandSpy(Core instance) {
        plugin = instance;
    }

    /**
     * Players currently spying; the list is static so the executor and the listener share it.
     */
    public static ArrayList<Player> spymode = new ArrayList<>();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(!(sender instanceof Player)){
            sender.sendMessage("§7(§bChatManager+§7) §cOnly players can use this command!");
            return true;
        }
        Player player = (Player)sender;
        if(cmd.getName().equalsIgnoreCase("cspy")){
            if(spymode.contains(player)){
                spymode.remove(player);
                player.sendMessage("§8[§aC-Spy§8] §eYou left command spy mode.");
            }else{
                spymode.add(player);
                player.sendMessage("§8[§aC-Spy§8] §eYou joined command spy mode.");
            }
        }
        return true;
    }

    @EventHandler
    public void CmdSpy(PlayerCommandPreprocessEvent e) {
        // Every spy gets the raw command line, slash included, and sees their own commands too.
        // The incognito check depends only on who ran the command, so it gives the same result for
        // each spy.
        for(Player spyer:spymode){
            if(!(Commands.incognito.contains(e.getPlayer()))){
                spyer.sendMessage("§8[§aC-Spy§8] §fNew command execution! " + e.getPlayer().getName() + " §b§l»§a " + e.getMessage());
            }
        }
    }

}
