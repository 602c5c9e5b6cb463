// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.plugin;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.*;

/** A plugin.yml: name, main, version, author(s), depend, softdepend, commands (with aliases). */
public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        map = (Map<String, Object>) new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        // Bukkit throws the checked InvalidDescriptionException and also requires a version; this
        // stub throws IllegalArgumentException and checks only name and main.
        if (map == null || map.get("name") == null || map.get("main") == null) throw new IllegalArgumentException("plugin.yml needs name and main");
    }

    public String getName() { return map.get("name").toString(); }
    public String getMain() { return map.get("main").toString(); }
    public String getVersion() { return String.valueOf(map.get("version")); }

    public List<String> getAuthors() {
        List<String> list = list("authors");
        if (map.get("author") != null) list.add(0, map.get("author").toString());
        return list;
    }

    public List<String> getDepend() { return list("depend"); }
    public List<String> getSoftDepend() { return list("softdepend"); }

    /** command name to its settings (aliases, usage, ...). */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map<?, ?> m) m.forEach((k, v) -> out.put(k.toString(), v instanceof Map ? (Map<String, Object>) v : Map.of()));
        return out;
    }

    private List<String> list(String key) {
        List<String> out = new ArrayList<>();
        Object v = map.get(key);
        for (Object o : v instanceof List<?> l ? l : v == null ? List.of() : List.of(v)) out.add(String.valueOf(o));
        return out;
    }
}
