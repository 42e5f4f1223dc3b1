// Stand-in for Minecraft's CustomData.
package net.minecraft.world.item.component;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public record CustomData(CompoundTag tag) {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());

    public CompoundTag copyTag() {
        return tag.copy();
    }

    public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> edit) {
        CompoundTag tag = stack.getOrDefault(type, EMPTY).copyTag();
        edit.accept(tag);
        // Always sets the component, even with an empty tag; Minecraft removes it then.
        stack.set(type, new CustomData(tag));
    }
}
