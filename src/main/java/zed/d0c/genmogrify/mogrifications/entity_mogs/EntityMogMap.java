/*
 * Entity-type mogrification map whose hooks add nothing: conditionsMatch rejects every
 * mogrification and getConditionalMogrification never supplies a result. Resolution of entity
 * mogrifications is therefore left to the inherited MogrificationMap logic.
 */
package zed.d0c.genmogrify.mogrifications.entity_mogs;

import java.util.Optional;

import net.minecraft.world.entity.EntityType;

import zed.d0c.genmogrify.mogrifications.GenMogResult;
import zed.d0c.genmogrify.mogrifications.Mogrification;
import zed.d0c.genmogrify.mogrifications.MogrificationMap;

public class EntityMogMap extends MogrificationMap<EntityType<?>, EntityType<?>> {
    @Override
    protected boolean conditionsMatch(Mogrification<EntityType<?>> mogrification, EntityType<?> input) {
        return false;
    }

    @Override
    protected Optional<GenMogResult<EntityType<?>>> getConditionalMogrification(EntityType<?> key, EntityType<?> input) {
        return Optional.empty();
    }
}
