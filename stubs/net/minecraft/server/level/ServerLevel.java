// Stand-in for Minecraft's ServerLevel: a dimension's chunks and entities on the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    public final Map<Long, ChunkAccess> chunks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    public ServerLevel getLevel() {
        return this;
    }

    public boolean addFreshEntity(Entity entity) {
        // The entity is kept even when the join event is cancelled; the game then drops it and
        // returns false.
        entities.add(entity);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false));
        return true;
    }
}
