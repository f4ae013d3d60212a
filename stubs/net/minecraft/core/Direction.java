// Stand-in for Minecraft's Direction: the six directions, their steps, axes and the horizontal plane.
package net.minecraft.core;

import java.util.Locale;
import java.util.stream.Stream;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }

    public enum Axis {
        X, Y, Z;

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Plane {
        /**
         * Only HORIZONTAL; Minecraft's Plane also has VERTICAL.
         */
        HORIZONTAL;

        public Stream<Direction> stream() {
            return Stream.of(NORTH, EAST, SOUTH, WEST);
        }
    }
}
