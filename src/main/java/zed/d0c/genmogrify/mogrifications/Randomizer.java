/*
 * Holds one random source for the whole program, created on the first request; seeds passed later
 * are ignored.
 */
package zed.d0c.genmogrify.mogrifications;

import net.minecraft.util.RandomSource;

public class Randomizer {

	private static RandomSource randomSource;
	
	protected static RandomSource getRandomSource(int seed) {
		if (randomSource == null) {
			randomSource = RandomSource.create(seed);
		}
		return randomSource;
	}
}
