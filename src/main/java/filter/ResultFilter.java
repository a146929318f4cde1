package filter;

import app.translation.HttpConnectionManager;
import app.translation.WovnInstance;

import items.ItemFactory;

/**
 * Kind 9 answers whether limited connection mode has been triggered.
 */
public final class ResultFilter implements ItemFactory {

    public ResultFilter(int kind) {
    }

    @Override
    public Object createItem(WovnInstance wovnInstance) {
        return Boolean.valueOf(HttpConnectionManager.INSTANCE.limitedConnectionMode);
    }
}
