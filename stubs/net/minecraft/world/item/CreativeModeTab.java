// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    private BiConsumer<Object, Output> displayItems;

    public interface Output {
        void accept(Item item);
    }

    /** The tab's own items, then those that Fabric's listeners add. */
    public static List<Item> buildContents(ResourceKey<CreativeModeTab> key) {
        List<Item> items = new ArrayList<>();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key.identifier());
        if (tab != null) {
            // Null stands for the display parameters that Minecraft passes.
            tab.displayItems.accept(null, items::add);
        }
        CreativeModeTabEvents.LISTENERS.getOrDefault(key, List.of()).forEach(listener -> listener.accept(items::add));
        return items;
    }

    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();

        public Builder icon(Supplier<ItemStack> icon) {
            // Icon and title are dropped here; Minecraft's builder keeps them.
            return this;
        }

        public Builder title(Component title) {
            return this;
        }

        public Builder displayItems(BiConsumer<Object, Output> displayItems) {
            tab.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab build() {
            return tab;
        }
    }
}
