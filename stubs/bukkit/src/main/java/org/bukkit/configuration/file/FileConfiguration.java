// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.stream.*;
import org.bukkit.configuration.*;

public abstract class FileConfiguration extends ConfigurationSection {
    /**
     * Accepts null, whereas Bukkit's setDefaults takes a Configuration and rejects null.
     */
    public void setDefaults(ConfigurationSection defaults) { this.defaults = defaults; }

    public abstract String saveToString();

    /** Replaces the current values. */
    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    public void save(File file) throws IOException {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        try (BufferedReader in = new BufferedReader(reader)) {
            loadFromString(in.lines().collect(Collectors.joining("\n")));
        }
    }
}
