/*
 * Runs the plugin with MySQL storage switched on by a config written before start, then checks the
 * database directly. A closed layout's items appear as a row of inventory_shili keyed by the
 * player's uuid. Reopening the layout reads them back, and a record reduced to its defaults
 * deletes the row.
 */
package eos.moe.inventory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Needs MariaDB on localhost with the database inventory and the user dragon (.ci/run makes both).
 */
class MySqlStorageTest extends ServerTest {

    @TempDir
    static File folder;

    @Test
    void layoutItemsAreStoredInMySql() throws Exception {
        // Written before start, so the plugin opens storage with these settings.
        File config = new File(folder, "plugins/DragonInventory/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "MySQL:\n  Enable: true\n  Host: localhost:3306\n  Database: inventory\n"
                + "  User: dragon\n  Password: dragon\n  Properties: [useSSL=false, allowPublicKeyRetrieval=true]\n");
        start(folder);
        run("join Steve op", "cmd Steve dinv shili", "wait 5", "click Steve 0 PLACE_ALL DIAMOND;&b宝石;&7戒指", "close Steve", "wait 5");
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/inventory?useSSL=false&allowPublicKeyRetrieval=true", "dragon", "dragon");
             PreparedStatement select = connection.prepareStatement("SELECT data FROM inventory_shili WHERE uuid = ?")) {
            select.setString(1, uuid("Steve").toString());
            ResultSet result = select.executeQuery();
            assertTrue(result.next());
            // The data column holds Base64 text, and decoded as UTF-8 it contains the saved item.
            assertTrue(new String(Base64.getDecoder().decode(result.getString("data")), StandardCharsets.UTF_8).contains("DIAMOND"));
            String out = run("cmd Steve dinv shili", "wait 5", "show Steve");
            assertTrue(out.contains("0: DIAMOND"), out);
            // taking the item out leaves only the switch default, so the row is deleted
            run("click Steve 0 PICKUP_ALL", "close Steve", "wait 5", "stop");
            // Reuses the same statement after stop, and the row must be gone.
            assertFalse(select.executeQuery().next());
        }
    }
}
