/*
 * Signals a load failure as a Glide missing-component exception that carries only a message.
 */
package app.error;

import com.bumptech.glide.Registry;

public final class LoadException extends Registry.MissingComponentException {
	public LoadException(String message) {
		super(message);
	}
}
