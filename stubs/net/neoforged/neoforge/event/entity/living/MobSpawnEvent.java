// Stand-in for NeoForge's MobSpawnEvent: FinalizeSpawn comes before a mob's own finalizing and may cancel the spawn.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.Event;

public abstract class MobSpawnEvent extends Event {
    private final Mob mob;
    private final ServerLevel level;

    protected MobSpawnEvent(Mob mob, ServerLevel level) {
        this.mob = mob;
        this.level = level;
    }

    public Mob getEntity() {
        return mob;
    }

    public ServerLevel getLevel() {
        return level;
    }

    /**
     * Holds only the mob and level; NeoForge's also gives difficulty, spawn type and spawn data.
     */
    public static class FinalizeSpawn extends MobSpawnEvent {
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob, ServerLevel level) {
            super(mob, level);
        }

        public void setSpawnCancelled(boolean cancel) {
            this.spawnCancelled = cancel;
        }

        public boolean isSpawnCancelled() {
            return spawnCancelled;
        }
    }
}
