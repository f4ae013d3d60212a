// Stand-in for Minecraft's EntityType: makes entities of a type and spawns them, through the spawn and join events.
package net.minecraft.world.entity;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> ZOMBIE = register("zombie", (type, level) -> new Mob(type, level) {});
    public static final EntityType<AbstractSkeleton> SKELETON = register("skeleton", (type, level) -> new AbstractSkeleton(type, level) {});
    public static final EntityType<ItemFrame> ITEM_FRAME = register("item_frame", ItemFrame::new);

    private final EntityFactory<T> factory;

    private EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, new EntityType<>(factory));
    }

    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        return spawn(level, null, pos, spawnType, false, false);
    }

    // Returns null when the spawn event cancels the spawn.
    public T spawn(ServerLevel level, Consumer<T> beforeSpawn, BlockPos pos, MobSpawnType spawnType, boolean shouldOffsetY, boolean shouldOffsetYMore) {
        // The two offset flags are ignored, so the entity sits exactly at pos; the game can lift
        // it above pos when they are set.
        T entity = factory.create(this, level);
        entity.setPos(pos);
        if (beforeSpawn != null) beforeSpawn.accept(entity);
        if (entity instanceof Mob mob) {
            mob.spawnType = spawnType;
            if (NeoForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, level)).isSpawnCancelled()) return null;
            mob.finalizeSpawn();
        }
        level.addFreshEntity(entity);
        return entity;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
