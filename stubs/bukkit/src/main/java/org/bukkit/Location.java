// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit;

public class Location {
}
