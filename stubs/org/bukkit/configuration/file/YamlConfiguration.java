// Stand-in for the Bukkit API's YamlConfiguration: the top-level keys of a YAML file, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private Map<String, Object> values = new HashMap<>();

    public void load(Reader reader) {
        Map<String, Object> loaded = new Yaml().load(reader);
        values = loaded == null ? new HashMap<>() : loaded;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List) {
            for (Object value : (List<?>) values.get(path)) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    // The values are the only settings kept, so there are no defaults to copy.
    public YamlConfiguration options() {
        return this;
    }

    public YamlConfiguration copyDefaults(boolean value) {
        return this;
    }
}
