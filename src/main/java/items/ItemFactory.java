package items;

import app.translation.WovnInstance;

/**
 * Produces one answer from the ready instance, on the dispatcher thread.
 */
public interface ItemFactory {
    Object createItem(WovnInstance wovnInstance);
}
