/*
 * Decides whether a view is left untranslated and remembers the answer. isIgnoredView always
 * ignores DatePicker and TextClock, and checks any other view against IgnoredIdResolver's id sets.
 * isViewOrAncestorIgnored walks up the parent chain until a view matches or the parent is not a
 * View, and stores the result for every view it visits in ignoredViewCache.
 */
package app.translation;

import android.view.View;
import android.view.ViewParent;
import android.widget.DatePicker;
import android.widget.TextClock;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ViewIgnoreChecker {

    public static final ConcurrentHashMap<Integer, Boolean> ignoredViewCache = new ConcurrentHashMap<>();

    public static boolean isIgnoredView(View view, String screenName) {
        // Date pickers and text clocks return true without any id lookup or log message.
        boolean isDatePicker = view instanceof DatePicker;
        boolean ignored = true;
        if (!isDatePicker && !(view instanceof TextClock)) {
            // ignoredIds is checked with the WovnViewManager id, while the per-screen sets below
            // are checked with the Android id from getId().
            boolean isIgnored = IgnoredIdResolver.ignoredIds.contains(WovnViewManager.INSTANCE.getViewId(view));
            boolean matchedById;
            if (!isIgnored) {
                HashMap idsByScreen = IgnoredIdResolver.ignoredIdsByScreen;
                // Ids registered without a screen name apply to every screen.
                Set globalIds = (Set) idsByScreen.get(null);
                isIgnored = globalIds != null && globalIds.contains(view.getId());
                if (!isIgnored && screenName != null) {
                    Set screenIds = (Set) idsByScreen.get(screenName);
                    isIgnored = screenIds != null && screenIds.contains(view.getId());
                }
                // Marks that the per-screen sets were consulted; it matters only for a match,
                // where it adds "by ID " to the log text.
                matchedById = true;
            } else {
                matchedById = false;
            }
            if (isIgnored) {
                int id = view.getId();
                // View.NO_ID is logged as "-", and other ids as hex.
                String idText = id == View.NO_ID ? "-" : String.format("0x%x", Integer.valueOf(id));
                String byIdText = matchedById ? "by ID " : "";
                String simpleName = view.getClass().getSimpleName();
                String screenText = screenName == null ? "-" : screenName;
                String viewText = view instanceof TextView ? ((TextView) view).getText().toString() : "";
                String message = StringHelper.buildFiveStrings("Ignored ", byIdText, "ID: ", idText, " ClassName: ").append(simpleName)
                        .append(" ScreenName: ").append(screenText).append(" Text: ").append(viewText).toString();
                if (WovnConfig.logLevel <= 0) {
                    LogInstrumentation.v("WOVN", message);
                }
            }
            if (!isIgnored) {
                ignored = false;
            }
        }
        return ignored;
    }

    public static boolean isViewOrAncestorIgnored(View view, String screenName) {
        Integer viewId = WovnViewManager.INSTANCE.getViewId(view);
        // The cache is keyed only by the WovnViewManager id, so the first answer for a view is
        // reused for every screenName passed later. Example: a child whose parent's id is in the
        // "Home" set returns true, and both parent and child are cached as true.
        Boolean cached = ignoredViewCache.get(viewId);
        if (cached != null) {
            return cached;
        }
        boolean ignored;
        if (isIgnoredView(view, screenName)) {
            ignored = true;
        } else {
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                ignored = isViewOrAncestorIgnored((View) parent, screenName);
            } else {
                ignored = false;
            }
        }
        ignoredViewCache.put(viewId, ignored);
        return ignored;
    }
}
