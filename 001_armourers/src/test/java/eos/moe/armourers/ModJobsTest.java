/*
 * End-to-end tests that feed TestClient command strings (packets, ticks, joins, tooltips) and
 * check its printed output together with the client's static state. Each packet command gives a
 * packet type and its arguments; the tests cover the skin list, skin data sent whole, in parts or
 * as absent, the key maps, per-entity skin lists and slot flags, the join message and server
 * layouts.
 */
package eos.moe.armourers;

import static eos.moe.armourers.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;

class ModJobsTest {
    /**
     * Counts occurrences by splitting; the -1 limit keeps trailing empty pieces, so a match at the
     * very end still counts.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void startLoadsTheModAndItsChannelTakesPackets() {
        // startup is the text printed when TestClient loaded the mod.
        assertTrue(startup.contains("mod: dragonarmourers"), startup);
        assertNotNull(CubeRenderer.instance.shader, "the cube shader came through shader registration");
        // Packet 7 carries a comma-separated list of skin names, which fills SkinRegistry.skins.
        String out = run("packet 7 a,b/c");
        assertTrue(out.contains("received:") && !out.contains("error"), out);
        assertEquals(List.of("a", "b/c"), SkinRegistry.skins);
    }

    @Test
    void skinsArriveWholeOrInPartsOrAbsentAndAreAskedForOnce() throws Exception {
        // Naming three unknown skins for Steve makes the client ask for each; over two ticks each
        // name is requested exactly once.
        String out = run("packet 2 Steve plate,parted,gone", "tick", "tick");
        for (String name : List.of("plate", "parted", "gone")) {
            assertEquals(1, count(out, "  fields: " + name + "\n"), out);
        }
        ByteBuf payload = Unpooled.buffer();
        // The payload is the skin name, two booleans, then an int length and the bytes of the
        // example skin.
        new FriendlyByteBuf(payload).m_130070_("parted");
        payload.writeBoolean(true).writeBoolean(false);
        byte[] skin = Files.readAllBytes(exampleSkin());
        payload.writeInt(skin.length).writeBytes(skin);
        byte[] bytes = new byte[payload.readableBytes()];
        payload.readBytes(bytes);
        // The payload is split into two chunks, each sent in a subtype 1 part packet, then an
        // empty subtype 2 packet follows.
        int half = bytes.length / 2;
        out = run("packet 1 plate " + exampleSkin(), "packet 1 gone absent",
                packet(part(1, Arrays.copyOfRange(bytes, 0, half))), packet(part(1, Arrays.copyOfRange(bytes, half, bytes.length))), packet(part(2, new byte[0])));
        assertFalse(out.contains("error"), out);
        assertNull(ArmourCache.instance.get("plate", false), "results wait for the client tick");
        out = run("tick", "tick");
        // No type 1 message means none of the received skins is requested again.
        assertFalse(out.contains("type 1"), "nothing asked again: " + out);
        assertEquals(SkinType.HEAD, ArmourCache.instance.get("plate", false).getType());
        assertEquals(SkinType.HEAD, ArmourCache.instance.get("parted", false).getType());
        // A skin sent as absent is cached as the placeholder rather than left missing.
        assertSame(ArmourCache.placeholder, ArmourCache.instance.get("gone", false));
        assertTrue(SkinSlotTracker.get(uuid("Steve")).head, "Steve was queued when his skin arrived");
        // Packet 4 maps an item name to a skin; the tooltip for that name draws the assembled
        // skin.
        out = run("packet 4 铁头盔=parted", "tooltip 铁头盔");
        assertTrue(out.contains("vertices drawn:"), out);
    }

    private static byte[] part(int subType, byte[] chunk) {
        // Part header: two big-endian ints, 1 and the subtype, so 8 bytes precede the chunk.
        return ByteBuffer.allocate(8 + chunk.length).putInt(1).putInt(subType).put(chunk).array();
    }

    @Test
    void listPacketsFillTheirMapsAndSlotFlagsFollowEachTick() {
        UUID player = uuid("Player");
        // Packet 3 sends key=list pairs, with an empty list after a bare '='; one tick then
        // updates the slot flags of both entities.
        run("packet 3 slots=head,body other=", "packet 4 剑=helm", "packet 1 helm " + exampleSkin(), "packet 2 Player helm", "packet 2 Zed helm", "tick");
        assertEquals(Map.of("slots", List.of("head", "body"), "other", List.of()), ClientSkinData.listsByKey);
        assertEquals("helm", ClientSkinData.stringsByKey.get("剑"));
        assertEquals(List.of("helm"), ClientSkinData.uuidLists.get(player));
        // The example skin is a HEAD skin with cubes and paint, so it sets head and hat.
        assertTrue(SkinSlotTracker.get(player).head && SkinSlotTracker.get(player).hat);
        assertTrue(SkinSlotTracker.get(uuid("Zed")).head, "a queued entity");
        // Bones was given no skins, so its new tracker is all false.
        assertFalse(SkinSlotTracker.get(uuid("Bones")).head);
        // Packet 2 with no names removes the entity's entry, and the next tick clears its flags.
        run("packet 2 Player", "packet 2 Zed", "tick");
        assertNull(ClientSkinData.uuidLists.get(player));
        assertFalse(SkinSlotTracker.get(player).head);
        assertFalse(SkinSlotTracker.get(uuid("Zed")).head);
        run("packet 3 x=y", "packet 4 a=b");
        assertEquals(Map.of("x", List.of("y")), ClientSkinData.listsByKey, "each packet replaces the map");
        assertEquals(Map.of("a", "b"), ClientSkinData.stringsByKey);
    }

    @Test
    void aJoiningEntitySendsItsUuid() {
        // Spawns a zombie named Newcomer with the arguments 2 0 2.
        String out = run("join zombie Newcomer 2 0 2");
        // The UUID is taken from the join line so the fields sent to the server can be compared
        // with it.
        Matcher m = Pattern.compile("joined: zombie 'Newcomer' (\\S+)").matcher(out);
        assertTrue(m.find(), out);
        assertTrue(out.contains("sent to server: type 7 ") && out.contains("  fields: " + m.group(1)), out);
    }

    @Test
    void layoutsFromTheServerRegisterAndPacket15ClearsThem() throws Exception {
        // Two layout packets register their configs in arrival order.
        String out = run(layoutPacket("shili"), layoutPacket("shizhuang"));
        assertFalse(out.contains("error"), out);
        assertEquals(List.of("shili", "shizhuang"), List.copyOf(SkinRegistry.configs.keySet()));
        GuiConfig shili = SkinRegistry.findGuiConfig("shili");
        assertSame(SkinRegistry.configs.get("shili"), shili);
        // The shili layout holds five inventory entries.
        assertEquals(5, shili.getInventory().size());
        assertNull(SkinRegistry.findGuiConfig("shili2"), "a layout name must match the title whole");
        // A packet holding only the int 15 clears every layout.
        run(packet(new byte[] { 0, 0, 0, 15 }));
        assertTrue(SkinRegistry.configs.isEmpty());
        // With no layouts left, a chest titled shili opens as the plain container screen.
        assertTrue(run("chest 3 shili").contains("screen: ContainerScreen"));
    }
}
