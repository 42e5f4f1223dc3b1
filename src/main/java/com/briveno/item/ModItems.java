/*
 * Defines the tracker tag and tracker compass items and a creative tab that holds both, then
 * registers them. The items and the tab are built in static fields when the class loads.
 * registerModItems must run during initialization to put them in the registries, and it also adds
 * both items to the vanilla tools and utilities tab.
 */
package com.briveno.item;

import com.briveno.EntityTrackerMod;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class ModItems {
    /**
     * Each key is passed to Item.Properties.setId below, so the item's own id matches the key it
     * is registered under.
     */
    public static final ResourceKey<Item> TRACKER_TAG_KEY = ResourceKey.create(Registries.ITEM, EntityTrackerMod.id("tracker_tag"));
    public static final ResourceKey<Item> TRACKER_COMPASS_KEY = ResourceKey.create(Registries.ITEM, EntityTrackerMod.id("tracker_compass"));

    /**
     * Tags stack to 64 and one is used up per tagging, while the compass stacks to 1 and each
     * stack carries its own target data.
     */
    public static final Item TRACKER_TAG = new TrackerTagItem(new Item.Properties()
            .setId(TRACKER_TAG_KEY)
            .stacksTo(64)
            .rarity(Rarity.UNCOMMON));

    public static final Item TRACKER_COMPASS = new TrackerCompassItem(new Item.Properties()
            .setId(TRACKER_COMPASS_KEY)
            .stacksTo(1)
            .rarity(Rarity.RARE));

    public static final ResourceKey<CreativeModeTab> TRACKER_TAB_KEY = ResourceKey.create(
        Registries.CREATIVE_MODE_TAB, 
        EntityTrackerMod.id("entity_tracker_tab")
    );

    /**
     * The icon is a supplier, so the compass stack is created only when the tab asks for its icon,
     * not while this class loads.
     */
    public static final CreativeModeTab TRACKER_TAB = FabricCreativeModeTab.builder()
            .icon(() -> new ItemStack(TRACKER_COMPASS))
            .title(Component.translatable("itemGroup.entitytracker.tab"))
            .displayItems((displayContext, entries) -> {
                entries.accept(TRACKER_TAG);
                entries.accept(TRACKER_COMPASS);
            })
            .build();

    public static void registerModItems() {
        // Both items are registered before the tab, so they already exist when any tab lists them.
        Registry.register(BuiltInRegistries.ITEM, TRACKER_TAG_KEY, TRACKER_TAG);
        Registry.register(BuiltInRegistries.ITEM, TRACKER_COMPASS_KEY, TRACKER_COMPASS);
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TRACKER_TAB_KEY, TRACKER_TAB);

        // Besides appearing in the mod's own tab, both items are added to the vanilla tools and
        // utilities tab through this output event.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).register(entries -> {
            entries.accept(TRACKER_TAG);
            entries.accept(TRACKER_COMPASS);
        });
    }
}
