// Stand-in for the Bukkit API's JavaPlugin: the base of the class that plugin.yml names as main.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private final Server server = Bukkit.getServer();
    private final Map<String, Object> description = server.description;
    private final File configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private YamlConfiguration config;

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    // Only the commands that plugin.yml declares exist; a usage it doesn't give is /name.
    public PluginCommand getCommand(String name) {
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        if (!declared.containsKey(name)) {
            return null;
        }
        Object usage = ((Map<?, ?>) declared.get(name)).get("usage");
        return commands.computeIfAbsent(name, key -> new PluginCommand(key, usage == null ? "/" + key : (String) usage));
    }

    // The data folder's config.yml, else the jar's.
    public YamlConfiguration getConfig() {
        if (config == null) {
            config = new YamlConfiguration();
            // Only one of the two files is read. Bukkit loads the data-folder file and sets the
            // jar's config.yml as its defaults, so keys missing from that file fall back to the
            // jar's values.
            try (InputStream in = configFile.exists() ? new FileInputStream(configFile)
                    : getClass().getResourceAsStream("/config.yml")) {
                config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
