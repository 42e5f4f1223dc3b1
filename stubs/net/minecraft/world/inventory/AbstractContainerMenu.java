// Stand-in for Minecraft's container menu; syncing does nothing.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void broadcastChanges() {
    }

    public void sendAllDataToRemote() {
    }
}
