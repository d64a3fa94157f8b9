/*
 * Handles every player chat message through a fixed chain of steps. It sets the chat format and
 * applies blocks driven by static flags and lists on Commands: a global deny, per-player denial
 * and private mode. It then masks swear words listed in config and costs the sender health, and
 * reroutes messages from incognito players to that group only. For players in Commands.input, chat
 * lines are read as editor commands that build and broadcast one announcement list shared by all
 * editors.
 */
package plugin.cmgplus.csomag;

import com.connorlinfoot.titleapi.TitleAPI;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Events implements Listener {

	/**
	 * Static, so this holds the plugin passed to the most recently built Events. The swear filter
	 * reads its config and schedules health tasks with it.
	 */
	public static Core plugin;

	public Events(Core instance) {
		plugin = instance;
	}
	
	/**
	 * Converts &-prefixed codes to section-sign codes, so "&cHi" becomes "§cHi". Text that already
	 * uses § passes through unchanged.
	 */
	public String color(String message) {
		String msg = ChatColor.translateAlternateColorCodes('&', message);
		return msg;
	}
	
	/**
	 * Colors the list's toString form, so a list of "&aA" and "B" yields "[§aA, B]", with the
	 * brackets and commas kept.
	 */
	public String colorArray(ArrayList<String> list) {
		String msg = ChatColor.translateAlternateColorCodes('&', list.toString());
		return msg;
	}
	
	//	announcements list
	ArrayList<String> lists = new ArrayList<>();
	
	
	//	Táblázatok/listák kategóriák
	
	ArrayList<Player> addeditor = new ArrayList<>();
	ArrayList<Player> deleditor = new ArrayList<>();
	
	
	/**
	 * ArrayList.remove(Object) drops only the first equal entry, so if two identical lines are
	 * stored, one remains.
	 */
	public void listsRemove(String Identifier) {
		lists.remove(Identifier);
	}

	
	
	/**
	 * Steps run in this order: the format is set first, then the deny checks may cancel the
	 * message. The swear filter still runs on a cancelled message, while incognito routing skips
	 * it because that step tests isCancelled.
	 */
	@EventHandler
	public void ChatEvents(AsyncPlayerChatEvent e) {
		Player chatplayer = e.getPlayer();
		if (e.getPlayer().isOp()) {
			// When the line is built, %1$s is filled with the sender's display name and %2$s with
			// the message.
			e.setFormat(this.color("§6[§cOperator§6] ") + "%1$s" + " §b»§f " + "%2$s");
		} else {
			e.setFormat(this.color("§7") + "%1$s" + " §b»§f " + "%2$s");
		}
		
		if (Commands.globaldeny == true) {
			e.setCancelled(true);
			chatplayer.sendMessage("§7(§bChatManager+§7) §4§lThe chat is globally disabled, so you cant chat now.");
		}
		 
		if (Commands.accessplayer.contains(e.getPlayer())) {
			e.setCancelled(true);
			chatplayer.sendMessage("§7(§bChatManager+§7) §4You are currently denied from chatting.");
		}
		
		if (Commands.privatemode == true) {
			if (e.getPlayer().hasPermission("cmp.private")) {
				e.setFormat(this.color("§e[§6Private Chat§e] ") + "%1$s" + " §b»§f " + "%2$s");
			} else {
				e.setCancelled(true);
				e.getPlayer().sendMessage("§7(§bChatManager+§7) §6The chat is currently privated, and you don't have the permission to chat now.");
			}
		}
		
		if (!e.getPlayer().hasPermission("cmp.swearbypass")) {
			Player p = e.getPlayer();
			if (plugin.getConfig().getBoolean("status") == true) {
				// Splits the message on single spaces and masks each listed word with one asterisk
				// per character, so "darn" becomes "****". String.replace changes every occurrence
				// in the whole message, including occurrences inside longer words.
				for (String swearword : e.getMessage().split(" ")) {
					StringBuilder rpword = new StringBuilder();
					for (int j = 0; j < swearword.length(); j++) {
						rpword.append('*');
					}
					if (plugin.getConfig().getStringList("words").contains(swearword)) { 
						e.setMessage(e.getMessage().replace(swearword, rpword.toString()));
						e.getPlayer().sendMessage("§8[§cAntiSwear-System§8] §cMessage contains swearwords! Your HP has been decreased by §a§l3 §chearts.");
						TitleAPI.sendTitle(e.getPlayer(), 10, 60, 10, "§8[§cAntiSwear-System§8]", "§c§lDon't swear!");
						// The health change is queued onto the main server thread because this
						// event can fire off it. One task is queued per matching word, so two
						// listed words cost 12 health points. At 20 health the sender drops to 14;
						// at 5, which is below 6, health is set to 0.
						Bukkit.getScheduler().runTask(plugin, () -> {
						if(p.getHealth() < 6) {
							p.setHealth(0);
							e.getPlayer().sendMessage("§8[§cAntiSwear-System§8] §cYou died in swearing.");
							TitleAPI.sendTitle(e.getPlayer(), 10, 60, 10, "§8[§cAntiSwear-System§8]", "§c§lYou died because of swearing!");
							} else { 
								e.getPlayer().setHealth(e.getPlayer().getHealth() - 6);
							}
						});
					}
				}
			}
		}
		
		 // Delivers the message only to players in the incognito list, the sender included, in
		 // place of the public broadcast.
		 if (Commands.incognito.contains(e.getPlayer()) && !e.isCancelled()) {
			e.setCancelled(true);
			for(Player iplayers: Commands.incognito) {
				iplayers.sendMessage(this.color("§b[§3Incognito Chat§b] " + e.getPlayer().getDisplayName() + " §b»§f ") + e.getMessage());
			}
		}
		
		
		// Every message from a player in this mode is cancelled and read as an editor command. The
		// announcement list is one field on this listener, shared by every player in the mode.
		if (Commands.input.contains(e.getPlayer())) {
			int count = 1;
			String str = e.getMessage();
			e.setCancelled(true);
		
		// Leaving the mode also empties the shared list, including lines added by other editors.
		if (e.getMessage().equalsIgnoreCase("exit")) {
				lists.clear();
				Commands.input.remove(e.getPlayer());
				e.getPlayer().sendMessage("§7(§bChatManager+§7) §eYou left §e§lannounce-mode§e!");
			} else
		
		if (e.getMessage().equalsIgnoreCase("check")) {
				e.getPlayer().sendMessage("§8[§b§lANNOUNCEMENT§8] §fCurrent messages:");
				if (!lists.isEmpty()) {
					for (String donemsg : lists) {
						e.getPlayer().sendMessage("§e§l" + count++ + "§f: §7'§f" + this.color(donemsg) + "§7'");
					  }
				} else {
						e.getPlayer().sendMessage("§lNo messages yet. :/");
				}
			} else 
				
		if (e.getMessage().startsWith("add ")) {
				if (e.getMessage().substring(4).equalsIgnoreCase("blank")) {
					lists.add("");
					e.getPlayer().sendMessage("§8[§b§lANNOUNCEMENT§8] §fAssigned a new blank message.");
				} else {
					lists.add(str.substring(4));
					e.getPlayer().sendMessage("§8[§b§lANNOUNCEMENT§8] §fNew assigned message: '" + this.color(str.substring(4)) + "§f'");
				}
			} else
		
		if (e.getMessage().startsWith("remove ")) {
				if (e.getMessage().substring(7).equalsIgnoreCase("blank")) {
					if (lists.contains("")) {
						listsRemove("");
						e.getPlayer().sendMessage("§8[§b§lANNOUNCEMENT§8] §fA blank message was removed.");
					} else {
						e.getPlayer().sendMessage("§8[§b§lANNOUNCEMENT§8] §cThere aren't any blank messages.");
					}
				 } else if (lists.contains(e.getMessage().substring(7))) {
					listsRemove(e.getMessage().substring(7));
					e.getPlayer().sendMessage("§8[§b§lANNOUNCEMENT§8] §fText '" + e.getMessage().substring(7) + "§f' removed.");
				} else{
					e.getPlayer().sendMessage("§8[§b§lANNOUNCEMENT§8] §cThere aren't any text messages with text: §f'" + e.getMessage().substring(7) + "§f'");
				}
				
			} else
		
		if (e.getMessage().equalsIgnoreCase("clear")) {
				lists.clear();
				e.getPlayer().sendMessage("§8[§b§lANNOUNCEMENT§8] §fList was cleared.");
			} else
		
		if (e.getMessage().equalsIgnoreCase("help")) {
				e.getPlayer().sendMessage("§c======================================");
				e.getPlayer().sendMessage("§6§l A N N O U N C E M E N T - M O D E");
				e.getPlayer().sendMessage("§7(§bChatManager+§7) §eEntered to §e§lannouncement-mode§e!");
				e.getPlayer().sendMessage("§bTo get help, type in §f'help'");
				e.getPlayer().sendMessage("§bTo leave the mode, type in §f'exit'");
				e.getPlayer().sendMessage("§bTo assign new texts, type in §f'add <text> / blank'");
				e.getPlayer().sendMessage("§bTo remove texts, type in §f'remove <ID>'");
				e.getPlayer().sendMessage("§bTo clear the whole list, type in §f'clear'");
				e.getPlayer().sendMessage("§bTo check the current message, type in §f'check'");
				e.getPlayer().sendMessage("§bTo broadcast your done message, type in §f'done'");
				e.getPlayer().sendMessage("§c======================================");
			} else 
		
		if (e.getMessage().equalsIgnoreCase("done")) {
				if (!lists.isEmpty()) {
					Bukkit.broadcastMessage("§8=====================================================");
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage("                        §b§lA  N  N  O  U  N  C  E  M  E  N  T               ");
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage("§8=====================================================");
				for (String donemsg : lists) {
					Bukkit.broadcastMessage(this.color(donemsg));
				}
					Bukkit.broadcastMessage("§8=====================================================");
			} else {
					e.getPlayer().sendMessage("§8[§b§lANNOUNCEMENT§8] §fList is empty! §cYou can't send a blank annoucement message.");
				}	
			} else {
				// Any other text is echoed back as an unknown command and is not sent to chat.
				e.getPlayer().sendMessage("§8[§b§lANNOUNCEMENT§8] §cChat-Command §f§l'" + e.getMessage() + "§f§l' §cdoesn't exist.");
				}
		}
		}
	}
