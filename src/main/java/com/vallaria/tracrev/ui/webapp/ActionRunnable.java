/*
 * Defers one call until run time: depending on action, it either flags a JavaScript error on a
 * JSInterface or calls onFail on a MainViewModel.
 */
package com.vallaria.tracrev.ui.webapp;

import com.vallaria.tracrev.activity.MainViewModel;

public final class ActionRunnable implements Runnable {

    public final int action;

    /**
     * JSInterface for action 0, MainViewModel otherwise
     */
    public final Object target;

    public ActionRunnable( final int action, final Object target ) {

        super();

        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {

        // The target must have the type that its action expects, or the cast throws
        // ClassCastException.
        switch ( this.action ) {

            case 0:
                ((JSInterface) this.target).markJavaScriptError();
                break;

            default:
                ((MainViewModel) this.target).onFail();
                break;
        }
    }
}
