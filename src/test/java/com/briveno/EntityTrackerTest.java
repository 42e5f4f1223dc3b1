/*
 * Checks the mod's behaviour: registration and creative tabs after startup, the client distance
 * and dimension helpers, marking mobs with the tag, linking and unlinking the compass, its
 * fourth-tick updates while held, and its tooltip lines. Each test gets a new instance, and so a
 * fresh level, player and cow whose game time starts at zero. The static registries and the client
 * singleton carry over between tests.
 */
package com.briveno;

import static com.briveno.example.EntityTrackerExample.*;
import static com.briveno.item.ModItems.*;
import static com.briveno.item.TrackerCompassItem.*;
import static net.minecraft.core.component.DataComponents.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.briveno.util.TrackerClientHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

class EntityTrackerTest {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    final ServerLevel level = new ServerLevel(Level.OVERWORLD);
    final ServerPlayer player = new ServerPlayer(level, "Steve", new Vec3(0, 64, 0));
    final Mob cow = new Mob(level, "Cow", new Vec3(3, 64, 4));

    @BeforeAll
    static void startMod() throws Exception {
        // Startup runs once because a second start would add its tab listeners to the stub's list
        // again and repeat the items.
        startEntrypoints();
    }

    @BeforeEach
    void joinClient() {
        // This is reset before each test because some tests set the client player to null or swap
        // in another client level.
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().level = level;
    }

    /**
     * The cow is marked first, with a separate one-tag stack, because the compass refuses unmarked
     * mobs.
     */
    ItemStack linkedCompass() {
        TRACKER_TAG.interactLivingEntity(new ItemStack(TRACKER_TAG), player, cow, HAND);
        ItemStack compass = new ItemStack(TRACKER_COMPASS);
        assertEquals(InteractionResult.SUCCESS, TRACKER_COMPASS.interactLivingEntity(compass, player, cow, HAND));
        return compass;
    }

    /**
     * Reads a copy of the stored tag and throws a NullPointerException on a stack with no custom
     * data.
     */
    static CompoundTag data(ItemStack compass) {
        return compass.get(CUSTOM_DATA).copyTag();
    }

    @Test
    void modStartRegistersItemsAndTabs() {
        assertSame(TRACKER_TAG, BuiltInRegistries.ITEM.getValue(EntityTrackerMod.id("tracker_tag")));
        assertSame(TRACKER_COMPASS, BuiltInRegistries.ITEM.getValue(EntityTrackerMod.id("tracker_compass")));
        List<Item> both = List.of(TRACKER_TAG, TRACKER_COMPASS);
        // Order matters: the mod's own tab and the tools tab both list the tag before the compass.
        assertEquals(both, CreativeModeTab.buildContents(TRACKER_TAB_KEY));
        assertEquals(both, CreativeModeTab.buildContents(CreativeModeTabs.TOOLS_AND_UTILITIES));
    }

    @Test
    void clientStartTellsDistanceAndDimension() {
        // The cow's offset of (3, 0, 4) from the player gives sqrt(9 + 16) = 5.0.
        assertEquals(5.0, TrackerClientHelper.getDistanceTo(3, 64, 4));
        assertFalse(TrackerClientHelper.isDifferentDimension("minecraft:overworld"));
        assertTrue(TrackerClientHelper.isDifferentDimension("minecraft:the_nether"));
        Minecraft.getInstance().player = null;
        assertNull(TrackerClientHelper.getDistanceTo(3, 64, 4));
    }

    @Test
    void tagMarksOnceMakesPersistentAndUsesUpOneTag() {
        ItemStack tags = new ItemStack(TRACKER_TAG, 3);
        assertEquals(InteractionResult.SUCCESS, TRACKER_TAG.interactLivingEntity(tags, player, cow, HAND));
        // Keeps the first marking's uuid tag so the test can show that the second marking replaces
        // it.
        String first = cow.entityTags().stream().filter(tag -> tag.startsWith("entitytracker:uuid:")).findFirst().orElseThrow();
        TRACKER_TAG.interactLivingEntity(tags, player, cow, HAND);
        assertTrue(cow.entityTags().contains("entitytracker:tagged"));
        // Two tags remain: the fixed tagged one and a single uuid one, which now differs from the
        // first.
        assertEquals(2, cow.entityTags().size());
        assertFalse(cow.entityTags().contains(first));
        assertTrue(cow.isPersistenceRequired());
        // Three tags minus two markings leaves one. With instabuild set, the next marking costs
        // nothing.
        assertEquals(1, tags.getCount());
        player.getAbilities().instabuild = true;
        TRACKER_TAG.interactLivingEntity(tags, player, cow, HAND);
        assertEquals(1, tags.getCount());
    }

    @Test
    void compassRefusesUnmarkedAndLinksMarked() {
        ItemStack compass = new ItemStack(TRACKER_COMPASS);
        // An unmarked mob gives CONSUME, yet the compass stores nothing and gains no glint.
        assertEquals(InteractionResult.CONSUME, TRACKER_COMPASS.interactLivingEntity(compass, player, cow, HAND));
        assertNull(compass.get(CUSTOM_DATA));
        assertFalse(TRACKER_COMPASS.isFoil(compass));

        compass = linkedCompass();
        CompoundTag data = data(compass);
        assertEquals(List.of(cow.getUUID().toString(), "Cow", "minecraft:overworld"), List.of(data.getStringOr(TAG_TARGET_UUID, ""), data.getStringOr(TAG_TARGET_NAME, ""), data.getStringOr(TAG_TARGET_DIMENSION, "")));
        assertEquals(List.of(3.0, 64.0, 4.0), List.of(data.getDoubleOr(TAG_LAST_X, 0), data.getDoubleOr(TAG_LAST_Y, 0), data.getDoubleOr(TAG_LAST_Z, 0)));
        assertTrue(data.getBooleanOr(TAG_ALIVE, false) && data.getBooleanOr(TAG_LOADED, false));
        // The lodestone target is the block that holds the last position, in the target's
        // dimension.
        assertEquals(GlobalPos.of(Level.OVERWORLD, new BlockPos(3, 64, 4)), compass.get(LODESTONE_TRACKER).target().orElseThrow());
        assertTrue(TRACKER_COMPASS.isFoil(compass));
    }

    @Test
    void sneakUseUnlinksAndPlainUseDoesNothing() {
        ItemStack compass = linkedCompass();
        assertEquals(InteractionResult.PASS, TRACKER_COMPASS.use(level, player, HAND));
        assertTrue(TRACKER_COMPASS.isFoil(compass));
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, TRACKER_COMPASS.use(level, player, HAND));
        assertNull(compass.get(CUSTOM_DATA));
        assertNull(compass.get(LODESTONE_TRACKER));
    }

    @Test
    void heldCompassFollowsTargetEveryFourthTick() {
        ItemStack compass = linkedCompass();
        // A move of less than one block still leaves the stored X at 3.0 after game time 4.
        cow.setPos(3.3, 64, 4.3);
        ticksHolding(player, compass, 4);
        assertEquals(3.0, data(compass).getDoubleOr(TAG_LAST_X, 0));
        cow.setPos(8, 70, 4);
        // Game times 5 to 7 change nothing. The update comes at time 8 and moves the lodestone
        // target to the cow's new block.
        ticksHolding(player, compass, 3);
        assertEquals(3.0, data(compass).getDoubleOr(TAG_LAST_X, 0));
        ticksHolding(player, compass, 1);
        assertEquals(70.0, data(compass).getDoubleOr(TAG_LAST_Y, 0));
        assertEquals(new BlockPos(8, 70, 4), compass.get(LODESTONE_TRACKER).target().orElseThrow().pos());

        cow.kill();
        // At time 12 the dead cow is marked not alive, and the lodestone target is dropped.
        ticksHolding(player, compass, 4);
        assertFalse(data(compass).getBooleanOr(TAG_ALIVE, true));
        assertNull(compass.get(LODESTONE_TRACKER));

        // Once the cow is removed from the level map, its UUID lookup fails, which the compass
        // records as not loaded at time 16.
        level.entities.remove(cow.getUUID());
        ticksHolding(player, compass, 4);
        assertFalse(data(compass).getBooleanOr(TAG_LOADED, true));

        // A malformed stored UUID must not make a held tick throw.
        CustomData.update(CUSTOM_DATA, compass, tag -> tag.putString(TAG_TARGET_UUID, "not-a-uuid"));
        assertDoesNotThrow(() -> ticksHolding(player, compass, 4));
    }

    @Test
    void tooltipShowsStatusAndDistance() {
        assertEquals(List.of("§7Status: §8Unpaired", "§8Right-click a tagged entity to pair."), tooltip(new ItemStack(TRACKER_COMPASS)));
        ItemStack compass = linkedCompass();
        // The distance line uses the same 3-4-5 offset, giving 5.0 blocks.
        assertEquals(List.of("§7Linked Target: §bCow", "§aStatus: Signal Active", "§7Distance: §f5.0 blocks", "§8(Shift-Right-Click in air to unlink)"), tooltip(compass));

        CustomData.update(CUSTOM_DATA, compass, tag -> tag.putBoolean(TAG_LOADED, false));
        Minecraft.getInstance().player = null;
        // subList(1, 3) skips the target-name line. With no client player, the unloaded status
        // shows the stored position as whole block coordinates.
        assertEquals(List.of("§6Status: Chunk Unloaded (Last Known Position)", "§8Last Known: [3, 64, 4]"), tooltip(compass).subList(1, 3));

        Minecraft.getInstance().level = new Level(Level.NETHER, true);
        // A client level in the Nether differs from the stored overworld, and this status wins
        // over the unloaded one.
        assertEquals("§cStatus: Signal Lost (Different Dimension)", tooltip(compass).get(1));

        CustomData.update(CUSTOM_DATA, compass, tag -> tag.putBoolean(TAG_ALIVE, false));
        // A dead target's status wins over the dimension check.
        assertEquals("§cStatus: Target Deceased", tooltip(compass).get(1));
    }
}
