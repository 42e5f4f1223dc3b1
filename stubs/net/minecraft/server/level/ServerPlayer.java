// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();

    public ServerPlayer(ServerLevel level, String name, Vec3 position) {
        super(level, name, position);
    }
}
