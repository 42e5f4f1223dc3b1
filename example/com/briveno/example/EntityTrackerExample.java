/*
 * Runs the mod without a game. startEntrypoints starts its main and then client initializers from
 * fabric.mod.json, and main builds a level, a player and mobs to use the tracker tag and compass
 * on. The client singleton points at that same player and level, so client-side reads see the
 * server objects. ticksHolding and tooltip are shared with the tests.
 */
package com.briveno.example;

import static com.briveno.item.ModItems.TRACKER_COMPASS;
import static com.briveno.item.ModItems.TRACKER_TAG;
import static net.minecraft.world.InteractionHand.MAIN_HAND;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Plays the host: starts the mod's entrypoints as Fabric Loader would, then a player uses the items. */
public class EntityTrackerExample {
    /**
     * Each listed class needs an accessible no-argument constructor, and every main entrypoint
     * runs before any client one. A missing fabric.mod.json, or a missing main or client array,
     * ends in a NullPointerException.
     */
    public static void startEntrypoints() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(EntityTrackerExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Game ticks with the stack in the player's main hand. */
    public static void ticksHolding(ServerPlayer player, ItemStack stack, int count) {
        ServerLevel level = (ServerLevel) player.level();
        for (int i = 0; i < count; i++) {
            // The level ticks before the item, so on the first pass the item already sees game
            // time 1.
            level.tick();
            stack.getItem().inventoryTick(stack, level, player, EquipmentSlot.MAINHAND);
        }
    }

    public static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        // Each line becomes its plain string, with the colour codes kept.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.log.entitytracker", "info"); // the mod's log line, also under mvn -q
        startEntrypoints();
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(level, "Steve", new Vec3(0, 64, 0));
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().level = level;
        Mob cow = new Mob(level, "Cow", new Vec3(6, 64, 8));

        // Each marking uses one tag, so the cow and the pig use up both.
        ItemStack tags = new ItemStack(TRACKER_TAG, 2);
        TRACKER_TAG.interactLivingEntity(tags, player, cow, MAIN_HAND);
        TRACKER_TAG.interactLivingEntity(tags, player, new Mob(level, "Pig", new Vec3(-4, 64, 3)), MAIN_HAND);

        ItemStack compass = new ItemStack(TRACKER_COMPASS);
        // The zombie carries no tracker mark, so the compass refuses it; the marked cow then
        // links.
        TRACKER_COMPASS.interactLivingEntity(compass, player, new Mob(level, "Zombie", new Vec3(2, 64, -5)), MAIN_HAND);
        TRACKER_COMPASS.interactLivingEntity(compass, player, cow, MAIN_HAND);

        // After moving, the cow is sqrt(30² + 40²) = 50 blocks from the player at (0, 64, 0).
        // Eight held ticks include the fourth-tick updates that follow it.
        cow.setPos(30, 64, 40);
        ticksHolding(player, compass, 8);
        System.out.println("Tooltip: " + tooltip(compass));
        player.setShiftKeyDown(true);
        // Sneaking makes use unlink instead of pass, so the second tooltip comes from an unlinked
        // compass.
        TRACKER_COMPASS.use(level, player, MAIN_HAND);
        System.out.println("Tooltip: " + tooltip(compass));
    }
}
