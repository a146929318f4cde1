/*
 * Bundles several unrelated helpers into one class: the constructor chosen sets kind and fills
 * owner, state and items with the objects one role works on, and each method casts those fields to
 * the types of its own role. Kind 5 keeps a RecyclerView's children in step with a ChildBucket and
 * a hidden-view list, so callers can use indexes that skip hidden children. Kind 3 sends
 * unreported screen texts and images over HTTP, kind 8 measures and lays out constraint widgets,
 * and kind 1 schedules encoded events. get() builds a TransportComponent for kind 2 and an
 * UploadTask otherwise. Calling one role's method on an instance built for another role fails at
 * its first cast or dereference.
 */
package app.report;

import eventing.EventReporter;

import app.storage.ReportStore;

import android.content.Context;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import app.animation.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import appcontext.ContextHolder;

import io.selmelor.wovnapp.WovnPermission;

import app.translation.HttpConnectionManager;
import app.translation.UserPermissions;
import app.translation.WovnConfig;
import app.util.MapBuilder;

import wovn.settings.BundleHolder;

import app.catalog.LanguageCatalog;

import app.builder.LogEventBuilder;

import tasks.ScheduleTask;

import app.translation.ProjectPermissions;

import app.encoding.PayloadEncoding;
import encoding.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transformer;

import javax.inject.Provider;

import clock.ClockProvider;

import scheduler.ExecutorScheduler;
import scheduler.Scheduler;

import upload.StartupWorker;
import upload.UploadConfig;
import upload.UploadTask;
import upload.Uploader;

import storage.EventStorage;

import providers.StorageProvider;

import factory.SchedulerFactory;

import app.animation.ChildBucket;
import app.animation.ItemHolder;
import app.animation.RecyclerCallback;

import app.screens.ScreenReport;

import callbacks.CompletionCallback;

import builders.ContextBuilder;

import compat.Api33Helper;
import compat.Api34Helper;

import widgets.Widget;
import widgets.WidgetContainer;

import measure.MeasureResult;

import constraint.MeasureCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ReportHelper implements Provider {
    // selects which role this instance plays
    public final int kind;

    /**
     * Its type depends on the constructor: RecyclerCallback for kind 5, BundleHolder for kind 3,
     * an ArrayList of widgets for kind 8, PayloadEncoding for kind 1, an API helper or null for
     * kind 4, and null for kind 7.
     */
    public Object owner;

    /**
     * ChildBucket for kind 5, ReportStore for kind 3, a reused MeasureResult for kind 8,
     * TransportContext for kind 1, the NavigationView for kind 4.
     */
    public Object state;

    /**
     * The hidden-view list for kind 5, the set of reported screen names for kind 3, the root
     * WidgetContainer for kind 8, the TransportComponent for kind 1.
     */
    public Object items;

    /**
     * Kind 7 leaves owner, state and items null.
     */
    public ReportHelper() {
        super();
        this.kind = 7;
    }

    public ReportHelper(WidgetContainer layout) {
        super();
        this.kind = 8;
        // The list starts empty and is refilled by collectFixedChildren; the MeasureResult is
        // shared by every measureChild call.
        this.owner = new ArrayList();
        this.state = new MeasureResult();
        this.items = layout;
    }

    public ReportHelper(RecyclerCallback recycler) {
        super();
        this.kind = 5;
        this.owner = recycler;
        // With an empty bucket and an empty hidden list, visible and raw child indexes are equal
        // until a child is hidden.
        this.state = new ChildBucket();
        this.items = new ArrayList();
    }

    public ReportHelper(NavigationView navigationView) {
        super();
        this.kind = 4;
        // API 34 and up gets Api34Helper, API 33 gets Api33Helper, and anything lower leaves owner
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.owner = new Api34Helper();
        } else {
            this.owner = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? new Api33Helper() : null;
        }
        this.state = navigationView;
        this.items = navigationView;
    }

    public ReportHelper(BundleHolder bundleHolder) {
        super();
        this.kind = 3;
        // The store starts with an empty screen map, and the set collects screen names once
        // sendReports has handled them.
        this.state = new ReportStore(new HashMap());
        this.items = new HashSet();
        this.owner = bundleHolder;
    }

    /**
     * Stores its arguments unchanged; TransportComponent.createFactory uses it with kind 0.
     */
    public ReportHelper(Object owner, Object state, Object items, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.items = items;
    }

    public ReportHelper(TransportContext transportContext, PayloadEncoding encoding, Transformer converter, TransportComponent transportComponent) {
        super();
        this.kind = 1;
        this.state = transportContext;
        this.owner = encoding;
        this.items = transportComponent;
    }

    /**
     * A negative index appends at the end; otherwise the visible index is mapped to a raw one, so
     * the new child goes before the child now at that visible position.
     */
    public final void addChildView(final View child, final int index, final boolean hidden) {
        final RecyclerCallback callback = (RecyclerCallback) this.owner;
        final ViewGroup recyclerView = callback.recyclerView;
        int rawIndex;
        if (index < 0) {
            rawIndex = recyclerView.getChildCount();
        } else {
            rawIndex = this.toRawChildIndex(index);
        }
        ((ChildBucket) this.state).insert(rawIndex, hidden);
        // A hidden child joins the hidden list and has its accessibility importance saved before
        // it enters the view tree.
        if (hidden) {
            this.hideChildView(child);
        }
        recyclerView.addView(child, rawIndex);
        callback.recyclerView.dispatchChildAttached(child);
    }

    /**
     * Resolves the raw index and records the hidden state exactly as addChildView does, but
     * reattaches a detached view instead of adding a new one.
     */
    public final void attachChildView(final View child, final int index, final ViewGroup.LayoutParams layoutParams, final boolean hidden) {
        final RecyclerCallback callback = (RecyclerCallback) this.owner;
        final RecyclerView recyclerView = callback.recyclerView;
        int rawIndex;
        if (index < 0) {
            rawIndex = recyclerView.getChildCount();
        } else {
            rawIndex = this.toRawChildIndex(index);
        }
        ((ChildBucket) this.state).insert(rawIndex, hidden);
        if (hidden) {
            this.hideChildView(child);
        }
        final ItemHolder holder = RecyclerView.getChildViewHolderInt(child);
        if (holder != null) {
            // Only a holder marked as temporarily detached, or one that is ignored, may be
            // reattached.
            if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
                throw new IllegalArgumentException("Called attach on a child which is not detached: " + holder + recyclerView.exceptionLabel());
            }
            // Clears bit 0x100 (256), the same flag detachChildAt sets through addFlags(256).
            holder.flags &= 0xFFFFFEFF;
        }
        RecyclerView.attachViewToParent(recyclerView, child, rawIndex, layoutParams);
    }

    /**
     * Reads owner as a BundleHolder, so only a kind 3 instance can build this message; it also
     * triggers the debug log in areAllReportConditionsSatisfied.
     */
    public final String buildReportConditionsMessage() {
        return "Satisfy all report conditions: " + this.areAllReportConditionsSatisfied() + "\n\t\tProject allows end users report: " + ProjectPermissions.allowsEndUserReport() + "\n\t\tHave end user report permission: " + UserPermissions.isPermitted(WovnPermission.report) + "\n\t\tUse allowed connection: " + ((BundleHolder) this.owner).isNetworkAvailable(true);
    }

    public final void detachChildAt(final int index) {
        // The raw index is computed before the bucket entry is removed, because removing it would
        // change how later visible indexes map.
        final int rawChildIndex = this.toRawChildIndex(index);
        final ChildBucket bucket = (ChildBucket) this.state;
        bucket.remove(rawChildIndex);
        final RecyclerView recyclerView = ((RecyclerCallback) this.owner).recyclerView;
        final View child = recyclerView.getChildAt(rawChildIndex);
        // An index past the last child yields a null child, and the holder checks are then
        // skipped.
        if (child != null) {
            final ItemHolder holder = RecyclerView.getChildViewHolderInt(child);
            if (holder != null) {
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw new IllegalArgumentException("called detach on an already detached child " + holder + recyclerView.exceptionLabel());
                }
                // Sets the flag that attachChildView later checks with isTmpDetached and clears.
                holder.addFlags(256);
            }
        }
        RecyclerView.detachViewFromParent(recyclerView, rawChildIndex);
    }

    public final void sendReports() {
        // Log calls follow one rule: a message is written only when logLevel is at or below its
        // severity (0 verbose, 1 debug, 2 info, 3 warn).
        if (WovnConfig.projectApi == null) {
            if (WovnConfig.logLevel <= 2) {
                LogInstrumentation.i("WOVN", "Reporting: report: EqualizerRepository is not ready");
            }
            return;
        }
        final boolean conditionsSatisfied = this.areAllReportConditionsSatisfied();
        final StringBuilder sb = new StringBuilder();
        sb.append("Reporting: report: areAllReportConditionsSatisfied(): ");
        sb.append(conditionsSatisfied);
        final String conditionsMessage = sb.toString();
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", conditionsMessage);
        }
        // Nothing is sent unless project permission, user permission and an allowed connection all
        // hold.
        if (!conditionsSatisfied) {
            return;
        }
        final ReportStore reportStore = (ReportStore) this.state;
        HashMap unreportedMap;
        // The map is copied and dirty cleared under one lock, so a later call sends nothing until
        // the store is marked dirty again, and the loop below runs on the copy without holding the
        // lock.
        synchronized (reportStore.lock) {
            if (reportStore.dirty) {
                reportStore.dirty = false;
                unreportedMap = new HashMap<>((HashMap) reportStore.screenReports);
            } else {
                unreportedMap = null;
            }
        }
        // The summary log is skipped too when nothing changed.
        if (unreportedMap == null) {
            return;
        }
        int textCount = 0;
        int imageCount = 0;
        int screenCount = 0;
        for (final Map.Entry entry : (Set<Map.Entry>) unreportedMap.entrySet()) {
            final ScreenReport screenValues = (ScreenReport) entry.getValue();
            Pair unreportedPair;
            // Each screen uses the same snapshot-and-clear step under its own lock; a screen that
            // is not dirty is skipped and not counted.
            synchronized (screenValues.lock) {
                if (screenValues.dirty) {
                    screenValues.dirty = false;
                    unreportedPair = Pair.create(new HashSet<>(screenValues.textValues), new HashSet<>(screenValues.imageValues));
                } else {
                    unreportedPair = null;
                }
            }
            if (unreportedPair != null) {
                final String screenName = (String) entry.getKey();
                final HashSet texts = (HashSet) unreportedPair.first;
                final HashSet images = (HashSet) unreportedPair.second;
                if (!texts.isEmpty()) {
                    final Iterator textLogIterator = texts.iterator();
                    while (textLogIterator.hasNext()) {
                        final String textMessage = "reported: ScreenName: " + screenName + ": Text: " + (String) textLogIterator.next();
                        if (WovnConfig.logLevel <= 0) {
                            LogInstrumentation.v("WOVN", textMessage);
                        }
                    }
                }
                if (!images.isEmpty()) {
                    final Iterator imageLogIterator = images.iterator();
                    while (imageLogIterator.hasNext()) {
                        final String imageMessage = "reported: ScreenName: " + screenName + ": Image: " + (String) imageLogIterator.next();
                        if (WovnConfig.logLevel <= 0) {
                            LogInstrumentation.v("WOVN", imageMessage);
                        }
                    }
                }
                // The catalog provides the base URL, project token and access token used to build
                // the request.
                final LanguageCatalog languageCatalog = (LanguageCatalog) WovnConfig.projectApi.catalog;
                try {
                    final ArrayList list = new ArrayList();
                    final Iterator textIterator = texts.iterator();
                    while (textIterator.hasNext()) {
                        // Texts are tagged "/android" and images "/android/img", then both go into
                        // one list that is serialized as no_record_vals.
                        list.add(new ReportedValue((String) textIterator.next(), "/android"));
                    }
                    for (final String image : (HashSet<String>) images) {
                        list.add(new ReportedValue(image, "/android/img"));
                    }
                    final String serializedValues = new ValueListSerializer(list).serialize();
                    // The separator avoids a doubled slash: a base of "b" or "b/" with token T
                    // both give "b/app/report_values/T/".
                    final String separator = ((String) languageCatalog.baseUrl).endsWith("/") ? "" : "/";
                    final String reportUrl = (String) languageCatalog.baseUrl + separator + "app/report_values/" + ((String) languageCatalog.projectToken) + "/";
                    final HashMap queryParams = MapBuilder.hashMapOf("app_type", "Android", "screen", screenName);
                    final HashMap fieldParams = MapBuilder.hashMapOf("no_record_vals", serializedValues, "is_app_operator", String.valueOf(WovnConfig.isTranslationActive()), "user_uuid", WovnConfig.userId);
                    // The field map becomes the request body string through buildQueryString,
                    // while the screen and app type travel as query parameters.
                    HttpConnectionManager.INSTANCE.postRequest(reportUrl, queryParams, HttpConnectionManager.buildQueryString(fieldParams), (String) languageCatalog.accessToken);
                    final String requestMessage = "EqualizerRepository: reportValues: baseUrl: " + reportUrl + "; queryParams: " + queryParams + "; fieldParams: " + fieldParams;
                    if (WovnConfig.logLevel <= 1) {
                        LogInstrumentation.d("WOVN", requestMessage);
                    }
                }
                catch (Exception ex) {
                    // A failure is only logged; the loop goes on, and the screen is still recorded
                    // and counted below.
                    final String failureMessage = "EqualizerRepository: reportValues: Cannot report data to WOVN: " + ex.getMessage();
                    if (WovnConfig.logLevel <= 3) {
                        LogInstrumentation.w("WOVN", failureMessage);
                    }
                }
                // Screens are added whether or not the post succeeded.
                final HashSet reportedScreens = (HashSet) this.items;
                reportedScreens.add(screenName);
                ++screenCount;
                textCount += texts.size();
                imageCount += images.size();
            }
        }
        // Counts cover only screens that were dirty in this call; for example, two dirty screens
        // with 3 and 1 texts and no images give 2 screens, 4 texts, 0 images.
        final String summary = String.format(Locale.getDefault(), "Reporting: report: Report sent for %d screens, %d texts, %d images", screenCount, textCount, imageCount);
        if (WovnConfig.logLevel <= 0) {
            LogInstrumentation.v("WOVN", summary);
        }
    }

    /**
     * Translates the visible index first, so hidden children are never returned for a visible
     * position.
     */
    public final View getChildViewAt(final int index) {
        return ((RecyclerCallback) this.owner).recyclerView.getChildAt(this.toRawChildIndex(index));
    }

    public final int getVisibleChildCount() {
        // Raw children minus hidden ones; for example, 5 children with 2 hidden give 3.
        return ((RecyclerCallback) this.owner).recyclerView.getChildCount() - ((ArrayList) this.items).size();
    }

    @Override
    public final Object get() {
        // Kind 2 builds a TransportComponent from the scheduler factory in owner, the uploader
        // source in state and the startup worker source in items; every other kind builds an
        // UploadTask from a context holder, a storage provider and a config provider.
        switch (this.kind) {
            default: {
                return new UploadTask((Context) ((ContextHolder) this.owner).context, (EventStorage) ((StorageProvider) this.state).get(), (UploadConfig) ((ClockProvider) this.items).get());
            }
            case 2: {
                // The two new ClockProviders fill the event clock and uptime clock slots in that
                // order.
                return new TransportComponent(new ClockProvider(4), new ClockProvider(3), (Scheduler) ((SchedulerFactory) this.owner).get(), (Uploader) ((EventReporter) this.state).get(), (StartupWorker) ((LanguageCatalog) this.items).get());
            }
        }
    }

    // Maps an index among visible children to the raw child index, skipping hidden children.
    public final int toRawChildIndex(final int index) {
        // A negative index maps to -1.
        if (index < 0) {
            return -1;
        }
        final int childCount = ((RecyclerCallback) this.owner).recyclerView.getChildCount();
        int offset = index;
        // Starts guessing raw offset = index and advances by the number of visible positions still
        // missing. Example with children [A, hidden, B, C] and index 2: offset 2 has 1 hidden
        // before it, diff 1; offset 3 has 1 hidden before it, diff 0, so raw 3 (C).
        while (offset < childCount) {
            final ChildBucket bucket = (ChildBucket) this.state;
            final int hiddenBefore = bucket.countOnesBefore(offset);
            final int diff = index - (offset - hiddenBefore);
            if (diff == 0) {
                int rawIndex = offset;
                // countOnesBefore excludes offset itself, so hidden children sitting at the found
                // position are stepped over here.
                while (bucket.get(rawIndex)) {
                    rawIndex++;
                }
                return rawIndex;
            }
            offset += diff;
        }
        // Reached when index is at or past the number of visible children.
        return -1;
    }

    public final View getChildAtRaw(final int index) {
        return ((RecyclerCallback) this.owner).recyclerView.getChildAt(index);
    }

    public final int getChildCount() {
        return ((RecyclerCallback) this.owner).recyclerView.getChildCount();
    }

    public final boolean areAllReportConditionsSatisfied() {
        // Each condition is read once for the debug message below.
        final boolean permitted = UserPermissions.isPermitted(WovnPermission.report);
        final boolean projectAllows = ProjectPermissions.allowsEndUserReport();
        final BundleHolder bundleHolder = (BundleHolder) this.owner;
        final StringBuilder sb = new StringBuilder();
        sb.append("Reporting: areAllReportConditionsSatisfied:\n\t\thasProjectReportPermission: ");
        sb.append(projectAllows);
        sb.append("\n\t\thasDataSafetyReportPermission: ");
        sb.append(permitted);
        sb.append("\n\t\tnetworkMonitorable.usingAllowedConnection(): ");
        sb.append(bundleHolder.isNetworkAvailable(true));
        final String message = sb.toString();
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        // All three must hold; the && stops at the first false condition.
        return ProjectPermissions.allowsEndUserReport() && permitted && bundleHolder.isNetworkAvailable(true);
    }

    public final void hideChildView(final View child) {
        ((ArrayList) this.items).add(child);
        final RecyclerCallback callback = (RecyclerCallback) this.owner;
        final ItemHolder holder = RecyclerView.getChildViewHolderInt(child);
        if (holder != null) {
            final int pendingImportance = holder.pendingImportance;
            final View itemView = holder.itemView;
            // A pending importance not yet applied is saved in place of the view's current one, so
            // unhideChildView restores the value the view was meant to have.
            if (pendingImportance != -1) {
                holder.savedImportance = pendingImportance;
            }
            else {
                holder.savedImportance = ViewCompat.getImportantForAccessibility(itemView);
            }
            final RecyclerView recyclerView = callback.recyclerView;
            // Depending on isComputingLayout(), the importance change is either applied now or
            // stored as pending, with the holder added to pendingAccessibilityImportanceChange.
            if (recyclerView.isComputingLayout()) {
                holder.pendingImportance = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
                recyclerView.pendingAccessibilityImportanceChange.add(holder);
            }
            else {
                ViewCompat.setImportantForAccessibility(itemView, View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    public final boolean measureChild(final int measureStrategy, final MeasureCallback callback, final Widget widget) {
        final int[] behaviors = widget.dimensionBehaviors;
        // The same MeasureResult is overwritten on each call, so its values are only valid until
        // the next call.
        final MeasureResult measure = (MeasureResult) this.state;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.needsSolverPass = false;
        measure.measureStrategy = measureStrategy;
        // Behavior 3 together with a positive dimensionRatio marks an axis as sized by the ratio.
        final int horizontalMatch = (measure.horizontalBehavior == 3) ? 1 : 0;
        final int verticalMatch = (measure.verticalBehavior == 3) ? 1 : 0;
        int horizontalUsesRatio;
        if (horizontalMatch != 0 && widget.dimensionRatio > 0.0f) {
            horizontalUsesRatio = 1;
        }
        else {
            horizontalUsesRatio = 0;
        }
        int verticalUsesRatio;
        if (verticalMatch != 0 && widget.dimensionRatio > 0.0f) {
            verticalUsesRatio = 1;
        }
        else {
            verticalUsesRatio = 0;
        }
        final int[] matchDefaults = widget.matchConstraintDefault;
        // On a ratio axis whose matchConstraintDefault is 4, behavior 1 is passed instead; for
        // example, behaviors {3, 2}, ratio 1.5 and defaults {4, 0} reach the callback as {1, 2}.
        if (horizontalUsesRatio != 0 && matchDefaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalUsesRatio != 0 && matchDefaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        // The callback fills the measured size and baseline, and may set needsSolverPass, which
        // was reset to false above.
        callback.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
        // measureStrategy goes back to 0 after each measurement, while the result is still
        // returned.
        measure.measureStrategy = 0;
        return measure.needsSolverPass;
    }

    public final void sendEvent(final Event event) {
        // Kind 1 only: the event is scheduled on an executor and the method returns without
        // waiting for it to be stored.
        final CompletionCallback completionCallback = new CompletionCallback(10);
        final TransportContext transportContext = (TransportContext) this.state;
        final PayloadEncoding encoding = (PayloadEncoding) this.owner;
        final TransportComponent transportComponent = (TransportComponent) this.items;
        final ContextBuilder contextBuilder = TransportContext.builder();
        // The new context keeps the stored backend name and extras but always uses DEFAULT
        // priority.
        contextBuilder.setBackendName(transportContext.backendName);
        contextBuilder.priority = Priority.DEFAULT;
        contextBuilder.extras = transportContext.extras;
        final TransportContext eventContext = contextBuilder.build();
        final LogEventBuilder eventBuilder = new LogEventBuilder();
        eventBuilder.metadata = new HashMap<>();
        // Both timestamps come from the component's clocks, so events reflect the clocks that
        // component was built with.
        eventBuilder.eventMillis = transportComponent.eventClock.getTime();
        eventBuilder.uptimeMillis = transportComponent.uptimeClock.getTime();
        eventBuilder.transportName = "PLAY_BILLING_LIBRARY";
        // The payload pairs the encoding held in owner with the event's bytes.
        eventBuilder.payload = new EncodedPayload(encoding, event.payload.toBytes());
        eventBuilder.code = null;
        final LogEvent record = eventBuilder.build();
        final ExecutorScheduler scheduler = (ExecutorScheduler) transportComponent.eventStore;
        final ScheduleTask task = new ScheduleTask(scheduler, eventContext, completionCallback, record);
        scheduler.executor.execute(task);
    }

    // Resizes the container without its minimum sizes, then restores them (negative ones as 0) and lays it out.
    public final void setWidgetBounds(final WidgetContainer container, final int pass, final int width, final int height) {
        final int minWidth = container.minWidth;
        final int minHeight = container.minHeight;
        // The minimums are zeroed before the size is set and restored afterwards.
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        // A negative minimum is restored as 0; for example, minWidth -5 becomes 0 and 120 stays
        // 120.
        if (minWidth < 0) {
            container.minWidth = 0;
        }
        else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        }
        else {
            container.minHeight = minHeight;
        }
        // Layout runs on the container stored in items by the kind 8 constructor, which can differ
        // from the container argument; pass is set before layout() reads it.
        final WidgetContainer root = (WidgetContainer) this.items;
        root.pass = pass;
        root.layout();
    }

    public final void unhideChildView(final View child) {
        // Only acts on a child that is in the hidden list; the bucket bit is left for the caller
        // to clear.
        if (((ArrayList) this.items).remove(child)) {
            final RecyclerCallback callback = (RecyclerCallback) this.owner;
            final ItemHolder holder = RecyclerView.getChildViewHolderInt(child);
            if (holder != null) {
                final int savedImportance = holder.savedImportance;
                final RecyclerView recyclerView = callback.recyclerView;
                // As in hideChildView, the saved importance is applied now or queued as pending
                // while layout is being computed.
                if (recyclerView.isComputingLayout()) {
                    holder.pendingImportance = savedImportance;
                    recyclerView.pendingAccessibilityImportanceChange.add(holder);
                }
                else {
                    ViewCompat.setImportantForAccessibility(holder.itemView, savedImportance);
                }
                // The saved value is reset once it has been restored or queued.
                holder.savedImportance = 0;
            }
        }
    }

    public final void collectFixedChildren(final WidgetContainer container) {
        final ArrayList list = (ArrayList) this.owner;
        // The list is cleared first so repeated calls do not add the same widget twice.
        list.clear();
        for (int size = container.children.size(), i = 0; i < size; ++i) {
            final Widget widget = (Widget) container.children.get(i);
            final int[] behaviors = widget.dimensionBehaviors;
            // A widget is kept if either axis has behavior 3.
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                list.add(widget);
            }
        }
        // Marks the dependency graph for rebuilding after each collection.
        container.dependencyGraph.needsRebuild = true;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 5: {
                // Kind 5 shows the bucket bits and the number of hidden views; every other kind
                // uses Object.toString.
                return ((ChildBucket) this.state).toString() + ", hidden list:" + ((ArrayList) this.items).size();
            }
        }
    }
}
