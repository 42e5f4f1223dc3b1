// Stand-in for Fabric API's creative tab events.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabEvents {
    public static final Map<ResourceKey<CreativeModeTab>, List<Consumer<CreativeModeTab.Output>>> LISTENERS = new HashMap<>();

    public interface Event {
        void register(Consumer<CreativeModeTab.Output> listener);
    }

    public static Event modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
        return LISTENERS.computeIfAbsent(tab, key -> new ArrayList<>())::add;
    }
}
