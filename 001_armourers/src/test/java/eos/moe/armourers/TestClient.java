package eos.moe.armourers;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.yaml.snakeyaml.Yaml;

import stubs.client.Console;

/**
 * The stand-in client with this mod loaded, one per test JVM, driven by console lines.
 */
final class TestClient {
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static final Console console = new Console(new PrintStream(out, true, StandardCharsets.UTF_8));
    static final String startup = out.toString(StandardCharsets.UTF_8);

    /**
     * Runs the lines and returns what they printed.
     */
    static String run(String... lines) {
        out.reset();
        for (String line : lines) {
            console.run(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static UUID uuid(String name) {
        for (Entity e : Minecraft.m_91087_().f_91073_.m_104735_()) {
            if (e.m_7755_().getString().equals(name)) {
                return e.m_142081_();
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * A server packet as Base64: byte 64, then the gzipped body.
     */
    static String packet(byte[] body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(64);
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(body);
        }
        return "packet " + Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    static Path exampleSkin() {
        return Path.of("src/test/resources/example.skin");
    }

    /**
     * Packet 9 for a layout of 002_inventory, as DragonInventory builds it: the YAML with
     * enable: true, as JSON.
     */
    static String layoutPacket(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(Path.of("../002_inventory/src/main/resources/Inventory/" + name + ".yml"))) {
            Map<String, Object> yaml = new Yaml().load(r);
            yaml.put("enable", true);
            return "packet 9 " + name + " " + new Gson().toJson(yaml);
        }
    }
}
