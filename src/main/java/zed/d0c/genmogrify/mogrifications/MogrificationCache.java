/*
 * Immutable pair of an input and the result chosen for it, used by MogrificationMap to keep the
 * pick from its last successful conditional check.
 */
package zed.d0c.genmogrify.mogrifications;

import java.util.AbstractMap;

@SuppressWarnings("unused")
public class MogrificationCache<V> extends AbstractMap.SimpleImmutableEntry<V,GenMogResult<V>>{

	private final V input;
	private final GenMogResult<V> result;

	MogrificationCache(V input, GenMogResult<V> result) {
		super(input, result);
		this.input = input;
		this.result = result;
	}

	public V input() {
		return input;
	}

	public GenMogResult<V> result () {
		return result;
	}
}
