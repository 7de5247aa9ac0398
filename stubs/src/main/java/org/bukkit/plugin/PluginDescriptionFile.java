// Stand-in for the Bukkit API (stubs/), not the real one: only what the plug-in and its tests call.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says of a plug-in. */
public class PluginDescriptionFile {
    private final Map<String, Object> settings;

    public PluginDescriptionFile(Reader reader) {
        settings = new Yaml().load(reader);
    }

    public String getName() {
        return String.valueOf(settings.get("name"));
    }

    public String getVersion() {
        return String.valueOf(settings.get("version"));
    }

    public String getMain() {
        return String.valueOf(settings.get("main"));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) settings.getOrDefault("commands", Map.of());
    }
}
