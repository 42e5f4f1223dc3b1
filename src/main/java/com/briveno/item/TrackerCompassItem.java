/*
 * Implements a compass that links to one entity carrying the tracker marker tag and then follows
 * it. On the server, right-clicking a tagged entity writes the target's UUID, name, dimension,
 * position and status into the stack's custom data and points the lodestone component at it.
 * inventoryTick refreshes those values every fourth tick while the holder is in the same
 * dimension, appendHoverText reads them back for the tooltip, and isFoil shows a glint while the
 * compass is linked. Using the compass while sneaking clears both components. The custom data tag,
 * keyed by the constants below, is the only state these methods share.
 */
package com.briveno.item;

import java.util.Locale;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class TrackerCompassItem extends Item {
    /**
     * Keys inside the stack's custom data. The reading methods treat the presence of
     * TAG_TARGET_UUID as linked, and fall back to defaults for missing keys: alive true, loaded
     * false, coordinates 0.0.
     */
    public static final String TAG_TARGET_UUID = "TargetUUID";
    public static final String TAG_TARGET_NAME = "TargetName";
    public static final String TAG_TARGET_DIMENSION = "TargetDimension";
    public static final String TAG_LAST_X = "LastKnownX";
    public static final String TAG_LAST_Y = "LastKnownY";
    public static final String TAG_LAST_Z = "LastKnownZ";
    public static final String TAG_ALIVE = "TargetAlive";
    public static final String TAG_LOADED = "TargetLoaded";

    public TrackerCompassItem(Properties properties) {
        super(properties);
    }

    @Override
    @SuppressWarnings("null")
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        Level level = player.level();
        // The client returns success at once. Only the server checks the marker and edits the
        // stack, and the change reaches the client through the container sync below.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // Only entities carrying the marker that TrackerTagItem adds can be linked; otherwise the
        // click is consumed with a warning and the stack is not changed.
        boolean isTagged = target.entityTags().contains("entitytracker:tagged");
        if (!isTagged) {
            player.sendOverlayMessage(Component.literal("§cThis entity does not have a Tracker Tag attached!"));
            return InteractionResult.CONSUME;
        }

        // CustomData.update applies these writes to a copy of the existing tag, so other keys in
        // the custom data stay. Linking again overwrites all eight tracker keys. TAG_LOADED starts
        // as true because the entity was just reached.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putString(TAG_TARGET_UUID, target.getUUID().toString());
            tag.putString(TAG_TARGET_NAME, target.getName().getString());
            tag.putString(TAG_TARGET_DIMENSION, level.dimension().identifier().toString());
            tag.putDouble(TAG_LAST_X, target.getX());
            tag.putDouble(TAG_LAST_Y, target.getY());
            tag.putDouble(TAG_LAST_Z, target.getZ());
            tag.putBoolean(TAG_ALIVE, target.isAlive());
            tag.putBoolean(TAG_LOADED, true);
        });

        // BlockPos.containing floors each coordinate, so a target at x = -3.2 points at block -4.
        // The false tracked flag means the position is not checked for a real lodestone block.
        stack.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(
            Optional.of(GlobalPos.of(level.dimension(), BlockPos.containing(target.position()))),
            false
        ));

        // Writing the stack back and forcing both container syncs lets the client see the new
        // components at once.
        player.setItemInHand(hand, stack);
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.containerMenu.broadcastChanges();
            serverPlayer.containerMenu.sendAllDataToRemote();
        }
        // A null player argument excludes no one, so the user hears the chime as well.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), 
                SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0F, 1.2F);
                
        String targetName = target.getName().getString();
        player.sendOverlayMessage(Component.literal("§bCompass linked to: §f" + targetName));

        return InteractionResult.SUCCESS;
    }

    @Override
    @SuppressWarnings("null")
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        
        // Only a sneaking use of a linked compass is handled here; any other use falls through to
        // the default Item behavior.
        if (player.isShiftKeyDown()) {
            CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = customData.copyTag();
            
            if (tag.contains(TAG_TARGET_UUID)) {
                // Removing the whole custom data component drops every key stored there, not only
                // the tracker keys. The removal runs on both sides, but the sound, message and
                // sync happen only on the server.
                stack.remove(DataComponents.CUSTOM_DATA);
                stack.remove(DataComponents.LODESTONE_TRACKER);
                player.setItemInHand(hand, stack);
                
                if (!level.isClientSide()) {
                    if (player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.containerMenu.broadcastChanges();
                        serverPlayer.containerMenu.sendAllDataToRemote();
                    }
                    level.playSound(null, player.getX(), player.getY(), player.getZ(), 
                            SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.6F, 1.5F);
                    player.sendOverlayMessage(Component.literal("§eCompass unlinked."));
                }
                // Returned on both sides, so super.use is never reached when unlinking.
                return InteractionResult.SUCCESS;
            }
        }
        
        return super.use(level, player, hand);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel serverLevel, net.minecraft.world.entity.Entity holder, EquipmentSlot slot) {
        // Only a server player holding the stack gets updates; any other holder entity is skipped.
        if (!(holder instanceof ServerPlayer serverPlayer)) return;

        // Runs on game ticks divisible by 4, which is five times a second at the normal 20 ticks
        // per second.
        if (serverLevel.getGameTime() % 4 == 0) {
            CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = customData.copyTag();
            
            if (tag.contains(TAG_TARGET_UUID)) {
                String uuidStr = tag.getStringOr(TAG_TARGET_UUID, "");
                String trackedDim = tag.getStringOr(TAG_TARGET_DIMENSION, "");
                String currentDim = serverLevel.dimension().identifier().toString();
                
                // The target is looked up only when the holder's level matches the stored
                // dimension. From any other dimension the stored data is left as it was.
                if (currentDim.equals(trackedDim) && !uuidStr.isEmpty()) {
                    // UUID.fromString throws IllegalArgumentException for a malformed string. The
                    // catch swallows that and any other exception from the lookup, ending this
                    // tick's update silently.
                    try {
                        java.util.UUID targetUuid = java.util.UUID.fromString(uuidStr);
                        // getEntity finds the entity only if it is currently present in this
                        // level, so null covers an unloaded or vanished target.
                        net.minecraft.world.entity.Entity target = serverLevel.getEntity(targetUuid);
                        
                        if (target != null) {
                            double lastX = tag.getDoubleOr(TAG_LAST_X, 0.0);
                            double lastZ = tag.getDoubleOr(TAG_LAST_Z, 0.0);
                            boolean wasLoaded = tag.getBooleanOr(TAG_LOADED, false);
                            
                            double deltaX = Math.abs(lastX - target.getX());
                            double deltaZ = Math.abs(lastZ - target.getZ());
                            
                            boolean isAlive = target.isAlive();
                            boolean wasAlive = tag.getBooleanOr(TAG_ALIVE, true);
                            
                            // The stack is written only when something changed: horizontal
                            // movement over 0.4 blocks on either axis, the first sighting after
                            // being unloaded, or a change in alive state. Example: a stored X of
                            // 10.0 and a current X of 10.5 give deltaX 0.5, so the data refreshes.
                            // Purely vertical movement triggers nothing, and Y is only refreshed
                            // together with the other values.
                            if (deltaX > 0.4 || deltaZ > 0.4 || !wasLoaded || wasAlive != isAlive) {
                                CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> {
                                    t.putDouble(TAG_LAST_X, target.getX());
                                    t.putDouble(TAG_LAST_Y, target.getY());
                                    t.putDouble(TAG_LAST_Z, target.getZ());
                                    t.putBoolean(TAG_ALIVE, isAlive);
                                    t.putBoolean(TAG_LOADED, true);
                                    t.putString(TAG_TARGET_NAME, target.getName().getString());
                                });
                                
                                // A dead target keeps its last position in the tag but loses the
                                // lodestone component, so the compass no longer points at it.
                                if (isAlive) {
                                    stack.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(
                                        Optional.of(GlobalPos.of(serverLevel.dimension(), BlockPos.containing(target.position()))),
                                        false
                                    ));
                                } else {
                                    stack.remove(DataComponents.LODESTONE_TRACKER);
                                }
                                serverPlayer.containerMenu.broadcastChanges();
                            }
                        } else {
                            // A missing target sets TAG_LOADED to false once; later ticks find it
                            // already false and skip both the write and the sync. The last
                            // coordinates stay so the tooltip can show them.
                            if (tag.getBooleanOr(TAG_LOADED, false)) {
                                CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> {
                                    t.putBoolean(TAG_LOADED, false);
                                });
                                serverPlayer.containerMenu.broadcastChanges();
                            }
                        }
                    } catch (Exception e) {
                        // Ignore invalid target UUID
                    }
                }
            }
        }
    }

    @Override
    @SuppressWarnings({"null", "removal"})
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag isAdvanced) {
        // Reads only the stored tag and asks TrackerClientHelper for the dimension check and the
        // distance; nothing here changes the stack.
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        
        if (tag.contains(TAG_TARGET_UUID)) {
            String name = tag.getStringOr(TAG_TARGET_NAME, "Unknown Entity");
            String dim = tag.getStringOr(TAG_TARGET_DIMENSION, "");
            boolean isAlive = tag.getBooleanOr(TAG_ALIVE, true);
            boolean isLoaded = tag.getBooleanOr(TAG_LOADED, false);
            
            tooltip.accept(Component.literal("§7Linked Target: §b" + name));
            
            // Status is chosen in a fixed order: deceased first, then a dimension mismatch, then
            // the stored position. A missing alive key counts as alive.
            if (!isAlive) {
                tooltip.accept(Component.literal("§cStatus: Target Deceased"));
            } else if (com.briveno.util.TrackerClientHelper.isDifferentDimension(dim)) {
                tooltip.accept(Component.literal("§cStatus: Signal Lost (Different Dimension)"));
            } else {
                if (tag.contains(TAG_LAST_X)) {
                    double tx = tag.getDoubleOr(TAG_LAST_X, 0.0);
                    double ty = tag.getDoubleOr(TAG_LAST_Y, 0.0);
                    double tz = tag.getDoubleOr(TAG_LAST_Z, 0.0);
                    
                    // TAG_LOADED, maintained by inventoryTick, tells live tracking apart from a
                    // position kept from when the target was last found.
                    if (isLoaded) {
                        tooltip.accept(Component.literal("§aStatus: Signal Active"));
                    } else {
                        tooltip.accept(Component.literal("§6Status: Chunk Unloaded (Last Known Position)"));
                    }
                    
                    // With a distance the line shows one decimal, so 12.345 becomes 12.3. Without
                    // one it falls back to the stored coordinates rounded to whole numbers.
                    // Locale.ROOT keeps the decimal point a dot in every locale.
                    Double dist = com.briveno.util.TrackerClientHelper.getDistanceTo(tx, ty, tz);
                    if (dist != null) {
                        tooltip.accept(Component.literal(String.format(Locale.ROOT, "§7Distance: §f%.1f blocks", dist)));
                    } else {
                        tooltip.accept(Component.literal(String.format(Locale.ROOT, "§8Last Known: [%.0f, %.0f, %.0f]", tx, ty, tz)));
                    }
                } else {
                    // Reached only when a UUID is stored but no X coordinate is, since every write
                    // in this class stores all three coordinates together.
                    tooltip.accept(Component.literal("§cStatus: Signal Lost / Out of Range"));
                }
            }
            tooltip.accept(Component.literal("§8(Shift-Right-Click in air to unlink)"));
        } else {
            tooltip.accept(Component.literal("§7Status: §8Unpaired"));
            tooltip.accept(Component.literal("§8Right-click a tagged entity to pair."));
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        return tag.contains(TAG_TARGET_UUID);
    }
}
