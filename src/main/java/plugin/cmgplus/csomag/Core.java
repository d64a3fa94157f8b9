/*
 * Registers the chat listeners and binds each chat command name to its handler when the plugin is
 * enabled, and writes the bundled config file on enable and on disable. Each handler gets this
 * plugin instance when it is constructed.
 */
package plugin.cmgplus.csomag;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.cmgplus.csomag.CMDShortcuts.GlobalAccess;
import plugin.cmgplus.csomag.CMDShortcuts.Incognito;
import plugin.cmgplus.csomag.CMDShortcuts.PrivateMode;
import plugin.cmgplus.csomag.Services.NoFlood;
import plugin.cmgplus.csomag.SmallCommands.CommandSpy;
import plugin.cmgplus.csomag.SmallCommands.MsgSystem;
import plugin.cmgplus.csomag.SmallCommands.OPHelp;

public class Core extends JavaPlugin {

	/**
	 * Each handler is built once. A command and its alias, such as incog and incognito, share one
	 * executor instance and therefore its state.
	 */
	Commands commands = new Commands(this);
	Incognito incognitomode = new Incognito(this);
	PrivateMode privmode = new PrivateMode(this);
	Events events = new Events(this);
	GlobalAccess global = new GlobalAccess(this);
	MsgSystem msgsys = new MsgSystem(this);
	OPHelp ophelp = new OPHelp(this);
	CommandSpy cspy = new CommandSpy(this);
	NoFlood nfl = new NoFlood(this);
	
	PluginManager pm = this.getServer().getPluginManager();
	
	static YamlConfiguration swear = new YamlConfiguration();

	
	/**
	 * getCommand returns null for a name that plugin.yml does not declare, so every name bound
	 * here must be declared there.
	 */
	public void onEnable() {
		
		pm.registerEvents(this.events, this);
		pm.registerEvents(this.cspy, this);
		pm.registerEvents(this.nfl, this);
		
		getCommand("cmp").setExecutor(commands);
		
		getCommand("incog").setExecutor(incognitomode);
		getCommand("incognito").setExecutor(incognitomode);
		
		getCommand("priv").setExecutor(privmode);
		getCommand("private").setExecutor(privmode);
		
		getCommand("global").setExecutor(global);
		
		getCommand("m").setExecutor(msgsys);
		getCommand("msg").setExecutor(msgsys);
		
		getCommand("sendop").setExecutor(ophelp);
		getCommand("ophelp").setExecutor(ophelp);
		
		getCommand("cspy").setExecutor(cspy);
		
		
		this.getServer().getLogger().info("CMG+ Chat manager plugin has been enabled on the server");
		this.getConfig().options().copyDefaults(false);
		// saveDefaultConfig copies the bundled config.yml to the data folder only when no file
		// exists there yet, so edits made by server owners are kept.
		this.saveDefaultConfig();
    }
      
    /**
     * Repeats the enable-time config save, which again writes nothing if config.yml already
     * exists.
     */
    public void onDisable() {
           this.getServer().getLogger().info("CMG+ Chat manager plugin has been disabled on the server");
           this.getConfig().options().copyDefaults(false);
   		   this.saveDefaultConfig();
    }
	
	
	}
