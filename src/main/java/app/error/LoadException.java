package app.error;

import com.bumptech.glide.i_2;

/**
 * Carries only a message; no cause is passed to the superclass.
 */
public final class LoadException extends i_2 {
	public LoadException(String message) {
		super(message);
	}
}
