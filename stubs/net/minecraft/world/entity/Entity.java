// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final Component name;
    private final Set<String> tags = new HashSet<>();
    private Vec3 position;
    private boolean alive = true;

    public Entity(Level level, String name, Vec3 position) {
        this.level = level;
        this.name = Component.literal(name);
        this.position = position;
        // Joins the level's map on construction here; Minecraft needs the entity added to the
        // level.
        level.entities.put(uuid, this);
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return name;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public float getBbHeight() {
        // Fixed at 1.8 for every entity here; Minecraft uses each type's size.
        return 1.8F;
    }

    public boolean isAlive() {
        return alive;
    }

    public void kill() {
        alive = false;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public Set<String> entityTags() {
        return tags;
    }
}
