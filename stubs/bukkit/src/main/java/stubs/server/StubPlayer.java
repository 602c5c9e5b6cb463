// Stand-in for a player connected to the server, written for this project.
package stubs.server;

import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;

public class StubPlayer implements Player {
    private final StubServer server;
    private final String name;
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory(this);
    /** Shown while nothing else is open: a 9-slot top, so raw slots 9-44 are the player's own as on a server. */
    private final InventoryView crafting = new InventoryView(new Inventory(this, 9, "Crafting"), inventory, this, "Crafting");
    private final World world;
    final Set<String> permissions = ConcurrentHashMap.newKeySet();
    volatile boolean op, online = true;
    private volatile InventoryView view = crafting;

    StubPlayer(StubServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.world = (location, item) -> server.out.println("[" + name + "] dropped " + item);
    }

    @Override public void sendMessage(String message) { server.out.println("[" + name + "] " + message); }
    @Override public String getName() { return name; }
    @Override public boolean isOp() { return op; }
    @Override public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public PlayerInventory getInventory() { return inventory; }
    @Override public InventoryView getOpenInventory() { return view; }
    boolean hasOpen() { return view != crafting; }

    /** Closes what was open first (its close event fires). */
    @Override
    public InventoryView openInventory(Inventory inv) {
        if (hasOpen()) closeInventory();
        view = new InventoryView(inv, inventory, this, inv.getTitle());
        server.out.println("[" + name + "] opens \"" + inv.getTitle() + "\" (" + inv.getSize() + " slots)");
        list(inv, false);
        return view;
    }

    /** Fires the close event, then the cursor goes back into the inventory (what does not fit drops). */
    @Override
    public void closeInventory() {
        InventoryView v = view;
        server.callEvent(new InventoryCloseEvent(v));
        view = crafting;
        ItemStack cursor = v.getCursor();
        v.setCursor(null);
        if (cursor != null) giveOrDrop(cursor);
        if (v != crafting) server.out.println("[" + name + "] closes \"" + v.getTitle() + "\"");
    }

    /** Adds the item to the inventory; what does not fit drops. */
    void giveOrDrop(ItemStack item) {
        inventory.addItem(item).values().forEach(i -> world.dropItem(getLocation(), i));
    }

    /** Prints the non-empty slots; own: the player's inventory with the raw slot of each in the open view. */
    void list(Inventory inv, boolean own) {
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) != null) {
                String raw = own ? " (raw " + (view.getTopInventory().getSize() + (i < 9 ? i + 27 : i - 9)) + ")" : "";
                server.out.println("  " + i + raw + ": " + inv.getItem(i));
            }
        }
    }

    @Override public World getWorld() { return world; }
    @Override public Location getLocation() { return new Location(); }
    @Override public boolean isOnline() { return online; }

    /** Only through an enabled plugin that registered the outgoing channel; printed as Base64. */
    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        server.checkPluginMessage(source, channel);
        if (online) server.out.println("[" + name + "] plugin message " + channel + " " + Base64.getEncoder().encodeToString(message));
    }

}
