// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client;

import java.io.*;
import java.net.URL;
import java.util.Queue;
import java.util.concurrent.*;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.client.event.ScreenOpenEvent;
import net.minecraftforge.common.MinecraftForge;

/** The client: its thread and task queue, window, screen, player, level and managers. */
public class Minecraft implements Executor {
	private static Minecraft instance;
	public final PrintStream out;
	public final Options f_91066_ = new Options();
	public final Font f_91062_ = new Font();
	public final GameRenderer f_91063_ = new GameRenderer();
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	public Screen f_91080_;
	public final int guiWidth, guiHeight;
	/**
	 * Resources come straight from the classpath here, not from the game's resource packs, and an
	 * empty path counts as missing.
	 */
	private final ResourceManager resources = loc -> {
		URL url = Thread.currentThread().getContextClassLoader().getResource("assets/" + loc.m_135827_() + "/" + loc.m_135815_());
		if (url == null || loc.m_135815_().isEmpty()) throw new FileNotFoundException(loc.toString());
		return url::openStream;
	};
	private final TextureManager textures = new TextureManager(resources);
	private final ProfilerFiller profiler = new ProfilerFiller() {
		public void m_6180_(String name) {}
		public void m_7238_() {}
	};
	private ClientPacketListener connection;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private volatile Thread thread = Thread.currentThread();

	public Minecraft(PrintStream out, int guiWidth, int guiHeight) {
		this.out = out;
		this.guiWidth = guiWidth;
		this.guiHeight = guiHeight;
		instance = this;
	}

	public static Minecraft m_91087_() { return instance; }

	public TextureManager m_91097_() { return textures; }

	public ResourceManager m_91098_() { return resources; }

	public ProfilerFiller m_91307_() { return profiler; }

	public ClientPacketListener m_91403_() { return connection; }

	public void setConnection(ClientPacketListener connection) { this.connection = connection; }

	/** Prints one line of what the game shows or does. */
	public void report(String line) { synchronized (out) { out.println(line); } }

	public void setThread(Thread thread) { this.thread = thread; }

	public boolean isSameThread() { return Thread.currentThread() == thread; }

	/** Runs now on the client thread, else queues for it, as the game's event loop does. */
	public void execute(Runnable task) {
		if (isSameThread()) task.run();
		else tasks.add(task);
	}

	public void tell(Runnable task) { tasks.add(task); }

	public CompletableFuture<Void> m_18707_(Runnable task) { return CompletableFuture.runAsync(task, this::tell); }

	public void runAllTasks() {
		Runnable r;
		while ((r = tasks.poll()) != null) r.run();
	}

	/**
	 * A null screen stays null here, whereas the game opens the title or death screen in its
	 * place.
	 */
	public void m_91152_(Screen screen) {
		ScreenOpenEvent event = new ScreenOpenEvent(screen);
		MinecraftForge.EVENT_BUS.post(event);
		screen = event.getScreen();
		Screen old = f_91080_;
		if (old != null && screen != old) old.m_7861_();
		f_91080_ = screen;
		if (screen != null) screen.m_6575_(this, guiWidth, guiHeight);
	}
}
