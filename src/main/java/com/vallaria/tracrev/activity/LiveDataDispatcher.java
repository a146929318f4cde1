/*
 * Lets one Observer class serve nine MainActivity LiveData streams: the kind given at construction
 * picks which static MainActivity handler gets each new value, with the owning activity passed
 * along. Because the Observer is raw, each value is cast to its handler's type at runtime, so
 * pairing a kind with a stream of another type throws ClassCastException on the first change.
 */
package com.vallaria.tracrev.activity;

import androidx.lifecycle.Observer;

import com.vallaria.tracrev.ui.navigationview.MenuItem;

import java.util.List;

public final class LiveDataDispatcher implements Observer {

    public final MainActivity owner;
    public final int kind;

    public LiveDataDispatcher(MainActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0  :
                MainActivity.onCutoutLeftChanged(owner, (Integer) value);
                break;
            case 1  :
                MainActivity.onCutoutRightChanged(owner, (Integer) value);
                break;
            case 2  :
                MainActivity.onMenuItemsChanged(owner, (List<MenuItem>) value);
                break;
            case 3  :
                MainActivity.onShowNoticeChanged(owner, (Boolean) value);
                break;
            case 4  :
                MainActivity.onWarningTypeChanged(owner, (String) value);
                break;
            case 5  :
                MainActivity.onShowNotConnectedInternetChanged(owner, (Boolean) value);
                break;
            case 6  :
                MainActivity.onShowForceUpdateChanged(owner, (Boolean) value);
                break;
            case 7  :
                MainActivity.onShowOptionalUpdateChanged(owner, (Boolean) value);
                break;
            // Kind 8, and any value outside 0 to 7, lands here.
            default:
                MainActivity.onViewTypeChanged(owner, (BaseViewType) value);
                break;


        }
    }
}
