/*
 * Base type that pairs a list of candidate results with properties supplied by subclasses.
 */
package zed.d0c.genmogrify.mogrifications;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class Mogrification<V> {

	private final List<GenMogResult<V>> results;

	public Mogrification(@NotNull List<GenMogResult<V>> results) {
		this.results = results;
	}
	
	public List<GenMogResult<V>> getResults() {
		return results;
	}
	
	/**
	 * True sends the mogrification to MogrificationMap's conditional table instead of its direct
	 * one.
	 */
	public abstract boolean hasProperties();
	public abstract Object getProperties();
}
