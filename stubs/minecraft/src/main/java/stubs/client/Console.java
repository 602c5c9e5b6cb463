// Stand-in for the Minecraft 1.18.2 + Forge client: a console that starts a mod and takes typed lines, written for this project.
package stubs.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.*;
import io.netty.buffer.Unpooled;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.GZIPOutputStream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Builds the game (a 427x240 screen, the local player "Player" at the origin, a few entities and
 * another player), loads the mods on the class path as Forge does, and runs typed lines on the
 * calling thread. One Console per JVM: the game and the mods keep static state.
 */
public class Console {
	private static final ResourceLocation CHANNEL = new ResourceLocation("armourers", "main");
	private static final String HELP = "commands: packet <base64> | packet <type> <fields> | tick [n] | chest <rows> <title> | item <slot> <name|empty>"
			+ " | move <x> <y> | click <x> <y> [button] | release <x> <y> | scroll <x> <y> <delta> | tooltip <name> | join <type> <name> <x> <y> <z> | render | close | quit";
	private final Minecraft mc;
	private final ClientLevel level = new ClientLevel();
	private final ClientPacketListener connection = new ClientPacketListener();
	private final Set<Thread> baseline = Thread.getAllStackTraces().keySet();
	private PoseStack pose = new PoseStack();
	private int mouseX, mouseY, pressed = -1, entities;
	private long built, drawn;

	public Console(PrintStream out) {
		if (Minecraft.m_91087_() != null) throw new IllegalStateException("One Console per JVM: the game and the mods keep static state");
		mc = new Minecraft(out, 427, 240);
		if (System.getProperty("log4j2.loggerContextFactory") == null) // log4j-api alone: log to stderr without complaint
			System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		try {
			loadMods();
		} catch (Exception e) {
			throw new IllegalStateException("Mod loading failed", e);
		}
		connection.toServer = this::sent;
		mc.setConnection(connection);
		mc.f_91073_ = level;
		for (String j : new String[] {"player Player 0 0 0", "armor_stand Stand 0 0 2", "zombie Zed 3 0 4", "pig Pig 1 0 1", "player Steve 6 0 8", "skeleton Bones 0 0 12"})
			run("join " + j);
	}

	public static void main(String[] args) throws IOException {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		out.println("Client console (Minecraft 1.18.2 + Forge stand-in). " + HELP);
		Console console = new Console(out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && console.run(line);) {}
		System.exit(0);
	}

	/** Runs one line on the calling thread (the client thread from now on); false after quit. */
	public boolean run(String line) {
		mc.setThread(Thread.currentThread());
		String[] a = line.trim().split("\\s+");
		try {
			mc.runAllTasks();
			switch (a[0]) {
				case "" -> {}
				case "quit" -> { return false; }
				case "packet" -> receive(a[1].matches("\\d+") ? build(Integer.parseInt(a[1]), rest(line, 2)) : Base64.getDecoder().decode(a[1]));
				case "tick" -> {
					for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
						// START and END are posted back to back with no game tick between them,
						// unlike the game, which runs a whole tick of world and entity updates in
						// between.
						MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
						MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
						if (i > 1) mc.runAllTasks(); // before the next tick; the last one's tasks run in settle()
					}
				}
				case "chest" -> {
					ChestMenu menu = new ChestMenu(null, 0, mc.f_91074_.m_150109_(), new SimpleContainer(Integer.parseInt(a[1]) * 9), Integer.parseInt(a[1]));
					mc.f_91074_.f_36096_ = menu;
					mc.m_91152_(new ContainerScreen(menu, mc.f_91074_.m_150109_(), new TextComponent(rest(line, 2))));
					showScreen();
				}
				case "item" -> {
					if (!(mc.f_91080_ instanceof AbstractContainerScreen<?> c)) throw new IllegalStateException("no container screen open");
					Slot slot = c.m_6262_().m_38853_(Integer.parseInt(a[1]));
					slot.m_5852_(rest(line, 2).equals("empty") ? ItemStack.f_41583_ : named(rest(line, 2)));
					mc.report("slot " + slot.f_40219_ + ": " + (slot.m_6657_() ? slot.m_7993_().m_41786_().getString() : "empty"));
				}
				case "move" -> {
					int x = Integer.parseInt(a[1]), y = Integer.parseInt(a[2]);
					if (mc.f_91080_ != null && pressed >= 0) mc.f_91080_.m_7979_(x, y, pressed, x - mouseX, y - mouseY);
					else if (mc.f_91080_ != null) mc.f_91080_.m_94757_(x, y);
					mouseX = x;
					mouseY = y;
				}
				case "click" -> {
					mouseX = Integer.parseInt(a[1]);
					mouseY = Integer.parseInt(a[2]);
					pressed = a.length > 3 ? Integer.parseInt(a[3]) : 0;
					screen().m_6375_(mouseX, mouseY, pressed);
				}
				case "release" -> {
					mouseX = Integer.parseInt(a[1]);
					mouseY = Integer.parseInt(a[2]);
					int b = Math.max(pressed, 0);
					pressed = -1;
					screen().m_6348_(mouseX, mouseY, b);
				}
				case "scroll" -> screen().m_6050_(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Double.parseDouble(a[3]));
				case "tooltip" -> tooltip(named(rest(line, 1)));
				case "join" -> join(a[1], a[2], Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]));
				case "render" -> {
					renderLevel();
					// Only the Pre event for the whole overlay is posted, with partial tick 0, and
					// nothing of the vanilla overlay is drawn; the game draws the overlay elements
					// and then posts the matching Post.
					MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(pose, 0, RenderGameOverlayEvent.ElementType.ALL));
					if (mc.f_91080_ != null) mc.f_91080_.m_6305_(pose, mouseX, mouseY, 0);
					if (!pose.m_85851_()) {
						mc.report("warning: pose stack not back at its start after the frame");
						pose = new PoseStack();
					}
				}
				case "close" -> {
					mc.m_91152_(null);
					showScreen();
				}
				default -> mc.report(HELP);
			}
		} catch (Throwable e) {
			mc.report("error: " + e);
			Arrays.stream(e.getStackTrace()).limit(4).forEach(f -> mc.report("  at " + f));
		}
		settle();
		return true;
	}

	/** Constructs each @Mod class as Forge does, registers the client subscribers, then posts shader registration on each mod's bus. */
	private void loadMods() throws Exception {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		List<URL> roots = Collections.list(cl.getResources("META-INF/mods.toml"));
		if (roots.isEmpty()) roots = Collections.list(cl.getResources(""));
		List<Class<?>> classes = new ArrayList<>();
		for (URL url : roots) {
			List<String> names;
			if (url.getProtocol().equals("jar")) {
				try (var jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
					names = jar.stream().map(e -> e.getName()).toList();
				}
			} else {
				Path root = Paths.get(url.toURI());
				Path r = root.endsWith("mods.toml") ? root.getParent().getParent() : root;
				try (Stream<Path> s = Files.walk(r)) {
					names = s.map(p -> r.relativize(p).toString().replace(File.separatorChar, '/')).toList();
				}
			}
			for (String n : names) {
				try {
					if (n.endsWith(".class") && !n.contains("-")) classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, cl));
				} catch (Throwable ignored) {
				}
			}
		}
		List<EventBus> buses = new ArrayList<>();
		for (Class<?> c : classes) {
			if (!c.isAnnotationPresent(Mod.class)) continue;
			EventBus bus = new EventBus();
			FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
			try {
				c.getDeclaredConstructor().newInstance();
			} finally {
				FMLJavaModLoadingContext.set(null);
			}
			buses.add(bus);
			mc.report("mod: " + c.getAnnotation(Mod.class).value() + " (" + c.getName() + ")");
		}
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
			// Every client subscriber goes on the Forge bus whatever its bus setting says, unlike
			// Forge, which puts bus = MOD subscribers on the mod's own bus.
			if (s != null && Arrays.asList(s.value()).contains(Dist.CLIENT)) MinecraftForge.EVENT_BUS.register(c);
		}
		// Shader registration is the only event posted on the mod buses, and it comes straight
		// after construction; the game posts it during resource reload and also fires setup events
		// such as client setup, which never reach the mods here.
		RegisterShadersEvent shaders = new RegisterShadersEvent(mc.m_91098_());
		for (EventBus bus : buses) bus.post(shaders);
	}

	private void join(String type, String name, double x, double y, double z) {
		Entity e;
		if (type.equals("player")) {
			GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
			e = mc.f_91074_ == null ? (mc.f_91074_ = new LocalPlayer(level, profile)) : new RemotePlayer(level, profile);
			connection.addPlayer(new PlayerInfo(profile));
		} else {
			EntityType<?> t = EntityType.byId(type);
			if (t == null || t == EntityType.f_20532_) throw new IllegalArgumentException("unknown entity type " + type);
			// Every type but the armor stand becomes a plain Mob of that type, not its own class
			// such as Zombie or Pig, so type-specific behaviour and fields are absent.
			e = t == EntityType.f_20529_ ? new ArmorStand(EntityType.f_20529_, level) : new Mob((EntityType<? extends Mob>) t, level);
			e.m_6593_(new TextComponent(name));
			e.m_20084_(UUID.nameUUIDFromBytes(("Entity:" + ++entities).getBytes(StandardCharsets.UTF_8)));
		}
		e.m_6034_(x, y, z);
		MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(e, level));
		level.addEntity(e);
		mc.report("joined: " + e);
	}

	/** Renders the level's living entities as the game does, at full-bright light, and prints each one whose skins drew anything. */
	private void renderLevel() {
		for (Entity e : level.m_104735_()) {
			if (!(e instanceof LivingEntity living)) continue;
			long before = VertexBuffer.drawn + BufferUploader.drawn;
			PoseStack p = new PoseStack();
			p.m_85837_(e.m_20185_(), e.m_20186_(), e.m_20189_());
			// The renderer and the buffer source are null and the partial tick is 0, and no model
			// is drawn between Pre and Post. In the game these events carry the real renderer and
			// buffers and wrap the entity's own drawing, so the counted vertices come only from
			// handlers.
			MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(living, null, 0, p, null, 15728880));
			MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(living, null, 0, p, null, 15728880));
			long n = VertexBuffer.drawn + BufferUploader.drawn - before;
			if (n > 0) mc.report("entity " + e.m_7755_().getString() + ": " + n + " vertices drawn");
			if (!p.m_85851_()) mc.report("warning: pose stack not back at its start after " + e.m_7755_().getString());
		}
	}

	/** Hands the bytes to the channel on a network thread, as the game does. */
	private void receive(byte[] bytes) throws InterruptedException {
		SimpleChannel channel = NetworkRegistry.findChannel(CHANNEL);
		if (channel == null) throw new IllegalStateException("no channel " + CHANNEL);
		Throwable[] failure = new Throwable[1];
		Thread io = new Thread(() -> channel.receive(bytes), "Netty Client IO");
		io.setUncaughtExceptionHandler((t, ex) -> failure[0] = ex);
		io.start();
		io.join();
		mc.report("received: " + bytes.length + " bytes");
		if (failure[0] != null) throw new IllegalStateException("packet handling failed", failure[0]);
	}

	/** A server packet from typed values: byte 64, then gzip of (int type, fields) as DESIGN.md section 4 lays them out. */
	private byte[] build(int type, String args) throws IOException {
		String[] a = args.isEmpty() ? new String[0] : args.split("\\s+");
		FriendlyByteBuf b = new FriendlyByteBuf(Unpooled.buffer());
		b.writeInt(type);
		switch (type) {
			case 1 -> {
				b.writeInt(0);
				b.m_130070_(a[0]);
				b.writeBoolean(!a[1].equals("absent"));
				if (!a[1].equals("absent")) {
					byte[] skin = Files.readAllBytes(Paths.get(a[1]));
					b.writeBoolean(false);
					b.writeInt(skin.length);
					b.writeBytes(skin);
				}
			}
			case 2 -> {
				b.m_130077_(a[0].length() == 36 ? UUID.fromString(a[0]) : byName(a[0]).m_142081_());
				list(b, a.length > 1 ? a[1] : "");
			}
			case 3, 4 -> {
				b.writeInt(a.length);
				for (String pair : a) {
					b.m_130070_(pair.substring(0, pair.indexOf('=')));
					if (type == 3) list(b, pair.substring(pair.indexOf('=') + 1));
					else b.m_130070_(pair.substring(pair.indexOf('=') + 1));
				}
			}
			case 7 -> list(b, args);
			case 9 -> b.m_130070_(a[0]).m_130070_(rest(args, 1));
			default -> {}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(64);
		try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
			b.readBytes(gz, b.readableBytes());
		}
		return out.toByteArray();
	}

	private static void list(FriendlyByteBuf b, String csv) {
		List<String> items = csv.isEmpty() ? List.of() : Arrays.asList(csv.split(","));
		b.writeInt(items.size());
		items.forEach(b::m_130070_);
	}

	private Entity byName(String name) {
		for (Entity e : level.m_104735_()) if (e.m_7755_().getString().equals(name)) return e;
		throw new IllegalArgumentException("no entity named " + name);
	}

	/** Prints what the mod sends: its type (the int after the index byte), the rest in Base64, then the fields read back. */
	private void sent(ResourceLocation channel, byte[] bytes) {
		if (!channel.equals(CHANNEL) || bytes.length < 5) {
			mc.report("sent to server: " + channel + " " + Base64.getEncoder().encodeToString(bytes));
			return;
		}
		FriendlyByteBuf b = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes, 1, bytes.length - 1));
		int type = b.readInt();
		mc.report("sent to server: type " + type + " " + Base64.getEncoder().encodeToString(Arrays.copyOfRange(bytes, 5, bytes.length)));
		List<Object> f = new ArrayList<>();
		try {
			if (type == 3) f.add(b.readInt());
			if (type == 5 || type == 7) f.add(b.m_130259_());
			if (type == 5) f.add(b.readBoolean());
			for (int n = type == 1 || type == 3 ? 1 : type == 2 ? 3 : type == 4 || type == 5 ? b.readInt() : 0; n > 0; n--) f.add(b.m_130277_());
		} catch (RuntimeException ignored) {
		}
		if (!f.isEmpty()) mc.report("  fields: " + f.stream().map(String::valueOf).collect(Collectors.joining(", ")));
	}

	private void showScreen() {
		Screen s = mc.f_91080_;
		if (!(s instanceof AbstractContainerScreen<?> c)) {
			mc.report("screen: " + (s == null ? "none" : s.getClass().getSimpleName() + " \"" + s.m_96636_().getString() + "\""));
			return;
		}
		mc.report("screen: " + s.getClass().getSimpleName() + " \"" + s.m_96636_().getString() + "\" " + c.getXSize() + "x" + c.getYSize() + " at " + c.getGuiLeft() + "," + c.getGuiTop());
		StringBuilder b = new StringBuilder("slots:");
		int hidden = 0;
		for (Slot slot : c.m_6262_().f_38839_) {
			if (slot.f_40220_ + c.getGuiLeft() >= s.f_96543_ || slot.f_40221_ + c.getGuiTop() >= s.f_96544_) hidden++;
			else b.append(' ').append(slot.f_40219_).append('@').append(slot.f_40220_).append(',').append(slot.f_40221_)
					.append(slot.m_6657_() ? "[" + slot.m_7993_().m_41786_().getString() + "]" : "");
		}
		mc.report(b + (hidden > 0 ? " (" + hidden + " off screen)" : ""));
	}

	private void tooltip(ItemStack stack) {
		Screen s = mc.f_91080_;
		if (s == null) {
			// Tooltips show only inside a screen: a blank one stands in while this one shows.
			mc.f_91080_ = new Screen(new TextComponent("")) {};
			mc.f_91080_.m_6575_(mc, mc.guiWidth, mc.guiHeight);
		}
		try {
			mc.f_91080_.m_6057_(pose, stack, mouseX, mouseY);
		} finally {
			mc.f_91080_ = s;
		}
	}

	private static ItemStack named(String name) { return new ItemStack(new Item(new ResourceLocation("paper")), 1).m_41714_(new TextComponent(name)); }

	private Screen screen() {
		if (mc.f_91080_ == null) throw new IllegalStateException("no screen open");
		return mc.f_91080_;
	}

	private static String rest(String line, int skip) {
		String[] a = line.trim().split("\\s+", skip + 1);
		return a.length > skip ? a[skip] : "";
	}

	/** Lets threads the mod started finish (up to 3 s), runs queued client tasks, and prints the vertices built and drawn. */
	private void settle() {
		// A thread that was woken but has not run yet still reads as waiting: idle must hold for 5 checks in a row.
		for (long end = System.currentTimeMillis() + 3000, idle = 0; System.currentTimeMillis() < end;) {
			mc.runAllTasks();
			idle = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t != Thread.currentThread() && !baseline.contains(t)
					&& (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) ? 0 : idle + 1;
			if (idle == 5) break;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				break;
			}
		}
		mc.runAllTasks();
		if (VertexBuffer.built > built) mc.report("vertices: " + (VertexBuffer.built - built));
		if (BufferUploader.drawn > drawn) mc.report("vertices drawn: " + (BufferUploader.drawn - drawn));
		built = VertexBuffer.built;
		drawn = BufferUploader.drawn;
	}
}
