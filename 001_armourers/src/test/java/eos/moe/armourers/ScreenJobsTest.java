/*
 * End-to-end screen tests that open chest screens by title, feed clicks, releases, scrolls and
 * moves at the coordinates below, then read TestClient's printed text and outgoing messages. They
 * cover the armour manager, which edits the local player's own skins, the entity manager, which
 * edits a chosen nearby entity's skins, and layout screens built from server packets.
 */
package eos.moe.armourers;

import static eos.moe.armourers.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Screen 427x240: library rows at x 200, y 17 + 20n; entity rows at x 30, y 17 + 20n; name list
 * rows at x 30, y 106 + 20n; buttons at y 215: 永久保存 (keep) x 30, 临时设置 (try) x 100.
 */
class ScreenJobsTest {
    /**
     * Both buttons send the name list for the chosen entity, KEEP with true and TRY with false.
     */
    private static final String KEEP = "click 30 215", TRY = "click 100 215";

    @Test
    void armourManagerEditsTheLocalPlayersOwnSkins() {
        String player = uuid("Player").toString();
        // The library gets three skins and the local player already wears hat1.
        run("packet 7 hat1,armour/plate,armour/gold/crown", "packet 2 Player hat1");
        String out = run("chest 3 Dragon_Armourers_Manager", "render");
        assertTrue(out.contains("screen: ArmourManagerScreen"), out);
        // No text containing 米 means no entity rows were drawn.
        assertTrue(out.contains("text: hat1 @28,106") && !out.contains("米"), "own skins, no entity list: " + out);
        // double click the folder, drag its skin onto the name list, click hat1 away
        run("click 200 17", "click 200 17", "click 200 57", "release 50 180", "click 30 106");
        // After the drop and the click on hat1, only armour/plate is left in the list.
        assertEquals(List.of("armour/plate"), EntityManagerScreen.settingNames);
        out = run(KEEP, TRY);
        // Each message carries the player's UUID, the flag and then the names.
        assertTrue(out.contains("fields: " + player + ", true, armour/plate\n") && out.contains("fields: " + player + ", false, armour/plate\n"), out);
        run("close");
        // 30 names scrolled by 8 rows: the rows above the screen are skipped, those below them still drawn
        run("packet 2 Player n1,n2,n3,n4,n5,n6,n7,n8,n9,n10,n11,n12,n13,n14,n15,n16,n17,n18,n19,n20,n21,n22,n23,n24,n25,n26,n27,n28,n29,n30");
        // A scroll amount of -8 over the name list moves the first shown row from n1 to n9.
        out = run("chest 3 Dragon_Armourers_Manager", "scroll 30 150 -8", "render");
        assertTrue(out.contains("text: n9 @28,106") && !out.contains("text: n1 "), out);
        // Packet 2 with no names empties the player's list again.
        run("close", "packet 2 Player");
    }

    @Test
    void entityManagerListsNearbyEntitiesAndSendsTheirSkins() {
        // Zed already wears armour/plate before the screen opens.
        run("packet 7 hat1,armour/plate,armour/gold/crown", "packet 2 Zed armour/plate");
        String out = run("chest 3 Dragon_Armourers_EntityManager", "render");
        assertTrue(out.contains("screen: EntityManagerScreen"), out);
        // Rows are 20 apart from y 17, each with the distance in two decimals; Player at zero
        // prints as .00.
        assertEquals(List.of("Player(.00米) @10,17", "Stand(2.00米) @10,37", "Zed(5.00米) @10,57", "Steve(10.00米) @10,77", "Bones(12.00米) @10,97"),
                out.lines().filter(l -> l.contains("米")).map(l -> l.replace("text: ", "")).toList(), "players and listed types, nearest first; no pig");
        // Dragging a skin and pressing KEEP before any entity is chosen sends nothing.
        assertFalse(run("click 200 37", "release 50 110", KEEP).contains("sent to server: type 5"), "no entity selected");
        assertTrue(EntityManagerScreen.settingNames.isEmpty());
        // Clicking Zed's row at y 57 loads his skins into the name list.
        run("click 30 57");
        assertEquals(List.of("armour/plate"), EntityManagerScreen.settingNames, "Zed's skins");
        // Double-clicking the first library row opens the armour folder.
        run("click 200 17", "click 200 17");
        assertEquals("/armour", SkinRegistry.currentPath);
        // In /armour the row at y 37 is DIR-gold, so the double-click opens /armour/gold.
        run("click 200 37", "click 200 37");
        assertEquals(List.of("DIR-../", "armour/gold/crown"), SkinRegistry.entries);
        // Row 0 is now DIR-../, so the double-click returns to /armour.
        run("click 200 17", "click 200 17");
        assertEquals(List.of("DIR-../", "DIR-gold", "armour/plate"), SkinRegistry.entries, "DIR-../ goes back");
        // Row y 57 is armour/plate; it is dropped twice at x 50 on the name list and once at x
        // 300.
        run("click 200 57", "release 50 130", "click 200 57", "release 50 130", "click 200 57", "release 300 130");
        assertEquals(List.of("armour/plate"), EntityManagerScreen.settingNames, "added once, and only on the list");
        // Two clicks open gold, the third picks armour/gold/crown, which is dropped on the list;
        // the click on the first name row removes armour/plate.
        run("click 200 37", "click 200 37", "click 200 37", "release 50 130", "click 30 106");
        assertEquals(List.of("armour/gold/crown"), EntityManagerScreen.settingNames);
        out = run(TRY);
        // TRY sends Zed's UUID with false and the new list.
        assertTrue(out.contains("fields: " + uuid("Zed") + ", false, armour/gold/crown\n"), out);
        run("close");
    }

    @Test
    void layoutScreensPlaceSlotsShowTipsAndRunButtons() throws Exception {
        // Registers two layouts from server packets.
        run(layoutPacket("shili"), layoutPacket("shizhuang"));
        // A title with no layout opens the plain container screen.
        assertTrue(run("chest 3 Unknown").contains("screen: ContainerScreen"));
        String out = run("chest 3 shizhuang");
        // Slots print as index@x,y, so the layout puts slot 4 at 152,8 and slot 5 at 26,8.
        assertTrue(out.contains("screen: ChestSkinScreen \"shizhuang\"") && out.contains("slots: 0@8,8 1@8,26 2@8,44 3@8,62 4@152,8 5@26,8 27@8,84 28@26,84"), out);
        // Slot 62 sits at 152,142, and 21 slots are reported off screen.
        assertTrue(out.contains("62@152,142 (21 off screen)"), out);
        // Each move is followed by a render so that the tooltip under the mouse is printed.
        out = run("chest 3 shili", "item 54 剑", "move 260 65", "render", "move 155 60", "render", "move 260 85", "render", "item 4 开关物品", "render");
        assertTrue(out.contains("tooltip: 打开时装界面 @"), "a button's tips, even with an item in hand: " + out);
        assertTrue(out.contains("tooltip: 戒指槽 | 放入lore含有\"戒指\"的物品 @"), "an empty slot's tip: " + out);
        assertEquals(1, out.split("tooltip: 开关物品").length - 1, "slot-4 shows slot 4's item once it has one: " + out);
        out = run("click 260 65", "click 260 85");
        // The first button plays a click and sends a chat command; the second plays a click and
        // clicks slot 4 with button 0.
        assertTrue(out.contains("sound: minecraft:ui.button.click\nchat: /dinv shizhuang\nsound: minecraft:ui.button.click\nslot click 4 button 0"), out);
        run("close");
    }
}
