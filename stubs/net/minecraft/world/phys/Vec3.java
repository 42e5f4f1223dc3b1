// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public double distanceTo(Vec3 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
