/*
 * Runs the inventory plugin end to end on a test server driven by console lines. Players join,
 * open layouts by command, click and drag, and close to save. The tests then check the printed
 * output, the saved files and the plugin messages each client received. The server starts once for
 * the class, and each test builds on what earlier ones left: granted permissions, saved items, and
 * layouts open or closed. Files in the data folder are edited directly to drive reloads, and the
 * last test stops the server.
 */
package eos.moe.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Order annotations fix the run order. Without them, later checks would meet items and permissions
 * that earlier ones had not yet set up.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DragonInventoryTest extends ServerTest {

    /**
     * Static, so one folder holds the server's data for every test in the class.
     */
    @TempDir
    static File folder;
    static String startLog, joinLog;

    @BeforeAll
    static void startServer() {
        startLog = start(folder);
        // Steve joins plain and Alex as op. 45 ticks outlast the 40-tick delay before the clear
        // and layout packets, so joinLog holds those packets.
        joinLog = run("join Steve", "join Alex op", "wait 45");
    }

    @Test
    @Order(1)
    void startWritesDefaultsLoadsLayoutsScriptsAndHooks() {
        // The defaults are the config, four limit scripts and the two bundled layouts.
        for (String file : List.of("config.yml", "LimitScript/compare.js", "LimitScript/lore.js", "LimitScript/permission.js",
                "LimitScript/skin.js", "Inventory/shili.yml", "Inventory/shizhuang.yml")) {
            assertTrue(data(file).isFile(), file);
        }
        assertTrue(startLog.contains("载入界面: shili.yml") && startLog.contains("载入界面: shizhuang.yml"), startLog);
        // Splitting on the phrase gives one more piece than it has matches, so 5 pieces means four
        // scripts were loaded.
        assertEquals(4, startLog.split("载入脚本文件").length - 1, startLog);
        assertTrue(startLog.contains("已兼容AP属性插件") && startLog.contains("已兼容重置版SX属性插件"), startLog);
    }

    @Test
    @Order(2)
    void joinLoadsItemsThenSendsClearAndEveryLayout() throws Exception {
        List<ByteBuf> packets = packets(joinLog, "Steve");
        List<Integer> types = types(packets);
        // the loaded event sends the skins first, 40 ticks later the clear packet and both layouts
        assertEquals(2, types.get(0), joinLog);
        // Cutting from the first clear packet, type 15, ignores anything sent before it.
        assertEquals(List.of(15, 9, 9), types.subList(types.indexOf(15), types.size()));
        ByteBuf layout = packets.get(packets.size() - 1);
        // Skips the int packet type, then reads the layout name and its JSON text.
        layout.readerIndex(4);
        assertTrue(List.of("shili", "shizhuang").contains(readString(layout)));
        assertTrue(readString(layout).contains("\"inventory\":{"));
    }

    @Test
    @Order(3)
    void openCommandsAndTheirMessages() {
        // In order, the lines cover: an unknown name, a missing permission, a granted open, a
        // repeat while the layout is open, an offline target from the console, a console open for
        // Alex, and the op-only subcommand from Steve.
        String out = run("cmd Steve /dinv nothing", "cmd Steve /dinv shili", "perm Steve dragoninventory.shili",
                "cmd Steve /dinv shili", "wait 2", "cmd Steve /dinv shili", "cmd console dinv open Ghost shili",
                "cmd console dinv open Alex shizhuang", "wait 2", "cmd Steve dinv open Alex shili");
        assertTrue(out.contains("[Steve] §c[错误] §6打开[nothing]失败, 数据中无该背包名称"), out);
        assertTrue(out.contains("[Steve] §c[权限] §6你需要权限dragoninventory.shili才能打开此界面"), out);
        assertTrue(out.contains("[Steve] opens \"shili\" (9 slots)"), out);
        assertTrue(out.contains("[Steve] §c[时装] §6当前已打开时装界面,请不要重复打开"), out);
        assertTrue(out.contains("[console] [DragonInventory]玩家Ghost不在线，无法打开shili界面"), out);
        assertTrue(out.contains("[Alex] opens \"shizhuang\" (9 slots)"), out);
        // open is for ops only
        assertTrue(out.endsWith("[Steve] [DragonInventory]未知指令\n"), out);
        out = run("close Alex", "cmd Alex dinv test &6箱子 3");
        // The test subcommand turns & codes into § and takes a row count, so 3 rows give 27 slots.
        assertTrue(out.contains("[Alex] opens \"§6箱子\" (27 slots)"), out);
        // Leaves nothing open for the next test.
        run("close Alex", "close Steve", "wait 2");
    }

    @Test
    @Order(4)
    void clicksFollowSwitchesAndLimits() {
        run("cmd Steve dinv shili", "wait 2");
        // Slot 4 is a switch: each pickup flips it between the two dyes instead of handing over an
        // item.
        assertTrue(run("click Steve 4 PICKUP_ALL", "show Steve").contains("4: LIME_DYE"));
        assertTrue(run("click Steve 4 PICKUP_ALL", "show Steve").contains("4: GRAY_DYE"));
        // lore, compare and permission limits
        assertTrue(run("click Steve 0 PLACE_ALL STONE;石头").contains("click cancelled"));
        assertFalse(run("click Steve 0 PLACE_ALL DIAMOND;&b宝石;&7戒指|力量 +5").contains("click cancelled"));
        assertTrue(run("click Steve 1 PLACE_ALL GOLD_INGOT;&e手镯").contains("click cancelled"));
        assertFalse(run("click Steve 1 PLACE_ALL GOLD_INGOT;&e项链;防御 +3").contains("click cancelled"));
        assertTrue(run("click Steve 2 PLACE_ALL EMERALD;&aVIP").contains("click cancelled"));
        assertFalse(run("perm Steve dragoninventory.vip", "click Steve 2 PLACE_ALL EMERALD;&aVIP").contains("click cancelled"));
        // a slot without limits takes anything, but only by plain place and pickup
        assertTrue(run("click Steve 3 SWAP_WITH_CURSOR STICK").contains("click cancelled"));
        assertFalse(run("click Steve 3 PLACE_ALL STICK;杂物;杂物 +1").contains("click cancelled"));
        String out = run("click Steve 6 PLACE_ALL STONE");
        assertTrue(out.contains("你不应当看到该槽位") && out.contains("click cancelled"), out);
        // shift-clicks and double-clicks from the own inventory and drags into the layout
        assertTrue(run("give Steve COAL", "click Steve 36 MOVE_TO_OTHER_INVENTORY").contains("click cancelled"));
        assertTrue(run("click Steve 36 COLLECT_TO_CURSOR").contains("click cancelled"));
        // A drag that touches layout slot 5 is refused. A drag over own slots 20 and 21 alone is
        // allowed.
        assertTrue(run("drag Steve 5,20 COAL*2").contains("drag cancelled"));
        assertFalse(run("drag Steve 20,21 COAL*2").contains("drag cancelled"));
    }

    @Test
    @Order(5)
    void closeSavesReopenShowsAndHooksGetAttributeItems() throws Exception {
        // Closing saves to PlayerData/<layout>/<uuid>.yml. The items come from the previous test's
        // clicks.
        String out = run("close Steve", "wait 2");
        File file = data("PlayerData/shili/" + uuid("Steve") + ".yml");
        String saved = Files.readString(file.toPath());
        assertTrue(saved.contains("DIAMOND") && saved.contains("GOLD_INGOT") && saved.contains("STICK"), saved);
        // attribute slots only: the bag slot has attribute: false
        String ap = out.lines().filter(l -> l.contains("AttributePlus")).collect(Collectors.joining("\n"));
        assertTrue(ap.contains("力量 +5") && ap.contains("防御 +3") && !ap.contains("杂物 +1"), out);
        String sx = out.lines().filter(l -> l.contains("SX-Attribute")).collect(Collectors.joining("\n"));
        assertTrue(sx.contains("DIAMOND") && !sx.contains("STICK"), out);
        // Reopening reads the record back, including the switch left at GRAY_DYE.
        out = run("cmd Steve dinv shili", "wait 2", "show Steve");
        assertTrue(out.contains("0: DIAMOND") && out.contains("3: STICK") && out.contains("4: GRAY_DYE"), out);
        run("close Steve", "wait 2");
    }

    @Test
    @Order(6)
    void skinItemsGoToEveryClientAndSwitchHidesThem() throws Exception {
        run("cmd Alex dinv shizhuang", "wait 2");
        // Slot 0 of this layout refuses an unnamed helmet.
        assertTrue(run("click Alex 0 PLACE_ALL LEATHER_HELMET").contains("click cancelled"));
        run("click Alex 0 PLACE_ALL LEATHER_HELMET;&c皇冠");
        String out = run("close Alex", "wait 2");
        // Steve's first packet after the close carries Alex's skin list, which stays empty while
        // the switch is off.
        assertEquals(List.of(), skins(packets(out, "Steve").get(0), uuid("Alex")));
        // the hat switch is off until clicked on
        run("cmd Alex dinv shizhuang", "wait 2", "click Alex 5 PICKUP_ALL");
        out = run("close Alex", "wait 2");
        // The name reaches every client, Alex included, with its colour code stripped.
        assertEquals(List.of("皇冠"), skins(packets(out, "Steve").get(0), uuid("Alex")));
        assertEquals(List.of("皇冠"), skins(packets(out, "Alex").get(0), uuid("Alex")));
        // with only the switch left at its default, the record is deleted
        File file = data("PlayerData/shizhuang/" + uuid("Alex") + ".yml");
        assertTrue(file.isFile());
        run("cmd Alex dinv shizhuang", "wait 2", "click Alex 0 PICKUP_ALL", "click Alex 5 PICKUP_ALL", "close Alex", "wait 2");
        assertFalse(file.exists());
        // a write that fails (the record's path is a folder) does not keep the layout from opening again
        run("cmd Alex dinv shizhuang", "wait 2", "click Alex 0 PLACE_ALL LEATHER_HELMET;&c皇冠");
        // Turning the record's path into a folder makes the save fail. Deleting the folder
        // afterwards lets the next save work.
        assertTrue(file.mkdir());
        run("close Alex", "wait 2");
        assertTrue(file.delete());
        assertTrue(run("cmd Alex dinv shizhuang", "wait 2").contains("[Alex] opens \"shizhuang\""));
        run("close Alex", "wait 2");
    }

    @Test
    @Order(7)
    void reloadResendsLayoutsAndBadLimitsRefuse() throws Exception {
        // bad.yml gives four slots: an unknown limit type, a limit without the <-> separator, a
        // script that throws, and a slot with attribute off. NOTES sits beside the scripts during
        // the reload.
        Files.writeString(data("Inventory/bad.yml").toPath(), "inventory:\n  a: {limit: ['nosuch<->x']}\n  b: {limit: ['broken']}\n"
                + "  c: {limit: ['boom<->x']}\n  d: {attribute: false}\n");
        Files.writeString(data("LimitScript/boom.js").toPath(), "throw new Error('boom');\n");
        Files.writeString(data("LimitScript/NOTES").toPath(), "not a script\n");
        String out = run("cmd console dinv reload");
        assertTrue(out.contains("[console] 已重载完成") && out.contains("载入脚本文件: boom.js"), out);
        // A reload sends the clear and then one packet per layout, now three.
        assertEquals(List.of(15, 9, 9, 9), types(packets(out, "Steve")));
        run("cmd Steve dinv bad", "wait 2");
        assertTrue(run("click Steve 0 PLACE_ALL STONE").contains("§c[错误] 背包配置Limit存在未知判断类型nosuch，你无法将物品放入此槽内"));
        assertTrue(run("click Steve 1 PLACE_ALL STONE").contains("§c[错误] 背包配置Limit存在错误，你无法将物品放入此槽内"));
        // A throwing script prints its own message and still cancels the click.
        out = run("click Steve 2 PLACE_ALL STONE");
        assertTrue(out.contains("§c[错误] 背包配置Limit处理出现异常报错，你无法将物品放入此槽内") && out.contains("click cancelled"), out);
        // BRICK goes into slot d, which the next edit removes.
        run("click Steve 3 PLACE_ALL BRICK;砖");
        // a slot removed while the layout is open gives its item back to the player on close
        Files.writeString(data("Inventory/bad.yml").toPath(), "inventory:\n  a: {limit: ['nosuch<->x']}\n  e: {}\n");
        out = run("cmd console dinv reload", "close Steve", "wait 2", "show Steve");
        // Searching from the inventory listing shows BRICK back among Steve's own items.
        assertTrue(out.substring(out.indexOf("[Steve] inventory:")).contains("BRICK"), out);
        // stored items whose slot, then whose layout, a reload removed no longer count
        run("cmd Steve dinv bad", "wait 2", "click Steve 1 PLACE_ALL PAPER;纸", "close Steve", "wait 2");
        Files.writeString(data("Inventory/bad.yml").toPath(), "inventory:\n  a: {limit: ['nosuch<->x']}\n");
        out = run("cmd console dinv reload", "cmd Steve dinv shili", "wait 2", "close Steve", "wait 2");
        Files.delete(data("Inventory/bad.yml").toPath());
        out += run("cmd console dinv reload", "cmd Steve dinv shili", "wait 2", "close Steve", "wait 2");
        // Two closes give one attribute hook line each: 3 pieces and 2 matches. Neither run may
        // list PAPER or print an exception.
        assertEquals(2, out.split("\\[SX-Attribute] Steve").length - 1, out);
        assertFalse(out.contains("PAPER") || out.contains("Exception"), out);
    }

    @Test
    @Order(8)
    void stopSavesOpenLayoutsBeforeStorageCloses() throws Exception {
        // Picks up slot 3's STICK and places APPLE; stop must write that change to the record.
        run("cmd Steve dinv shili", "wait 2", "click Steve 3 PICKUP_ALL", "click Steve 3 PLACE_ALL APPLE;苹果");
        String out = run("stop");
        assertTrue(Files.readString(data("PlayerData/shili/" + uuid("Steve") + ".yml").toPath()).contains("APPLE"), out);
    }
}
