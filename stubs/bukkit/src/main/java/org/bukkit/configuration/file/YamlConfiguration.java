// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;
import org.bukkit.configuration.*;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

/** YAML text through snakeyaml; an ItemStack is written as a map whose "==" key names its class. */
public class YamlConfiguration extends FileConfiguration {
    private static final String ITEM = "org.bukkit.inventory.ItemStack";

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        options.setWidth(Integer.MAX_VALUE);
        String dump = new Yaml(options).dump(plain(this));
        return dump.equals("{}\n") ? "" : dump;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        if (input != null && !(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        map.clear();
        if (input != null) ((Map<?, ?>) input).forEach((k, v) -> set(String.valueOf(k), fromPlain(v)));
    }

    private static Object plain(Object o) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (o instanceof ItemStack i) {
            out.put("==", ITEM);
            out.putAll(i.serialize());
            return out;
        }
        if (o instanceof ConfigurationSection s) return plain(s.getValues(false));
        if (o instanceof Map<?, ?> m) m.forEach((k, v) -> out.put(String.valueOf(k), plain(v)));
        return o instanceof Map ? out : o instanceof List<?> l ? l.stream().map(YamlConfiguration::plain).collect(Collectors.toList()) : o;
    }

    @SuppressWarnings("unchecked")
    private static Object fromPlain(Object o) {
        // Only ItemStack is rebuilt. Bukkit's loader rebuilds any registered
        // ConfigurationSerializable named by the == key, while here other tagged maps stay
        // sections.
        if (o instanceof Map<?, ?> m && ITEM.equals(m.get("=="))) return ItemStack.deserialize((Map<String, Object>) m);
        Map<String, Object> out = new LinkedHashMap<>();
        if (o instanceof Map<?, ?> m) m.forEach((k, v) -> out.put(String.valueOf(k), fromPlain(v)));
        return o instanceof Map ? out : o instanceof List<?> l ? l.stream().map(YamlConfiguration::fromPlain).collect(Collectors.toList()) : o;
    }

    /** An empty configuration when the file is missing or unreadable (the fault is printed). */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists()) config.load(file);
        } catch (Exception e) {
            // Bukkit logs this failure at SEVERE through its logger instead of printing to
            // System.err.
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (Exception e) {
            System.err.println("Cannot load configuration from stream: " + e);
        }
        return config;
    }
}
