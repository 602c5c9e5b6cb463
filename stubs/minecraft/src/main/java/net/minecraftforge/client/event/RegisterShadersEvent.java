// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.client.event;

import java.util.function.Consumer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus while shaders load; each registered shader is handed to its callback. */
public class RegisterShadersEvent extends Event {
	private final ResourceManager resourceManager;

	public RegisterShadersEvent(ResourceManager resourceManager) { this.resourceManager = resourceManager; }

	public ResourceManager getResourceManager() { return resourceManager; }

	public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) { onLoaded.accept(shader); }
}
