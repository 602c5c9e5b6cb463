// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.configuration;

import java.util.*;
import org.bukkit.inventory.ItemStack;

/** Values by key in insertion (file) order; a path joins keys with dots; nested maps are sections. */
public class ConfigurationSection {
    /**
     * Bukkit's ConfigurationSection is an interface implemented by MemorySection; this one class
     * also holds the storage.
     */
    protected final Map<String, Object> map = new LinkedHashMap<>();
    /** Only used on the root: the section that missing values are looked up in. */
    protected ConfigurationSection defaults;
    private final ConfigurationSection parent;
    private final String name;

    protected ConfigurationSection() { this(null, ""); }

    protected ConfigurationSection(ConfigurationSection parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() { return name; }
    public String getCurrentPath() { return parent == null ? "" : parent.parent == null ? name : parent.getCurrentPath() + "." + name; }
    public ConfigurationSection getRoot() { return parent == null ? this : parent.getRoot(); }
    public Set<String> getKeys(boolean deep) { return getValues(deep).keySet(); }

    /** Sections are values too; deep adds their contents under dotted paths. */
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> out = new LinkedHashMap<>();
        map.forEach((k, v) -> {
            out.put(k, v);
            if (deep && v instanceof ConfigurationSection s) s.getValues(true).forEach((k2, v2) -> out.put(k + "." + k2, v2));
        });
        return out;
    }

    public boolean contains(String path) { return get(path) != null; }

    public Object getDefault(String path) {
        ConfigurationSection defs = getRoot().defaults;
        return defs == null ? null : defs.get(parent == null ? path : getCurrentPath() + "." + path);
    }

    public Object get(String path) { return get(path, getDefault(path)); }

    /** def when the path holds nothing (the defaults are not consulted). */
    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int i = path.indexOf('.');
        Object v = map.get(i < 0 ? path : path.substring(0, i));
        if (i >= 0) return v instanceof ConfigurationSection s ? s.get(path.substring(i + 1), def) : def;
        return v == null ? def : v;
    }

    /** null removes; a Map becomes a section. */
    public void set(String path, Object value) {
        int i = path.indexOf('.');
        if (i >= 0) {
            Object sub = map.get(path.substring(0, i));
            if (sub instanceof ConfigurationSection s) s.set(path.substring(i + 1), value);
            else if (value != null) createSection(path.substring(0, i)).set(path.substring(i + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else if (value instanceof Map<?, ?> m) {
            // Bukkit's set stores a Map as a plain value; only createSection with a map turns one
            // into a section.
            ConfigurationSection s = createSection(path);
            m.forEach((k, v) -> s.set(String.valueOf(k), v));
        } else {
            map.put(path, value);
        }
    }

    public ConfigurationSection createSection(String path) {
        int i = path.indexOf('.');
        if (i >= 0) {
            Object sub = map.get(path.substring(0, i));
            return (sub instanceof ConfigurationSection s ? s : createSection(path.substring(0, i))).createSection(path.substring(i + 1));
        }
        ConfigurationSection s = new ConfigurationSection(this, path);
        map.put(path, s);
        return s;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        // When only the defaults hold a section, this returns the defaults' own section, whereas
        // Bukkit creates an empty section at the path in this configuration.
        return (v == null ? getDefault(path) : v) instanceof ConfigurationSection s ? s : null;
    }

    public String getString(String path) { return getString(path, Objects.toString(getDefault(path), null)); }
    public String getString(String path, String def) { return Objects.toString(get(path, def), def); }
    public int getInt(String path, int def) { return get(path, def) instanceof Number v ? v.intValue() : def; }
    public boolean getBoolean(String path) { return getBoolean(path, getDefault(path) instanceof Boolean d && d); }
    public boolean getBoolean(String path, boolean def) { return get(path, def) instanceof Boolean v ? v : def; }
    public List<?> getList(String path) { return get(path) instanceof List<?> v ? v : null; }
    public ItemStack getItemStack(String path) { return getItemStack(path, getDefault(path) instanceof ItemStack d ? d : null); }
    public ItemStack getItemStack(String path, ItemStack def) { return get(path, def) instanceof ItemStack v ? v : def; }

    /** A new mutable list; empty when the path holds no list. */
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        for (Object o : Objects.requireNonNullElse(getList(path), List.of())) {
            if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
        }
        return out;
    }

    /**
     * Bukkit's MemorySection also prints the root's class name here.
     */
    @Override public String toString() { return getClass().getSimpleName() + "[path='" + getCurrentPath() + "']"; }
}
