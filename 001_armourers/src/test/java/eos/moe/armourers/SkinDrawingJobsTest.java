package eos.moe.armourers;

import static eos.moe.armourers.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The drawing jobs in the stand-in client, fed the way the README's client command is.
 */
class SkinDrawingJobsTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        byte[] data = Files.readAllBytes(exampleSkin());
        byte[] cubesOnly = Arrays.copyOf(data, 45);
        cubesOnly[44] = 0; // the paint flag after the four cubes
        Files.write(dir.resolve("cap.skin"), cubesOnly);
        run("packet 1 hood " + exampleSkin(), "packet 1 cap " + dir.resolve("cap.skin"), "tick",
                "packet 4 Hood=hood Cap=cap");
    }

    @Test
    void fittedSkinBuildsItsLayersOnceAndDrawsTheBodyModelOnlyWhenItPaints() {
        // 4 cubes x 24 vertices; the preview frame is 16 quads, the head box 6 more
        String first = run("tooltip Hood");
        assertTrue(first.contains("vertices: 96\n") && first.contains("vertices drawn: 88\n"), first);
        String again = run("tooltip Hood");
        assertFalse(again.contains("vertices: "), again);
        assertTrue(again.contains("vertices drawn: 88\n"), again);
        String cubes = run("tooltip Cap");
        assertTrue(cubes.contains("vertices: 96\n") && cubes.contains("vertices drawn: 64\n"), cubes);
    }

    @Test
    void skinWornByAnEntityIsDrawnWhenTheWorldRendersUntilPacket2ClearsIt() {
        // a key of its own, so that the tooltip test still builds "cap" first whatever the order
        String worn = run("packet 1 cape " + dir.resolve("cap.skin"), "tick", "packet 2 Stand cape", "render");
        assertTrue(worn.contains("entity Stand: 96 vertices drawn\n"), worn);
        assertFalse(worn.contains("warning"), worn);
        String cleared = run("packet 2 Stand", "render");
        assertFalse(cleared.contains("entity Stand"), cleared);
    }

    @Test
    void tooltipPreviewSitsLeftOfTheTooltipOrRightWhenItFlips() {
        run("chest 3 plain");
        ItemStack hood = new ItemStack(new Item(new ResourceLocation("paper")), 1).m_41714_(new TextComponent("Hood"));
        // tooltip "Hood" is 24 wide from mouse x + 20; the preview is 96 square, centred where it is moved to
        assertEquals(List.of(44.0, 132.0), previewCentre(hood, 100, 100));
        assertEquals(List.of(455.0, 132.0), previewCentre(hood, 400, 100), "flipped tooltip ends at 392");
        run("close");
    }

    static List<Double> previewCentre(ItemStack stack, int x, int y) {
        List<Double> moves = new ArrayList<>();
        PoseStack pose = new PoseStack() {
            @Override
            public void m_85837_(double dx, double dy, double dz) {
                moves.add(dx);
                moves.add(dy);
                super.m_85837_(dx, dy, dz);
            }
        };
        MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.Pre(stack, pose, x, y));
        return moves.subList(0, 2);
    }

    @Test
    void paintedSkinIsComposedIntoThePlayerTextureWhileThePlayerRenders() throws Exception {
        run("packet 2 Player hood", "tick", "render");
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        PlayerInfo info = Minecraft.m_91087_().m_91403_().m_104949_(player.m_142081_());
        ResourceLocation own = player.m_108560_();
        PlayerTextureHandler.instance.refreshPlayer(player);
        ResourceLocation generated = info.f_105299_.get(MinecraftProfileTexture.Type.SKIN);
        assertEquals("armourers_workshops", generated.m_135827_());
        Object texture = Minecraft.m_91087_().m_91097_().m_118506_(generated);
        Field field = texture.getClass().getDeclaredField("image");
        field.setAccessible(true);
        BufferedImage image = (BufferedImage) field.get(texture);
        assertEquals(0xFF3366AA, image.getRGB(8, 8), "plain paint");
        assertEquals(0, image.getRGB(0, 8) >>> 24, "transparent paint");
        assertEquals(0xFFDA8642, image.getRGB(8, 0), "skin colour 198,134,66 with tint +20 red");
        assertEquals(0, image.getRGB(40, 8) >>> 24, "hat overlay cleared");
        assertNotEquals(0, image.getRGB(20, 20) >>> 24, "the player's own body stays");
        PlayerTextureHandler.instance.resetPlayer(player);
        assertEquals(own, player.m_108560_());
        run("packet 2 Player", "tick");
    }
}
