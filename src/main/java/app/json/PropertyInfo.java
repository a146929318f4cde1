/*
 * Describes one property: its serialized name, its index, and an optional reflective getter and
 * setter. The name-only constructor sets index 0 and leaves both accessors null. The copying
 * constructor reuses another instance's name object with a new index and new accessors.
 */
package app.json;

import io.SerializedString;

import java.lang.reflect.Method;

public final class PropertyInfo {
	public final int index;
	public final SerializedString name;
	public final Method setter;
	public final Method getter;

	public PropertyInfo(String name) {
		this.name = new SerializedString(name);
		this.index = 0;
		this.getter = null;
		this.setter = null;
	}

	public PropertyInfo(PropertyInfo other, int index, Method getter, Method setter) {
		this.name = other.name;
		this.index = index;
		this.getter = getter;
		this.setter = setter;
	}

	@Override
	public final String toString() {
		return this.name.value;
	}
}
