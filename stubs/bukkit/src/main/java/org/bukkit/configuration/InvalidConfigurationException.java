// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message) { super(message); }
    public InvalidConfigurationException(Throwable cause) { super(cause); }
}
