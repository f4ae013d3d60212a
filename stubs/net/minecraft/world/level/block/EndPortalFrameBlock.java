// Stand-in for Minecraft's EndPortalFrameBlock: the frame's facing and whether it holds an eye of ender.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class EndPortalFrameBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final Property<Boolean> EYE = new Property<>("eye", false, true);

    public EndPortalFrameBlock() {
        super(FACING, EYE);
    }
}
