// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.server.packs.resources;

/** Resources come from assets/<namespace>/<path> on the class path. */
public interface ResourceManager extends ResourceProvider {
}
