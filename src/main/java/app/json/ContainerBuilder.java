/*
 * Holds one reusable container slot for the JSON reader, with feature bits fixed at construction.
 * getOrCreateList and getOrCreateMap fill an empty slot and return this builder; the caller must
 * set value back to null after taking the container.
 */
package app.json;

import api.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ContainerBuilder {
	public static final Object[] EMPTY_ARRAY = new Object[0];
	public Object value;
	public final int features;

	public ContainerBuilder(int features) {
		this.features = features;
	}

	public Map newMap(int capacity) {
		boolean preserveOrder = Feature.PRESERVE_FIELD_ORDERING.isEnabled(this.features);
		// Deferred maps take priority; otherwise a LinkedHashMap keeps insertion order when field
		// order must be preserved, else a HashMap is used.
		if (Feature.USE_DEFERRED_MAPS.isEnabled(this.features)) {
			return new DeferredMap(preserveOrder);
		}
		return preserveOrder ? new LinkedHashMap(capacity) : new HashMap(capacity);
	}

	public ContainerBuilder getOrCreateList() {
		// A slot still in use, as during nested reads, yields a fresh builder with the same
		// features, so two containers never share one slot.
		if (this.value != null) {
			return new ContainerBuilder(this.features).getOrCreateList();
		}
		this.value = new ArrayList(12);
		return this;
	}

	public ContainerBuilder getOrCreateMap() {
		if (this.value != null) {
			return new ContainerBuilder(this.features).getOrCreateMap();
		}
		this.value = newMap(12);
		return this;
	}
}
