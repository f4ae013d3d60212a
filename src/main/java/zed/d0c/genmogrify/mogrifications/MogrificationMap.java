/*
 * Stores mogrifications per key in two tables: results without properties are merged into one flat
 * list per key, while mogrifications with properties are kept whole so they can be matched against
 * an input. get asks the subclass hook for a conditional result first and falls back to a random
 * direct result. hasConditionalMatch stores the random pick of the first matching mogrification in
 * a shared cache, which subclasses read through getConditionalCache.
 */
package zed.d0c.genmogrify.mogrifications;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public abstract class MogrificationMap<K, V> {

	protected final Map<K, List<GenMogResult<V>>> directMogrificationMap = new HashMap<>();
	protected final Map<K, List<Mogrification<V>>> conditionalMogrificationMap = new HashMap<>();
	/**
	 * Starts with null input and result, and is replaced by a new object after each successful
	 * conditional check.
	 */
	private MogrificationCache<V> conditionalCache = new MogrificationCache<>(null, null);

	protected abstract boolean conditionsMatch(Mogrification<V> mogrification, V input);

	protected abstract Optional<GenMogResult<V>> getConditionalMogrification(K key, V input);

	public static <V> GenMogResult<V> getRandomEntry(List<GenMogResult<V>> list) {
		// The list size is the seed only on the first call, because Randomizer keeps one shared
		// source.
		return getRandomEntry(list, Randomizer.getRandomSource(list.size()));
	}

	public static <V> GenMogResult<V> getRandomEntry(List<GenMogResult<V>> list, RandomSource random) {
		// An empty list gives nextInt a bound of zero, which throws.
		return list.get(random.nextInt(list.size()));
	}

	public final void add(K key, Mogrification<V> mogrification) {
		if (mogrification.hasProperties()) {
			if (!conditionalMogrificationMap.containsKey(key)) {
				conditionalMogrificationMap.put(key, new ArrayList<>());
			}
			conditionalMogrificationMap.get(key).add(mogrification);
		} else {
			if (!directMogrificationMap.containsKey(key)) {
				directMogrificationMap.put(key, new ArrayList<>());
			}
			directMogrificationMap.get(key).addAll(mogrification.getResults());
		}
	}

	public final boolean hasMogrification(K key, V input) {
		// && binds tighter than ||, so when a direct entry exists no condition is checked and the
		// cache is left as it was.
		return directMogrificationMap.containsKey(key)
				|| conditionalMogrificationMap.containsKey(key)
				&& hasConditionalMatch(conditionalMogrificationMap.get(key), input);
	}

	private boolean hasConditionalMatch(List<Mogrification<V>> mogrificationList, V input) {
		for (Mogrification<V> mogrification : mogrificationList) {
			if (conditionsMatch(mogrification, input)) {
				// The search stops at the first match, so the order of registration decides which
				// mogrification's result is cached.
				conditionalCache = new MogrificationCache<>(input, getRandomEntry(mogrification.getResults()));
				return true;
			}
		}
		return false;
	}

	public final GenMogResult<V> get(K key, V input) {
		if (conditionalMogrificationMap.containsKey(key)) {
			Optional<GenMogResult<V>> optionalGenMogResult = getConditionalMogrification(key, input);
			if (optionalGenMogResult.isPresent()) {
				return optionalGenMogResult.get();
			}
		}
		if (directMogrificationMap.containsKey(key)) {
			return getRandomEntry(directMogrificationMap.get(key));
		}
		// Reached when the key has no conditional result and no direct list.
		return null;
	}

	protected final MogrificationCache<V> getConditionalCache() {
		return conditionalCache;
	}

	/**
	 * Each list is copied, so later additions to either map don't show in the other, but the
	 * Mogrification and result objects are shared.
	 */
	public <T extends MogrificationMap<K, V>> void deepCopy(T mogMap) {
		mogMap.directMogrificationMap
				.forEach((key, value) -> this.directMogrificationMap.put(key, new ArrayList<>(value)));
		mogMap.conditionalMogrificationMap
				.forEach((key, value) -> this.conditionalMogrificationMap.put(key, new ArrayList<>(value)));
	}
}
