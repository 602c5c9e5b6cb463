/*
 * Unit tests for client data rules, each driving static state directly: folder listing in the skin
 * library, matching a screen title to a layout, naming an item's skin, slot flags per entity and
 * string decoding. The tests write into shared static registries and maps rather than into fresh
 * instances.
 */
package eos.moe.armourers;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ClientDataRulesTest {
    @Test
    void libraryFoldersListTheCurrentFolderOnly() {
        // Names with a slash, or ending in one as 'empty/' does, make folders; 'empty/' gives a
        // folder holding no skin.
        SkinRegistry.skins.addAll(List.of("hat1", "armour/plate", "armour/gold/crown", "armour/gold/ring", "empty/", "armour2/x"));
        SkinRegistry.onScreenCreate();
        // At the root, folders come first in the order their names first appear, then top-level
        // skins.
        assertEquals(List.of("DIR-armour", "DIR-empty", "DIR-armour2", "hat1"), SkinRegistry.entries);
        SkinRegistry.currentPath = "/armour";
        SkinRegistry.reload();
        // Inside a folder a DIR-../ entry leads back, subfolders follow, and skins keep their full
        // path as the entry text.
        assertEquals(List.of("DIR-../", "DIR-gold", "armour/plate"), SkinRegistry.entries, "armour2/ is another folder");
        // isFolder is checked per index: 0 is DIR-../, 2 is a skin and 3 is past the end of the
        // list.
        assertTrue(SkinRegistry.isFolder(0));
        assertFalse(SkinRegistry.isFolder(2));
        assertFalse(SkinRegistry.isFolder(3));
        SkinRegistry.currentPath = "/armour/gold";
        SkinRegistry.reload();
        assertEquals(List.of("DIR-../", "armour/gold/crown", "armour/gold/ring"), SkinRegistry.entries);
        // Creating the screen again resets the path to the root.
        SkinRegistry.onScreenCreate();
        assertEquals("", SkinRegistry.currentPath);
    }

    @Test
    void theFirstLayoutWhoseTitleRuleMatchesWins() {
        // 我的背包 matches both the first and second layouts and the one put first wins; 箱子 without
        // digits matches none, so null.
        GuiConfig contains = layout("包", 2);
        SkinRegistry.configs.put("contains", contains);
        SkinRegistry.configs.put("exact", layout("我的背包", 0));
        SkinRegistry.configs.put("regex", layout("^箱子\\d+$", 3));
        assertSame(contains, SkinRegistry.findGuiConfig("我的背包"));
        assertSame(SkinRegistry.configs.get("regex"), SkinRegistry.findGuiConfig("箱子12"));
        assertNull(SkinRegistry.findGuiConfig("箱子"));
    }

    /**
     * prepare is called once the rule and type are set, before the layout is looked up.
     */
    private static GuiConfig layout(String object, int type) {
        GuiConfig config = new GuiConfig();
        config.setEnable(false);
        config.setObject(object);
        config.setType(type);
        config.prepare();
        return config;
    }

    @Test
    void anItemShowsTheSkinTheServerNamedForIt() {
        ClientSkinData.stringsByKey.put("火焰头盔", "armour/fire");
        ItemStack stack = new ItemStack(new Item(new ResourceLocation("diamond_helmet")), 1);
        // A stack with no custom name has no skin.
        assertNull(ArmourItem.fromStack(stack));
        // The hover name 火焰头盔 is the key in stringsByKey; the empty stack gives null as well.
        stack.m_41714_(new TextComponent("\u00A76火焰头盔"));
        assertEquals("armour/fire", ArmourItem.fromStack(stack).name, "colour codes are ignored");
        assertNull(ArmourItem.fromStack(ItemStack.f_41583_));
    }

    @Test
    void slotFlagsFollowWhatEachSkinCovers() {
        // Trackers are kept per UUID and created on the first get, so the same UUID gives the same
        // object.
        SkinSlotTracker t = SkinSlotTracker.get(new java.util.UUID(1, 2));
        assertSame(t, SkinSlotTracker.get(new java.util.UUID(1, 2)));
        List<ArmourPart> cubes = List.of(new ArmourPart(SkinPartType.HEAD, null, null));
        // A TORSO skin with cubes and no paint sets body, leftArm and rightArm only, indexes 2, 4
        // and 6 of flags().
        t.add(new SkinPart(SkinType.TORSO, cubes, null, null));
        assertArrayEquals(new boolean[] { false, false, true, false, true, false, true, false, false, false }, flags(t));
        // A LEGS skin with only a 64 x 32 paint array sets the two pants flags; the HAT skin sets
        // hat.
        t.add(new SkinPart(SkinType.LEGS, List.of(), new int[64 * 32], null));
        t.add(new SkinPart(SkinType.HAT, cubes, null, null));
        assertArrayEquals(new boolean[] { false, true, true, false, true, false, true, false, true, true }, flags(t));
        t.reset();
        // The placeholder and null leave every flag false; then a FULL skin with cubes and paint
        // sets all of them.
        t.add(ArmourCache.placeholder);
        t.add(null);
        t.add(new SkinPart(SkinType.FULL, cubes, new int[64 * 32], null));
        assertArrayEquals(new boolean[] { true, true, true, true, true, true, true, true, true, true }, flags(t));
        // flags() leaves out leftLeg and rightLeg, so they are checked here.
        assertTrue(t.leftLeg && t.rightPants);
    }

    private static boolean[] flags(SkinSlotTracker t) {
        return new boolean[] { t.head, t.hat, t.body, t.bodyLayer, t.leftArm, t.leftSleeve, t.rightArm, t.rightSleeve, t.leftPants, t.rightPants };
    }

    @Test
    void stringsAreAVarIntLengthAndUtf8() {
        // Each 时装/ is seven UTF-8 bytes, so 30 repeats plus x give 211 bytes, over the 127 a
        // one-byte VarInt holds.
        String longName = "时装/".repeat(30) + "x";
        ByteBuf buf = Unpooled.buffer();
        new FriendlyByteBuf(buf).m_130070_(longName);
        new FriendlyByteBuf(buf).m_130070_("");
        // Bit 7 of the first byte is the VarInt continuation bit.
        assertEquals((byte) 0x80, (byte) (buf.getByte(0) & 0x80), "a length over 127 takes two bytes");
        assertEquals(longName, StringReader.readString(buf));
        // The empty string is written as a zero length and reads back empty.
        assertEquals("", StringReader.readString(buf));
        // A declared length of 5 with one byte after it must throw rather than read past the data.
        ByteBuf cut = Unpooled.wrappedBuffer(new byte[] { 5, 'a' });
        assertThrows(IndexOutOfBoundsException.class, () -> StringReader.readString(cut));
    }
}
