/*
 * Writes a translated hint into a TextInputLayout group by calling its setHint through reflection
 * on the class that Swapper loaded. Any failure is logged at warning level and swallowed, so the
 * hint stays unchanged.
 */
package app.swapper;

import android.view.ViewGroup;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.action.TextAction;
import app.translation.WovnConfig;

public final class TextInputHintTask extends TextAction {
    public final Swapper swapper;
    public final ViewGroup group;

    public TextInputHintTask(Swapper swapper, ViewGroup group) {
        this.swapper = swapper;
        this.group = group;
    }

    @Override
    public final void run() {
        try {
            // Swapper only creates this task for a group whose class equals this field, so the
            // class is known to be non-null here.
            swapper.textInputLayoutClass.getMethod("setHint", CharSequence.class).invoke(group, text);

        } catch (Exception exception) {
            if (WovnConfig.logLevel <= 3) {
                LogInstrumentation.w("WOVN", "Failed to setHint for TextInputLayout");
            }

        }

    }
}
