// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

/** The context of the mod being constructed (set by the loader around the constructor). */
public class FMLJavaModLoadingContext {
	private static final ThreadLocal<FMLJavaModLoadingContext> current = new ThreadLocal<>();
	private final IEventBus modBus;

	public FMLJavaModLoadingContext(IEventBus modBus) { this.modBus = modBus; }

	public static FMLJavaModLoadingContext get() { return current.get(); }

	public static void set(FMLJavaModLoadingContext context) { current.set(context); }

	public IEventBus getModEventBus() { return modBus; }
}
