// Stand-in for Minecraft's AbstractSkeleton: takes a bow in its main hand when it finalizes its spawn.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Mob {
    private boolean rangedAttack;

    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
    }

    @Override
    protected void finalizeSpawn() {
        setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BOW));
        reassessWeaponGoal();
    }

    // Shoots while it holds a bow, else fights hand to hand.
    public void reassessWeaponGoal() {
        rangedAttack = getMainHandItem().getItem() == Items.BOW;
    }
}
