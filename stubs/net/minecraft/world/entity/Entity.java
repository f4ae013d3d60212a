// Stand-in for Minecraft's Entity: a thing in a level, with its type, position and id.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private BlockPos position = new BlockPos(0, 0, 0);

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public BlockPos blockPosition() {
        return position;
    }

    /**
     * Only stores the block; Minecraft's Entity keeps exact coordinates and moves its bounding
     * box.
     */
    public void setPos(BlockPos position) {
        this.position = position;
    }
}
