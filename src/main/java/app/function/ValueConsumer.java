package app.function;

import androidx.core.util.Consumer;

public interface ValueConsumer extends Consumer {
}
