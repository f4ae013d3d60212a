/*
 * Loot modifier that rewrites generated loot. Once its conditions pass, doApply swaps each stack
 * that the level's GenMogData says has a mogrification for that data's result stack. The codec is
 * built from the shared conditions alone.
 */
package zed.d0c.genmogrify.loot_modifier;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

import zed.d0c.genmogrify.mogrifications.GenMogData;

public class GM_Loot_Modifier extends LootModifier {
    /**
     * Memoized, so the codec is built once on the first get(). It reads only the base conditions
     * through codecStart, so the serialized form has no fields beyond them.
     */
    public static final Supplier<Codec<GM_Loot_Modifier>> CODEC = Suppliers.memoize(()->
            RecordCodecBuilder.create(inst -> codecStart(inst).apply(inst, GM_Loot_Modifier::new)));

    public GM_Loot_Modifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        ServerLevel serverLevel = context.getLevel();
        // Changes the list in place, keeping its order and size. Stacks without a mogrification
        // pass through as they are, and GenMogData.getInstance is called twice for each matching
        // stack.
        generatedLoot.replaceAll(itemStack -> (GenMogData.getInstance(serverLevel).hasMogrification(itemStack)) ? GenMogData.getInstance(serverLevel).getMogResultItemStack(itemStack) : itemStack);
        return generatedLoot;
    }

    @Override
    public @NotNull Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
