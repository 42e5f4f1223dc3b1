// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public enum SoundEvents {
    AMETHYST_BLOCK_CHIME, FIRE_EXTINGUISH, ITEM_FRAME_ADD_ITEM, ANVIL_USE
}
