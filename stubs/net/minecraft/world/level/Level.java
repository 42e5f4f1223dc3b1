// Stand-in for Minecraft's Level; it finds the entities in its map.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class Level {
    private static final Identifier DIMENSION = Identifier.fromNamespaceAndPath("minecraft", "dimension");
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(DIMENSION, Identifier.fromNamespaceAndPath("minecraft", "overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(DIMENSION, Identifier.fromNamespaceAndPath("minecraft", "the_nether"));

    /**
     * Filled by each Entity constructor here, unlike Minecraft.
     */
    public final Map<UUID, Entity> entities = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    /**
     * Empty here; Minecraft plays the sound to nearby players.
     */
    public void playSound(Entity except, double x, double y, double z, SoundEvents sound, SoundSource source, float volume, float pitch) {
    }
}
