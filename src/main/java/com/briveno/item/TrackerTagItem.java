/*
 * Marks a living entity for tracking. On the server it adds a shared marker tag and one fresh
 * per-use UUID tag to the entity, keeps mobs from despawning, shows particles, plays sounds,
 * reports a short ID to the player and uses up one tag outside creative mode. TrackerCompassItem
 * requires the marker before it will link to an entity.
 */
package com.briveno.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TrackerTagItem extends Item {
    public TrackerTagItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        Level level = player.level();
        // The client only reports success; all tagging and effects happen on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        java.util.UUID sessionUuid = java.util.UUID.randomUUID();
        
        // Old session tags are removed first, so an entity tagged again carries only the newest
        // UUID. Adding the marker on a re-tag keeps a single copy, because entity tags form a set.
        target.entityTags().removeIf(tag -> tag.startsWith("entitytracker:uuid:"));
        
        target.addTag("entitytracker:tagged");
        target.addTag("entitytracker:uuid:" + sessionUuid);
        
        // Persistence keeps a tagged mob from despawning. Living entities that are not mobs, such
        // as players, are left as they are.
        if (target instanceof Mob mob) {
            mob.setPersistenceRequired();
        }

        String entityName = target.getName().getString();
        // The first 8 characters of the UUID string are its first hex group, shown with an
        // ellipsis after it.
        String shortUuid = sessionUuid.toString().substring(0, 8);
        player.sendOverlayMessage(Component.literal("§aTracking: §f" + entityName + " §7(" + shortUuid + "...)"));
                
        if (level instanceof ServerLevel serverLevel) {
            // Particles start at the middle of the bounding box, so y 64 with height 1.8 gives
            // 64.9. There are 16 crit particles spread by 0.35 and 10 smoke particles spread by
            // 0.25.
            double midY = target.getY() + target.getBbHeight() / 2.0;
            serverLevel.sendParticles(ParticleTypes.CRIT, 
                    target.getX(), midY, target.getZ(), 
                    16, 0.35, 0.35, 0.35, 0.15);
            serverLevel.sendParticles(ParticleTypes.SMOKE, 
                    target.getX(), midY, target.getZ(), 
                    10, 0.25, 0.25, 0.25, 0.05);
        }
        
        level.playSound(null, target.getX(), target.getY(), target.getZ(), 
                SoundEvents.ITEM_FRAME_ADD_ITEM, SoundSource.PLAYERS, 1.0F, 1.0F);
        level.playSound(null, target.getX(), target.getY(), target.getZ(), 
                SoundEvents.ANVIL_USE, SoundSource.PLAYERS, 0.4F, 1.6F);

        // Players with instabuild, as in creative mode, keep the tag; everyone else uses one per
        // tagging.
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        return InteractionResult.SUCCESS;
    }
}
