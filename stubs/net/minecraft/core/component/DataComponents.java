// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.LodestoneTracker;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();
    public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = new DataComponentType<>();
}
