// Stand-in for the server itself (plugins, players, events, plugin channels), written for this project.
package stubs.server;

import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.*;
import org.bukkit.scheduler.BukkitScheduler;

public class StubServer implements Server, PluginManager, Messenger {
    final PrintStream out;
    final Scheduler scheduler;
    final List<StubPlayer> players = new CopyOnWriteArrayList<>();
    private final File dir;
    private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
    /** command name or alias (lower case) to {plugin, command, usage}. */
    private final Map<String, Object[]> commands = new HashMap<>();
    /** "plugin name channel" pairs: kept by name, so a plugin instance of an earlier console in this JVM still counts. */
    private final Set<String> channels = ConcurrentHashMap.newKeySet();
    final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { out.println("[console] " + message); }
        public String getName() { return "CONSOLE"; }
        public boolean isOp() { return true; }
        public boolean hasPermission(String permission) { return true; }
    };

    StubServer(File dir, PrintStream out) {
        this.dir = dir;
        this.out = out;
        HandlerList.unregisterAll();
        Bukkit.setServer(this);
        scheduler = new Scheduler(this);
    }

    void report(String what, Throwable t) {
        out.println("[server] " + what + ": " + t);
        t.printStackTrace();
    }

    /** Loads every plugin named by a plugin.yml on the class path, each after its depend and softdepend, then enables them. */
    void loadPlugins(ClassLoader loader) throws IOException {
        Map<String, PluginDescriptionFile> found = new LinkedHashMap<>();
        Map<String, String> bases = new HashMap<>();
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            try (InputStream in = url.openStream()) {
                PluginDescriptionFile d = new PluginDescriptionFile(in);
                found.put(d.getName(), d);
                bases.put(d.getName(), url.toString().substring(0, url.toString().length() - "plugin.yml".length()));
            }
        }
        List<String> order = new ArrayList<>();
        for (int n = -1; n != order.size(); ) {
            n = order.size();
            for (PluginDescriptionFile d : found.values()) {
                if (!order.contains(d.getName()) && order.containsAll(d.getDepend())
                        && d.getSoftDepend().stream().allMatch(s -> order.contains(s) || !found.containsKey(s))) order.add(d.getName());
            }
        }
        found.keySet().stream().filter(n -> !order.contains(n)).forEach(n -> out.println("[server] Could not load plugin " + n + ": missing or circular dependency"));
        for (String name : order) {
            PluginDescriptionFile d = found.get(name);
            try {
                JavaPlugin p = (JavaPlugin) Class.forName(d.getMain(), true, loader).getDeclaredConstructor().newInstance();
                p.init(this, d, new File(dir, "plugins" + File.separator + name), bases.get(name), logger(name));
                p.onLoad();
                plugins.add(p);
                d.getCommands().forEach((cmd, settings) -> {
                    Object[] entry = {p, new Command(), settings.get("usage")};
                    // The first plugin to claim a name or alias keeps it and later claims are
                    // dropped; Bukkit also registers every command under a plugin-name prefix,
                    // which this stub never does.
                    commands.putIfAbsent(cmd.toLowerCase(), entry);
                    Object a = settings.get("aliases");
                    for (Object alias : a instanceof List ? (List<?>) a : a == null ? List.of() : List.of(a)) commands.putIfAbsent(alias.toString().toLowerCase(), entry);
                });
            } catch (Throwable e) {
                report("Could not load plugin " + name, e);
            }
        }
        plugins.forEach(this::enable);
    }

    /** Prints "[plugin] message". */
    private Logger logger(String name) {
        Logger log = Logger.getAnonymousLogger();
        log.setUseParentHandlers(false);
        log.addHandler(new Handler() {
            public void publish(LogRecord r) {
                out.println("[" + name + "] " + (r.getLevel().intValue() > Level.INFO.intValue() ? r.getLevel() + ": " : "") + new SimpleFormatter().formatMessage(r));
                if (r.getThrown() != null) r.getThrown().printStackTrace();
            }
            public void flush() { }
            public void close() { }
        });
        return log;
    }

    private void enable(JavaPlugin p) {
        p.getLogger().info("Enabling " + p);
        try {
            // Unlike Bukkit, no PluginEnableEvent fires after onEnable.
            p.setEnabled(true);
        } catch (Throwable e) {
            report("Error occurred while enabling " + p, e);
            disable(p);
        }
    }

    /** PluginDisableEvent first, then onDisable; then its tasks, channels and listeners go. */
    private void disable(JavaPlugin p) {
        if (!p.isEnabled()) return;
        p.getLogger().info("Disabling " + p);
        callEvent(new PluginDisableEvent(p));
        try {
            p.setEnabled(false);
        } catch (Throwable e) {
            report("Error occurred while disabling " + p, e);
        }
        scheduler.cancelTasks(p);
        channels.removeIf(c -> c.startsWith(p.getName() + " "));
        HandlerList.unregisterAll(p);
    }

    /** Disables every plugin in reverse order (players are still online), then the players leave. */
    void disablePlugins() {
        List<JavaPlugin> list = new ArrayList<>(plugins);
        Collections.reverse(list);
        list.forEach(this::disable);
        players.forEach(p -> p.online = false);
        players.clear();
    }

    void dispatch(CommandSender sender, String line) {
        String[] parts = (line.startsWith("/") ? line.substring(1) : line).trim().split(" +");
        String label = parts[0].toLowerCase();
        Object[] e = commands.get(label);
        Plugin p = e == null ? null : (Plugin) e[0];
        if (p == null || !p.isEnabled()) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // A permission set for the command in plugin.yml is not checked before onCommand, as
            // Bukkit would do.
            if (!p.onCommand(sender, (Command) e[1], label, Arrays.copyOfRange(parts, 1, parts.length))) sender.sendMessage(e[2] != null ? e[2].toString().replace("<command>", label) : "/" + label);
        } catch (Throwable t) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            report("Unhandled exception executing command '" + label + "' in plugin " + p, t);
        }
    }

    @Override public PluginManager getPluginManager() { return this; }
    @Override public BukkitScheduler getScheduler() { return scheduler; }
    @Override public Messenger getMessenger() { return this; }
    @Override public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(players); }

    /** An exact name (any case) first, else the shortest name starting with it. */
    @Override
    public Player getPlayer(String name) {
        return players.stream().filter(p -> p.getName().toLowerCase().startsWith(name.toLowerCase()))
                .min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 inclusive (got " + size + ")");
        return new Inventory(holder, size, title);
    }

    @Override public Plugin getPlugin(String name) { return plugins.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null); }
    @Override public boolean isPluginEnabled(String name) { Plugin p = getPlugin(name); return p != null && p.isEnabled(); }

    /** Each @EventHandler method with one Event parameter joins the handler list of that event class. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        // Priority and ignoreCancelled of the annotation are never read here, while Bukkit orders
        // handlers by priority and skips cancelled events for ignoreCancelled ones.
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            if (m.getAnnotation(EventHandler.class) == null || m.isBridge() || m.isSynthetic()) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                plugin.getLogger().severe(plugin + " attempted to register an invalid EventHandler method signature \"" + m + "\"");
                continue;
            }
            Class<?> type = m.getParameterTypes()[0];
            m.setAccessible(true);
            handlerList(type).register(plugin, event -> {
                try {
                    if (type.isInstance(event)) m.invoke(listener, event);
                } catch (InvocationTargetException e) {
                    report("Could not pass event " + event.getEventName() + " to " + plugin, e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private static HandlerList handlerList(Class<?> type) {
        try {
            return (HandlerList) type.getDeclaredMethod("getHandlerList").invoke(null);
        } catch (NoSuchMethodException e) {
            Class<?> up = type.getSuperclass();
            if (up != Event.class && Event.class.isAssignableFrom(up)) return handlerList(up);
            throw new IllegalPluginAccessException("Unable to find handler list for event " + type.getName() + ". Static getHandlerList method required!");
        } catch (ReflectiveOperationException e) {
            throw new IllegalPluginAccessException(e.toString());
        }
    }

    @Override
    public void callEvent(Event event) {
        // Every event must come from the main thread here; Bukkit instead requires asynchronous
        // events to be fired off the main thread.
        if (!scheduler.isPrimaryThread()) throw new IllegalStateException(event.getEventName() + " may only be triggered synchronously.");
        event.getHandlers().call(event);
    }

    @Override
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // Only the colon is checked; Bukkit also rejects over-long and reserved channel names.
        if (channel.indexOf(':') < 0) throw new IllegalArgumentException("Channel must contain : separator (attempted to use " + channel + ")");
        channels.add(plugin.getName() + " " + channel);
    }

    @Override public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) { return channels.contains(plugin.getName() + " " + channel); }

    void checkPluginMessage(Plugin source, String channel) {
        if (source == null) throw new IllegalArgumentException("Plugin cannot be null");
        if (!isPluginEnabled(source.getName())) throw new IllegalArgumentException("Plugin must be enabled to send messages");
        // Bukkit also throws MessageTooLargeException for an over-long message; no size is checked
        // in this stub.
        if (!isOutgoingChannelRegistered(source, channel)) throw new ChannelNotRegisteredException(channel);
    }
}
