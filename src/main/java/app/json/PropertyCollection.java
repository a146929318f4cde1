/*
 * Holds an array of property descriptors, which is null when built with the no-argument
 * constructor.
 */
package app.json;

import base.TokenSupport;

public final class PropertyCollection extends TokenSupport {
	public final PropertyInfo[] properties;

	public PropertyCollection() {
		super(0);
		this.properties = null;
	}

	public PropertyCollection(PropertyInfo[] properties) {
		super(0);
		this.properties = properties;
	}
}
