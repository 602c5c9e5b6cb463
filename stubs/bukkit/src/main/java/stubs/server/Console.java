// Stand-in for the server console (the server's part of this project), written for this project.
package stubs.server;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.Material;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;

/*
 * Starts a server in serverDir with the plugins named by the plugin.yml files on the class path; run() takes typed lines
 * (the last argument may hold spaces): join <player> [op] | quit <player> | op <player> | perm <player> <permission> |
 * cmd <player|console> <command line, / optional> | click <player> <rawSlot> <InventoryAction> [<item>] (the item goes
 * on the cursor first; unless cancelled, PLACE_*, PICKUP_*, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY are carried out) |
 * drag <player> <rawSlot,...> <item> (spread evenly) | close <player> | show <player> | give <player> <item> |
 * wait <ticks> | stop. An item is MATERIAL[*amount][;display name[;lore line|lore line...]] with & for the colour sign.
 * Raw slots: the open top inventory from 0, then the player's slots 9-35, then 0-8 (the hotbar).
 */
public class Console {
    static final String HELP = "lines: join <player> [op] | quit/op/close/show <player> | perm <player> <permission> | cmd <player|console> <command> | "
            + "click <player> <rawSlot> <action> [item] | drag <player> <slot,...> <item> | give <player> <item> | wait <ticks> | stop; item: MATERIAL[*amount][;name[;lore|lore]]";
    private final StubServer server;
    private final PrintStream out;
    private volatile boolean stopped;

    public Console(File serverDir, PrintStream out) {
        this.out = out;
        serverDir.mkdirs();
        server = new StubServer(serverDir, out);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        ClassLoader loader = cl != null ? cl : Console.class.getClassLoader();
        server.scheduler.callSync(() -> {
            try {
                server.loadPlugins(loader);
            } catch (IOException e) {
                server.report("Could not load plugins", e);
            }
        });
    }

    /** Runs one line on the main thread and waits for it; false once the server has stopped. */
    public boolean run(String line) {
        if (stopped) return false;
        String[] w = line.trim().split(" +", 2);
        String rest = w.length > 1 ? w[1] : "";
        try {
            if (w[0].equals("wait")) {
                server.scheduler.waitTicks(Integer.parseInt(rest));
            } else if (w[0].equals("stop")) {
                stopped = true;
                server.scheduler.callSync(server::disablePlugins);
                server.scheduler.shutdown();
                out.println("[server] stopped");
                return false;
            } else if (!w[0].isEmpty()) {
                server.scheduler.callSync(() -> exec(w[0], rest));
            }
        } catch (RuntimeException | InterruptedException e) {
            out.println("[server] cannot run \"" + line.trim() + "\": " + e);
        }
        return true;
    }

    private void exec(String cmd, String rest) {
        if (!List.of("join", "quit", "op", "perm", "cmd", "click", "drag", "close", "show", "give").contains(cmd)) {
            out.println(HELP);
            return;
        }
        String[] a = rest.split(" +", cmd.equals("click") ? 4 : cmd.equals("drag") ? 3 : 2);
        StubPlayer p = cmd.equals("join") || a[0].equals("console") ? null : server.players.stream()
                .filter(o -> o.getName().equalsIgnoreCase(a[0])).findFirst().orElseThrow(() -> new IllegalArgumentException("no player " + a[0] + " online"));
        switch (cmd) {
            case "join":
                if (server.players.stream().anyMatch(o -> o.getName().equalsIgnoreCase(a[0]))) throw new IllegalArgumentException(a[0] + " is online already");
                p = new StubPlayer(server, a[0], a.length > 1 && a[1].equals("op"));
                server.players.add(p);
                out.println("[server] " + a[0] + " joined");
                server.callEvent(new PlayerJoinEvent(p));
                break;
            case "quit":
                // No PlayerQuitEvent fires here, unlike on a real server; listeners see only the
                // close event that closeInventory fires.
                p.closeInventory();
                server.players.remove(p);
                p.online = false;
                out.println("[server] " + a[0] + " left");
                break;
            case "op":
                p.op = true;
                break;
            case "perm":
                p.permissions.add(a[1]);
                break;
            case "cmd":
                server.dispatch(p == null ? server.console : p, a.length > 1 ? a[1] : "");
                break;
            case "click":
                click(p, Integer.parseInt(a[1]), InventoryAction.valueOf(a[2].toUpperCase()), a.length > 3 ? item(a[3]) : null);
                break;
            case "drag":
                drag(p, Arrays.stream(a[1].split(",")).map(s -> Integer.parseInt(s.trim())).toList(), item(a[2]));
                break;
            case "close":
                p.closeInventory();
                break;
            case "show":
                InventoryView v = p.getOpenInventory();
                if (p.hasOpen()) {
                    out.println("[" + p.getName() + "] open \"" + v.getTitle() + "\" (" + v.getTopInventory().getSize() + " slots):");
                    p.list(v.getTopInventory(), false);
                }
                out.println("[" + p.getName() + "] inventory:");
                p.list(p.getInventory(), true);
                if (v.getCursor() != null) out.println("[" + p.getName() + "] cursor: " + v.getCursor());
                break;
            case "give":
                p.giveOrDrop(item(a[1]));
        }
    }

    static ItemStack item(String s) {
        String[] parts = s.split(";", 3), m = parts[0].trim().split("\\*");
        Material material = Material.getMaterial(m[0].toUpperCase());
        if (material == null) throw new IllegalArgumentException("unknown material " + m[0]);
        ItemStack item = new ItemStack(material, m.length > 1 ? Integer.parseInt(m[1]) : 1);
        if (parts.length > 1) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(parts[1].isEmpty() ? null : parts[1].replace('&', '\u00A7'));
            if (parts.length > 2) meta.setLore(Arrays.asList(parts[2].replace('&', '\u00A7').split("\\|")));
            item.setItemMeta(meta);
        }
        return item;
    }

    private static ItemStack amount(ItemStack item, int n) {
        if (n <= 0) return null;
        ItemStack copy = item.clone();
        copy.setAmount(n);
        return copy;
    }

    /** Fires the click; if no listener cancelled it, carries it out. */
    private void click(StubPlayer p, int raw, InventoryAction action, ItemStack item) {
        InventoryView v = p.getOpenInventory();
        if (item != null) v.setCursor(item);
        InventoryClickEvent e = new InventoryClickEvent(v, raw, action);
        server.callEvent(e);
        Inventory inv = v.getInventory(raw);
        // A click outside every inventory ends here without dropping the cursor, whereas a real
        // server drops it for DROP_ALL_CURSOR or DROP_ONE_CURSOR.
        if (e.isCancelled() || inv == null) {
            out.println("[" + p.getName() + "] click " + (e.isCancelled() ? "cancelled" : "outside"));
            return;
        }
        int slot = v.convertSlot(raw);
        ItemStack cur = inv.getItem(slot), cursor = v.getCursor();
        int have = cur == null ? 0 : cur.getAmount(), held = cursor == null ? 0 : cursor.getAmount();
        // Actions other than the kinds handled below, such as HOTBAR_SWAP or COLLECT_TO_CURSOR,
        // fire the event but change nothing here, unlike on a real server.
        if (action.name().startsWith("PLACE_") && cursor != null && (cur == null || cur.isSimilar(cursor))) {
            int put = Math.min(action == InventoryAction.PLACE_ONE ? 1 : held, cursor.getMaxStackSize() - have);
            if (put <= 0) return;
            inv.setItem(slot, amount(cursor, have + put));
            v.setCursor(amount(cursor, held - put));
        } else if (action.name().startsWith("PICKUP_") && cur != null && (cursor == null || cursor.isSimilar(cur))) {
            int take = Math.min(action == InventoryAction.PICKUP_HALF ? (have + 1) / 2 : action == InventoryAction.PICKUP_ONE ? 1 : have, cur.getMaxStackSize() - held);
            v.setCursor(amount(cur, held + take));
            inv.setItem(slot, amount(cur, have - take));
        } else if (action == InventoryAction.SWAP_WITH_CURSOR) {
            inv.setItem(slot, cursor);
            v.setCursor(cur);
        } else if (action == InventoryAction.MOVE_TO_OTHER_INVENTORY && cur != null) {
            // With nothing open the top is the 9-slot crafting inventory, so a shift-click from
            // the player's slots moves items into it; a real server moves them between hotbar and
            // main storage instead.
            inv.setItem(slot, (inv == v.getTopInventory() ? v.getBottomInventory() : v.getTopInventory()).addItem(cur.clone()).get(0));
        }
    }

    /** Spreads the item evenly over the raw slots (empty or holding a similar item); the rest stays on the cursor. */
    private void drag(StubPlayer p, List<Integer> slots, ItemStack item) {
        InventoryView v = p.getOpenInventory();
        v.setCursor(item);
        int per = Math.max(1, item.getAmount() / slots.size()), left = item.getAmount();
        Map<Integer, ItemStack> items = new LinkedHashMap<>();
        for (int raw : slots) {
            Inventory inv = v.getInventory(raw);
            ItemStack cur = inv == null ? null : inv.getItem(v.convertSlot(raw));
            int have = cur == null ? 0 : cur.getAmount(), put = Math.min(Math.min(per, left), item.getMaxStackSize() - have);
            if (inv != null && put > 0 && (cur == null || cur.isSimilar(item))) {
                items.put(raw, amount(item, have + put));
                left -= put;
            }
        }
        InventoryDragEvent e = new InventoryDragEvent(v, items);
        server.callEvent(e);
        if (e.isCancelled()) {
            out.println("[" + p.getName() + "] drag cancelled");
            return;
        }
        items.forEach((raw, it) -> v.getInventory(raw).setItem(v.convertSlot(raw), it));
        v.setCursor(amount(item, left));
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console(new File(args.length > 0 ? args[0] : "server"), System.out);
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!console.run(line)) return;
        }
        console.run("stop");
    }
}
