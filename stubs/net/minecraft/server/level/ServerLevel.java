// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private long gameTime;

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    public long getGameTime() {
        return gameTime;
    }

    public Entity getEntity(UUID uuid) {
        return entities.get(uuid);
    }

    public void sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    public void tick() {
        // Only advances game time, unlike Minecraft's full world tick.
        gameTime++;
    }
}
