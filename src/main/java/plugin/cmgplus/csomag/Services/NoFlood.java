/*
 * Cancels a chat message sent within one second of the same player's previous message, unless the
 * player holds cmp.spam.bypass.
 */
package plugin.cmgplus.csomag.Services;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import plugin.cmgplus.csomag.Core;

public class NoFlood implements Listener {
    public static Core plugin;
    public NoFlood(Core instance) {
        plugin = instance;
    }

    /**
     * Time of each player's last chat message, in milliseconds.
     */
    HashMap<Player, Long> store = new HashMap<>();

    @EventHandler(priority = EventPriority.LOWEST)
    public void onFlood(AsyncPlayerChatEvent e){
        long cmsg = System.currentTimeMillis();
        // put stores the new time and returns the old one, for bypass players too; e.g. messages
        // at 5000 and 5800 are 800 apart, so the second is cancelled, while 5000 and 6100 both
        // pass. A cancelled message still updates the time, so a player who keeps sending stays
        // blocked.
        Long last = store.put(e.getPlayer(), cmsg);
        if(!e.getPlayer().hasPermission("cmp.spam.bypass")){
            if(last != null && cmsg - last <= 1000){
                e.setCancelled(true);
                e.getPlayer().sendMessage("§8[§6§lSpamPrevent§8] §cYou aren't allowed to spam!");
            }
        }
    }
}
