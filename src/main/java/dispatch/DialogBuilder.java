package dispatch;

import android.app.Dialog;
import android.content.Context;

/**
 * app.dispatch.DialogBuilder for a dialog that shows only its own view.
 */
public class DialogBuilder extends app.dispatch.DialogBuilder {

    public DialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    public Dialog build() {
        return create();
    }
}
