// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.eventbus.api;

public class Event {
}
