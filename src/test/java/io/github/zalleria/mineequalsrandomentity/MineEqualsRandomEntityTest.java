/*
 * Each test builds a fresh StandInServer with a fixed seed, sends console or player lines through
 * run(), and compares the printed text with the plugin's expected replies. spawnedBy() and
 * mapping() read the block-to-entity table back out of the plugin's own /mapping replies. The
 * break, dismount and command tests then check against whatever entity the seed produced, not
 * against fixed names.
 */
package io.github.zalleria.mineequalsrandomentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Starts the plugin through the stand-in server, from plugin.yml, and reads what it prints. */
class MineEqualsRandomEntityTest {
    // Enabling with this seed threw in shuffle() while the pool's refill came before the remove.
    private static final long SEED = 1;
    /**
     * The first break on a new server happens at x 0, so its drop sits at 0, 64, 0; tests append
     * the expected pickup delay.
     */
    private static final String ITEM = "ITEM at 0.0, 64.0, 0.0, STONE, pickup delay ";
    /**
     * The server prints into this buffer; run() empties it first, so each call sees only its own
     * lines.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        // Autoflush makes every println land in the buffer before run() reads it.
        server = new StandInServer(SEED, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** Runs console lines and returns what they print, without colour codes. */
    private String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        // Each colour code is a section sign plus one character, so removing both leaves plain
        // text.
        return output.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
    }

    private EntityType spawnedBy(String block) {
        // The regex keeps the word after " spawns a ", so "stone spawns a pig" gives PIG; (?s)
        // lets .* cross the leading newline.
        return EntityType.valueOf(run("mapping " + block).replaceAll("(?s).* spawns a (\\w+).*", "$1").toUpperCase());
    }

    /** The entity type of each block material in turn. */
    private List<EntityType> mapping() {
        return Arrays.stream(Material.values()).filter(Material::isBlock).map(block -> spawnedBy(block.name())).toList();
    }

    @Test
    void enablingMapsEveryBlockToASpawnableTypeBySeed() throws Exception {
        List<EntityType> mapping = mapping();
        assertTrue(mapping.stream().allMatch(EntityType::isSpawnable));
        // A second server with the same seed must give the same table, so the mapping depends only
        // on the seed.
        start();
        assertEquals(mapping, mapping());
    }

    @Test
    void noTypeRepeatsBeforeEverySpawnableTypeIsDrawn() {
        int spawnable = (int) Arrays.stream(EntityType.values()).filter(EntityType::isSpawnable).count();
        // With six spawnable types and eight blocks, the first six blocks must map to six
        // different types.
        assertEquals(spawnable, new HashSet<>(mapping().subList(0, spawnable)).size());
    }

    @Test
    void breakingABlockSpawnsItsEntityCarryingTheDrop() {
        String riding = ITEM + Integer.MAX_VALUE;
        // The entity stands at the block centre carrying the item, which has the largest delay
        // while it rides; the item is then also listed as an entity of its own.
        assertEquals(spawnedBy("stone") + " at 0.5, 64.5, 0.5 carrying [" + riding + "]\n" + riding + "\n", run("break stone"));
    }

    @Test
    void breakingABlockWithoutDropsSpawnsOnlyItsEntity() {
        assertEquals(spawnedBy("air") + " at 0.5, 64.5, 0.5\n", run("break air"));
    }

    @Test
    void anItemThatLeavesItsMountCanBePickedUp() {
        run("break stone");
        // After ejecting, the mount line no longer ends with its passenger, and the item's delay
        // has dropped to 0.
        assertTrue(run("dismount").endsWith("0.5\n" + ITEM + "0\n"));
    }

    @Test
    void mappingShowsABlocksEntityAndAnEntitysBlocks() {
        EntityType type = spawnedBy("stone");
        String name = type.name().toLowerCase();
        String stone = "\nMapping for stone:\nstone spawns a " + name + "\n";
        assertEquals(stone, run("mapping minecraft:STONE"));
        // With no argument, a player's /mapping uses the held item's material.
        assertEquals(stone, run("hold stone", "/mapping"));
        String reply = run("mapping " + name);
        assertTrue(reply.startsWith("\nMapping for " + name + ":\n") && reply.contains(name + " is spawned by stone\n"));
        // An entity's reply has one "is spawned by" line for each block mapped to it.
        assertEquals(mapping().stream().filter(type::equals).count(), reply.lines().filter(line -> line.contains(" is spawned by ")).count());
        reply = run("mapping tnt");
        // TNT is both a block and an entity, so its reply holds two "Mapping for tnt:" sections
        // and splits into three parts.
        assertTrue(reply.contains("tnt spawns a ") && reply.split("Mapping for tnt:").length == 3);
    }

    @Test
    void mappingRefusesWrongUse() {
        assertEquals(List.of("Invalid /mapping command usage:", "Shows the entity a block spawns, or the blocks that spawn an entity.",
                "Usage: /mapping [block|entity]"), run("mapping stone pig").lines().toList());
        assertTrue(run("mapping").endsWith("Usage: /mapping [block|entity]<- mustn't be empty for non player\n"));
        assertEquals("diamond is an item! Please enter a block or entity type\n", run("mapping diamond"));
        assertEquals("STICK is an item! Please enter a block or entity type\n", run("hold stick", "/mapping"));
        assertEquals("foo is not a valid block or entity type\n", run("mapping foo"));
    }

    @Test
    void tabCompletionSuggestsMatchingNames() {
        assertEquals("[minecraft:stone, minecraft:sand, minecraft:sheep]\n", run("tab mapping s"));
        // A full name gives no suggestions, an unknown prefix gives a hint, and a second argument
        // gives null.
        assertEquals("[]\n[Unknown entity / block type]\nnull\n", run("tab mapping minecraft:pig", "tab mapping xyz", "tab mapping stone p"));
    }
}
