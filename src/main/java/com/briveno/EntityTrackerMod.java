/*
 * Common entry point: on mod initialization it logs once and registers the mod's items and
 * creative tab. It also offers a helper that puts paths under the mod id.
 */
package com.briveno;

import com.briveno.item.ModItems;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntityTrackerMod implements ModInitializer {
    public static final String MOD_ID = "entitytracker";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Entity Tracker Mod (26.3)");
        ModItems.registerModItems();
    }

    /**
     * Example: id("tracker_tag") gives the identifier entitytracker:tracker_tag, the form ModItems
     * uses for its registry keys.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
