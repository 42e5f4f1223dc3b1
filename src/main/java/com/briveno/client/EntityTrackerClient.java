/*
 * Client-side setup that installs two callbacks on TrackerClientHelper: one measures the local
 * player's distance to a point, the other reports the dimension the client level is in.
 */
package com.briveno.client;

import com.briveno.util.TrackerClientHelper;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

public class EntityTrackerClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Both lambdas read the live Minecraft instance on every call and return null when no
        // player or level is loaded.
        TrackerClientHelper.distanceCalculator = (x, y, z) -> {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                return mc.player.position().distanceTo(new Vec3(x, y, z));
            }
            return null;
        };

        TrackerClientHelper.clientDimensionSupplier = () -> {
            Minecraft mc = Minecraft.getInstance();
            return (mc.level != null) ? mc.level.dimension().identifier().toString() : null;
        };
    }
}
