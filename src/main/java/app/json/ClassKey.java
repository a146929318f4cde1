/*
 * Wraps a Class as a hash key: the hash is the class name's hash, computed once in the
 * constructor, while equality compares Class identity, so two keys match only for the same Class
 * object. The no-argument constructor leaves the class and name null and the hash 0.
 */
package app.json;

public final class ClassKey {
	public int hash;
	public Class clazz;
	public String className;

	public ClassKey() {
		this.clazz = null;
		this.className = null;
		this.hash = 0;
	}

	public ClassKey(Class clazz) {
		this.clazz = clazz;
		String name = clazz.getName();
		this.className = name;
		this.hash = name.hashCode();
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj.getClass() == ClassKey.class) {
			return ((ClassKey) obj).clazz == this.clazz;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.hash;
	}

	@Override
	public final String toString() {
		return this.className;
	}
}
