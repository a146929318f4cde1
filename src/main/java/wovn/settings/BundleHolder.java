/*
 * Holds two untyped slots whose contents depend on the kind chosen at construction. One class
 * thereby serves as a settings store, a transport backend registry, a view-holder info tracker, a
 * position lookup array, a layout anchor finder, a bottom-sheet insets listener and two providers.
 * Settings reads try shared preferences first and fall back to a bundled properties file. The
 * default constructor also applies pending bulk settings and requires a token before it returns.
 * Each member casts the slots to the types it needs, so it must be called on a holder built with
 * matching contents.
 */
package wovn.settings;

import app.util.StringFormatter;

import dispatch.SheetHolder;

import io.selmelor.wovnapp.InstanceQuery;

import insets.InsetsHolder;
import insets.WindowInsetsCompat;
import insets.WindowInsetsListener;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BaseBundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import cardview.CardView;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import bottomsheet.BottomSheetBehavior;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import appcontext.ContextHolder;

import app.translation.WovnConfig;
import app.translation.WovnInstance;
import app.translation.InstanceCallback;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.google.android.material.internal.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import animation.AnimationRecord;
import animation.AnchorInfo;
import animation.LayoutHelper;
import animation.InfoRecord;

import collection.ObjectSparseArray;
import androidx.collection.ArrayMap;

import javax.inject.Provider;
import backend.ViewSpec;
import backend.ViewWrapper;
import clock.ClockProvider;

import app.eventstore.EventStoreConfig;
import app.eventstore.SQLiteEventStore;
import persistence.Serializer;

import retention.Retention;

import solver.StateBox;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

// What primary and secondary hold depends on kind; each member expects the state of its own kind.
public final class BundleHolder
        implements
                InstanceCallback,
                Provider,
                WindowInsetsListener {
    /**
     * Fixed at construction; get and toString branch on it, and the constructors use it to decide
     * what to put in the slots.
     */
    public final int kind;
    /**
     * Public and mutable. Members such as ensureCapacity and createBackend replace its contents
     * after construction.
     */
    public Object primary;
    public Object secondary;

    /**
     * Kind 8 starts with a Context and an empty secondary. createBackend treats that empty
     * secondary as "registry not built yet".
     */
    public BundleHolder(Context context) {
        this.kind = 8;
        this.secondary = null;
        this.primary = context;
    }

    /**
     * Kind 0 pairs a settings source with a map; no member shown reads this pairing.
     */
    public BundleHolder(SettingsSource settingsSource, HashMap hashMap) {
        this.kind = 0;
        this.secondary = settingsSource;
        this.primary = hashMap;
    }

    public BundleHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Primary starts null here, which ensureCapacity treats as "no array allocated yet".
     */
    public BundleHolder(int kind, Object secondary) {
        this.kind = kind;
        this.secondary = secondary;
    }

    /**
     * Sets only kind; both slots stay null until something assigns them.
     */
    public BundleHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kinds 12 and 15 get empty containers. Every other kind takes the settings path, which reads
     * the static WovnConfig.appContext, so that must be set before construction.
     */
    public BundleHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.primary = new SparseIntArray();
                this.secondary = new SparseIntArray();
                return;
            case 15:
                this.primary = new ArrayMap();
                this.secondary = new ObjectSparseArray();
                return;
            default:
                // Preferences go in primary and the properties file in secondary, which is the
                // layout getSetting, saveSetting and toString expect.
                this.primary = WovnConfig.appContext.getSharedPreferences("WOVN_SETTINGS_BUNDLE", Context.MODE_PRIVATE);
                Context appContext = WovnConfig.appContext;
                Properties properties = new Properties();
                try (InputStream stream = appContext.getAssets().open("wovn.properties")) {
                    properties.load(stream);
                } catch (IOException e) {
                    // A missing or unreadable properties asset is only logged. The properties stay
                    // empty, so only preferences can supply values.
                    if (WovnConfig.logLevel <= 4) {
                        LogInstrumentation.e("WOVN", "Unable to read local wovn.properties at app assets");
                    }
                }
                this.secondary = properties;

                // Bulk settings are "key=value" pairs separated by ';', stored individually and then cleared
                String bulkSettings = getSettingOrDefault("bulk_settings", "");
                // Example: "a=1;b=2" stores a=1 and b=2. An entry such as "x" or "u=v=w" splits
                // into other than two parts and is skipped.
                String bulkSettingsMessage = StringFormatter.concat("WovnSettingsBundle: applyBulkSettings: bulkSettings: ", bulkSettings);
                if (WovnConfig.logLevel <= 1) {
                    LogInstrumentation.d("WOVN", bulkSettingsMessage);
                }
                // The bulk value is cleared before its entries are written, so the same batch is
                // not applied again on the next construction.
                saveSetting("bulk_settings", "");

                for (String entry : bulkSettings.split(";")) {
                    String[] pair = entry.split("=");
                    if (pair.length == 2) {
                        // Each saveSetting goes through apply(), which updates the in-memory
                        // preferences at once. The token check below therefore already sees a
                        // token delivered through the bulk string.
                        saveSetting(pair[0], pair[1]);
                    }
                }

                String propertiesMessage = "WovnSettingsBundle: init: this.wovnProperties: " + this.secondary;
                if (WovnConfig.logLevel <= 1) {
                    LogInstrumentation.d("WOVN", propertiesMessage);
                }
                String preferencesMessage = "WovnSettingsBundle: init: this.sharedPreferences: " + ((SharedPreferences) this.primary).getAll();
                if (WovnConfig.logLevel <= 1) {
                    LogInstrumentation.d("WOVN", preferencesMessage);
                }

                // The token may come from either source. If both lack it, construction throws
                // rather than producing a holder without one.
                String token = getSetting("token");
                if (token == null) {
                    throw new RuntimeException("projectToken is not set. Please set projectToken your wovn.properties file.");
                }
                String tokenMessage = "WovnSettingsBundle: assertTokenExist: projectToken is : ".concat(token);
                if (WovnConfig.logLevel <= 1) {
                    LogInstrumentation.d("WOVN", tokenMessage);
                }
                return;
        }
    }

    /**
     * Kind 1 rejects a null or empty token up front. The store name is kept as given, including
     * null.
     */
    public BundleHolder(String projectToken, String storeName) {
        this.kind = 1;
        if (projectToken == null || projectToken.length() == 0) {
            throw new IllegalArgumentException(StringFormatter.concat("Invalid project id specified: ", projectToken));
        }
        this.primary = projectToken;
        this.secondary = storeName;
    }

    /**
     * Kind 14 holds one AnchorInfo that findViewInRange and isWithinBounds overwrite on every
     * call, so those calls must not overlap.
     */
    public BundleHolder(LayoutHelper layoutHelper) {
        this.kind = 14;
        this.primary = layoutHelper;
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.flags = 0;
        this.secondary = anchorInfo;
    }

    // XORs the data with the key repeated over its whole length
    public static byte[] xorBytes(byte[] data, byte[] key) {
        byte[] result = new byte[data.length];
        for (int index = 0; index < data.length; index++) {
            result[index] = (byte) (data[index] ^ key[index % key.length]);
        }
        return result;
    }

    /**
     * Counts how many times the running column reaches limit. Example: count 5, limit 2 fills
     * column 2 at the second and fourth items, so the result is 2. With count 3 and limit 3 the
     * result is 1.
     */
    public static int countWrapped(int count, int limit) {
        int column = 0;
        int rows = 0;
        for (int index = 0; index < count; index++) {
            column++;
            if (column == limit) {
                rows++;
                column = 0;
            } else if (column > limit) {
                rows++;
                column = 1;
            }
        }
        // The extra row is added only when the leftover column plus one exceeds limit.
        return column + 1 > limit ? rows + 1 : rows;
    }

    @Override
    public final void onInstanceReady(WovnInstance wovnInstance) {
        // Appends one query result per ready instance, so the list in primary grows with each
        // callback.
        Object item = ((InstanceQuery) this.secondary).query(wovnInstance);
        ((ArrayList) this.primary).add(item);
    }

    public final String getSetting(String key) {
        // A preference value wins over a properties value for the same key. Null means neither
        // source has the key.
        String string = ((SharedPreferences) this.primary).getString(key, null);
        return string == null ? ((Properties) this.secondary).getProperty(key) : string;
    }

    public final String getSettingOrDefault(String key, String defaultValue) {
        String setting = getSetting(key);
        return setting != null ? setting : defaultValue;
    }

    /**
     * Expects a Context in primary. When checkCellularSetting is true, it also expects a Boolean
     * in secondary.
     */
    public final boolean isNetworkAvailable(boolean checkCellularSetting) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) this.primary).getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as a broken environment and throws, unlike a
        // missing network, which only returns false.
        if (connectivityManager == null) {
            throw new IllegalStateException("No connectivity manager present");
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        String message = "No Network Connection";
        if (activeNetwork == null) {
            if (WovnConfig.logLevel <= 1) {
                LogInstrumentation.d("WOVN", "No Network Connection");
            }
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            if (WovnConfig.logLevel <= 1) {
                LogInstrumentation.d("WOVN", "No Network Connection");
            }
            return false;
        }
        // A network with neither, such as Ethernet, is reported unavailable.
        boolean hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        boolean hasCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        if (hasWifi) {
            if (WovnConfig.logLevel <= 1) {
                LogInstrumentation.d("WOVN", "Using Wifi Connection");
            }
        } else if (hasCellular) {
            if (WovnConfig.logLevel <= 1) {
                message = "Using Cellular Connection";
                LogInstrumentation.d("WOVN", message);
            }
        } else if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        // When asked to, cellular only counts if the stored flag allows it
        return checkCellularSetting ? (hasWifi || (hasCellular && ((Boolean) this.secondary).booleanValue())) : (hasWifi || hasCellular);
    }

    public final void setExitInfo(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo itemInfo) {
        // Reuses the holder's existing record if there is one, so any pre-layout info stored in it
        // is kept alongside the new post info.
        ArrayMap layoutHolderMap = (ArrayMap) this.primary;
        InfoRecord infoRecord = (InfoRecord) layoutHolderMap.getOrDefault(viewHolder, null);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            layoutHolderMap.put(viewHolder, infoRecord);
        }
        infoRecord.postInfo = itemInfo;
        // Bit 8 marks post info as present; consumeInfo(holder, 8) later returns and clears it.
        infoRecord.flags |= 8;
    }

    public final JSONObject readKickstartData() {
        String message;
        // Expects a Context in primary and the decoding key string in secondary. The key bytes
        // come from getBytes() in the platform default charset.
        AssetManager assets = ((Context) this.primary).getAssets();
        try {
            long readStart = System.currentTimeMillis();
            InputStream inputStream = assets.open("wovn.kickstart");
            // The buffer is sized from available(), and a read that returns a different count
            // discards the bytes.
            int available = inputStream.available();
            byte[] data = new byte[available];
            if (inputStream.read(data) != available) {
                data = new byte[0];
            }
            long decodeStart = System.currentTimeMillis();
            String decoded = new String(xorBytes(data, ((String) this.secondary).getBytes()), StandardCharsets.UTF_8);
            long parseStart = System.currentTimeMillis();
            JSONObject jsonObject = new JSONObject(decoded);
            long parseEnd = System.currentTimeMillis();
            // The three timings split the work into reading, XOR decoding and JSON parsing.
            String timing = String.format("KickStartData: readWovnKickStartData: \nTime to read: %dms\nTime to decode: %dms\nTime to parse JSON object: %dms", Long.valueOf(decodeStart - readStart), Long.valueOf(parseStart - decodeStart), Long.valueOf(parseEnd - parseStart));
            if (WovnConfig.logLevel <= 0) {
                LogInstrumentation.v("WOVN", timing);
            }
            return jsonObject;
        } catch (IOException e) {
            message = "DataWorker: getAllProjectDataFromCacheFile: Error: " + String.valueOf(e.getClass()) + ": " + e.getMessage();
            if (WovnConfig.logLevel <= 3) {
                LogInstrumentation.w("WOVN", message);
            }
            // Read and parse failures both yield an empty JSONObject, so callers get an object
            // rather than an exception.
            return new JSONObject();
        } catch (JSONException e) {
            message = "DataWorker: getAllProjectDataFromCacheFile: Error: " + String.valueOf(e.getClass()) + ": " + e.getMessage();
            if (WovnConfig.logLevel <= 3) {
                LogInstrumentation.w("WOVN", message);
            }
            return new JSONObject();
        }
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Each call builds a new instance. Kind 9 gives a view wrapper, and every other kind gives
        // an event store.
        switch (this.kind) {
            case 9:
                Context context = (Context) ((ContextHolder) this.primary).context;
                Object spec = ((Provider) this.secondary).get();
                return new ViewWrapper(context, (ViewSpec) spec);
            default:
                ClockProvider wallClock = new ClockProvider(4);
                ClockProvider monotonicClock = new ClockProvider(3);
                EventStoreConfig eventStoreConfig = EventStoreConfig.DEFAULT;
                Object serializer = ((Provider) this.primary).get();
                // The serializer is pulled from the provider in primary on each call, and the
                // retention object in secondary is passed unchanged.
                return new SQLiteEventStore(wallClock, monotonicClock, eventStoreConfig, (Serializer) serializer, (Retention) this.secondary);
        }
    }

    public final void saveSetting(String key, String value) {
        String message = "WovnSettingsBundle: setSettings: {" + key + ": '" + value + "'}";
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        SharedPreferences.Editor editor = ((SharedPreferences) this.primary).edit();
        editor.putString(key, value);
        // apply() writes to disk in the background, but later getSetting calls in the same process
        // see the value immediately.
        editor.apply();
    }

    // Grows the lookup array by doubling; new slots are filled with -1
    public void ensureCapacity(int position) {
        int[] data = (int[]) this.primary;
        if (data == null) {
            // Example: the first call with position 3 allocates max(3, 10) + 1 = 11 slots, all -1.
            this.primary = new int[Math.max(position, 10) + 1];
            int[] created = (int[]) this.primary;
            Arrays.fill(created, 0, created.length, -1);
            return;
        }
        if (position >= data.length) {
            int length = data.length;
            // Example: with 11 slots and position 30, the length doubles to 22 and then to 44. The
            // old values are copied, and only slots 11 to 43 become -1.
            while (length <= position) {
                length *= 2;
            }
            int[] grown = new int[length];
            System.arraycopy(data, 0, grown, 0, data.length);
            this.primary = grown;
            int[] current = (int[]) this.primary;
            Arrays.fill(current, data.length, current.length, -1);
        }
    }

    public View findViewInRange(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        LayoutHelper layoutHelper = (LayoutHelper) this.primary;
        int parentStart = layoutHelper.getParentStart();
        int parentEnd = layoutHelper.getParentEnd();
        // Scans from fromIndex toward toIndex, excluding toIndex. If the two are equal, nothing is
        // scanned and null is returned.
        int step = toIndex > fromIndex ? 1 : -1;
        View view = null;
        while (fromIndex != toIndex) {
            View childAt = layoutHelper.getChildAt(fromIndex);
            int viewStart = layoutHelper.getViewStart(childAt);
            int viewEnd = layoutHelper.getViewEnd(childAt);
            AnchorInfo anchorInfo = (AnchorInfo) this.secondary;
            anchorInfo.parentStart = parentStart;
            anchorInfo.parentEnd = parentEnd;
            anchorInfo.childStart = viewStart;
            anchorInfo.childEnd = viewEnd;
            // A child matching the preferred flags returns at once. A zero flag value skips that
            // test.
            if (preferredFlags != 0) {
                anchorInfo.flags = preferredFlags;
                if (anchorInfo.matches()) {
                    return childAt;
                }
            }
            if (acceptableFlags != 0) {
                anchorInfo.flags = acceptableFlags;
                if (anchorInfo.matches()) {
                    // Keeps overwriting, so the last child matching only the acceptable flags is
                    // returned when no preferred match turns up.
                    view = childAt;
                }
            }
            fromIndex += step;
        }
        return view;
    }

    public CctBackendFactory createBackend(String name) {
        // The backend map is built once and cached in secondary. A failed metadata lookup caches
        // an empty map and is not retried.
        if (this.secondary == null) {
            Context context = (Context) this.primary;
            BaseBundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    LogInstrumentation.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    // Without GET_META_DATA, metaData is not filled in.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        LogInstrumentation.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                LogInstrumentation.w("BackendRegistry", "Application info not found.");
            }
            Map backends;
            if (bundle == null) {
                LogInstrumentation.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap map = new HashMap();
                // Entries look like "backend:<class name>" = "<name>,<name>,..."
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if ((value instanceof String) && key.startsWith("backend:")) {
                        for (String backendName : ((String) value).split(",", -1)) {
                            String trimmed = backendName.trim();
                            if (!trimmed.isEmpty()) {
                                // Example: the key "backend:a.b.Factory" with value "x, y" maps
                                // both x and y to a.b.Factory, since substring(8) drops the
                                // prefix. Split with -1 keeps empty pieces, and the isEmpty check
                                // then drops them. A name listed under two keys keeps whichever
                                // key is read last.
                                map.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = map;
            }
            this.secondary = backends;
        }
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            // Needs a no-argument constructor on a CctBackendFactory subclass. Every reflective
            // failure below is logged and returns null, like an unknown name.
            return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            LogInstrumentation.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e) {
            LogInstrumentation.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (InstantiationException e) {
            LogInstrumentation.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException e) {
            LogInstrumentation.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        } catch (InvocationTargetException e) {
            LogInstrumentation.w("BackendRegistry", "Could not instantiate ".concat(className), e);
            return null;
        }
    }

    /**
     * Clears only the first of the two SparseIntArrays set up for kind 12.
     */
    public void clearAll() {
        ((SparseIntArray) this.primary).clear();
    }

    public boolean isWithinBounds(View view) {
        LayoutHelper layoutHelper = (LayoutHelper) this.primary;
        int parentStart = layoutHelper.getParentStart();
        int parentEnd = layoutHelper.getParentEnd();
        int viewStart = layoutHelper.getViewStart(view);
        int viewEnd = layoutHelper.getViewEnd(view);
        AnchorInfo anchorInfo = (AnchorInfo) this.secondary;
        anchorInfo.parentStart = parentStart;
        anchorInfo.parentEnd = parentEnd;
        anchorInfo.childStart = viewStart;
        anchorInfo.childEnd = viewEnd;
        // Overwrites the shared AnchorInfo with a fixed flag set, discarding whatever
        // findViewInRange left in it.
        anchorInfo.flags = 24579;
        return anchorInfo.matches();
    }

    public void shiftRangeForInsert(int position, int count) {
        int[] data = (int[]) this.primary;
        // A position past the current array leaves both the array and the records untouched.
        if (data == null || position >= data.length) {
            return;
        }
        int end = position + count;
        // Grows the array so that index end exists before the shift.
        ensureCapacity(end);
        int[] current = (int[]) this.primary;
        // Example: with 11 slots, inserting at 2 with count 3 copies slots 2 to 7 into 5 to 10.
        // The old values in slots 8 to 10 fall off the end, and slots 2 to 4 become -1.
        System.arraycopy(current, position, current, end, (current.length - position) - count);
        Arrays.fill((int[]) this.primary, position, end, -1);
        List list = (ArrayList) this.secondary;
        if (list != null) {
            for (int index = list.size() - 1; index >= 0; index--) {
                AnimationRecord animationRecord = (AnimationRecord) ((ArrayList) this.secondary).get(index);
                int recordPosition = animationRecord.position;
                if (recordPosition >= position) {
                    // Records at or after the insert point move up by count, keeping them aligned
                    // with the shifted array.
                    animationRecord.position = recordPosition + count;
                }
            }
        }
    }

    public void shiftRangeForRemove(int position, int count) {
        int[] data = (int[]) this.primary;
        if (data == null || position >= data.length) {
            return;
        }
        int end = position + count;
        ensureCapacity(end);
        int[] current = (int[]) this.primary;
        // Example: removing count 3 at position 2 copies slots 5 onward down to slot 2, and the
        // last 3 slots become -1.
        System.arraycopy(current, end, current, position, (current.length - position) - count);
        int[] shifted = (int[]) this.primary;
        Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
        List list = (ArrayList) this.secondary;
        if (list != null) {
            // Walks backwards so that removing an entry does not shift entries not yet visited.
            for (int index = list.size() - 1; index >= 0; index--) {
                AnimationRecord animationRecord = (AnimationRecord) ((ArrayList) this.secondary).get(index);
                int recordPosition = animationRecord.position;
                if (recordPosition >= position) {
                    // Example: removing 3 at position 2 drops records at positions 2 to 4 and
                    // moves a record at 6 down to 3.
                    if (recordPosition < end) {
                        ((ArrayList) this.secondary).remove(index);
                    } else {
                        animationRecord.position = recordPosition - count;
                    }
                }
            }
        }
    }

    @Override // insets.WindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        boolean marginsChanged;
        int horizontalPadding;
        // Secondary holds the view's initial padding, so each pass adds insets to that base rather
        // than to padding already inset.
        ViewUtils.RelativePadding relativePadding = (ViewUtils.RelativePadding) this.secondary;
        int sidePadding = relativePadding.start;
        SheetHolder sheetHolder = (SheetHolder) this.primary;
        InsetsHolder holder = windowInsetsCompat.holder;
        Insets insets = holder.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        Insets gestureInsets = holder.getInsets(androidx.core.view.WindowInsetsCompat.Type.mandatorySystemGestures());
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetHolder.sheet;
        // The top system-bar inset is stored on the sheet behavior on every pass, whatever its
        // flags.
        bottomSheetBehavior.insetTop = insets.top;
        boolean isLayoutRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets) {
            bottomSheetBehavior.insetBottom = windowInsetsCompat.getBottomInset();
            paddingBottom = relativePadding.bottom + bottomSheetBehavior.insetBottom;
        }
        int endPadding = relativePadding.end;
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            if (isLayoutRtl) {
                // In RTL layouts the left edge is the end side. Example: in LTR with start 16, end
                // 8 and a right inset of 24, paddingRight becomes 24 + 8 = 32.
                horizontalPadding = endPadding;
            } else {
                horizontalPadding = sidePadding;
            }
            paddingLeft = horizontalPadding + insets.left;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            if (!isLayoutRtl) {
                sidePadding = endPadding;
            }
            paddingRight = insets.right + sidePadding;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Margins are written only when they differ from the inset, and setLayoutParams runs only
        // when at least one changed.
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != insets.left) {
            layoutParams.leftMargin = insets.left;
            marginsChanged = true;
        } else {
            marginsChanged = false;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && layoutParams.rightMargin != insets.right) {
            layoutParams.rightMargin = insets.right;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets && layoutParams.topMargin != insets.top) {
            layoutParams.topMargin = insets.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (sheetHolder.useGestureInsets) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // Peek height is recomputed only when the bottom inset or the gesture inset may have
        // changed it.
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets || sheetHolder.useGestureInsets) {
            bottomSheetBehavior.updatePeekHeight();
        }
        // The insets are returned unchanged, so they still reach other listeners.
        return windowInsetsCompat;
    }

    // Clears the given flag (4 = pre, 8 = post) and returns its info; the record is recycled once neither is left
    public RecyclerView.ItemAnimator.ItemHolderInfo consumeInfo(RecyclerView.ViewHolder viewHolder, int flag) {
        ArrayMap layoutHolderMap = (ArrayMap) this.primary;
        int index = layoutHolderMap.indexOfKey(viewHolder);
        if (index < 0) {
            return null;
        }
        InfoRecord infoRecord = (InfoRecord) layoutHolderMap.valueAt(index);
        if (infoRecord != null) {
            int flags = infoRecord.flags;
            // Only a set bit is consumed. Asking for info that was never stored, or was already
            // consumed, returns null.
            if ((flags & flag) != 0) {
                int remaining = flags & (~flag);
                infoRecord.flags = remaining;
                RecyclerView.ItemAnimator.ItemHolderInfo itemInfo;
                if (flag == 4) {
                    itemInfo = infoRecord.preInfo;
                } else if (flag == 8) {
                    itemInfo = infoRecord.postInfo;
                } else {
                    throw new IllegalArgumentException("Must provide flag PRE or POST");
                }
                // Mask 12 covers both bits 4 and 8. Example: flags 12 consumed with 8 leaves 4,
                // and the record stays. Consuming 4 next leaves 0, so the record is removed, wiped
                // and returned to the pool.
                if ((remaining & 12) == 0) {
                    layoutHolderMap.removeAt(index);
                    infoRecord.flags = 0;
                    infoRecord.preInfo = null;
                    infoRecord.postInfo = null;
                    InfoRecord.pool.release(infoRecord);
                }
                return itemInfo;
            }
        }
        return null;
    }

    public void clearPreFlag(RecyclerView.ViewHolder viewHolder) {
        InfoRecord infoRecord = (InfoRecord) ((ArrayMap) this.primary).getOrDefault(viewHolder, null);
        if (infoRecord == null) {
            return;
        }
        // Clears only bit 1. Bits 4 and 8, which consumeInfo reads, are untouched, and a holder
        // with no record is ignored.
        infoRecord.flags &= -2;
    }

    public final void removeInfo(RecyclerView.ViewHolder viewHolder) {
        ObjectSparseArray sparseArray = (ObjectSparseArray) this.secondary;
        // Scans from the end and stops at the first match, so only one entry for the holder is
        // marked.
        for (int index = sparseArray.size() - 1; index >= 0; index--) {
            if (viewHolder == sparseArray.valueAt(index)) {
                Object[] values = sparseArray.values;
                Object value = values[index];
                Object deleted = ObjectSparseArray.DELETED;
                if (value != deleted) {
                    // The slot is marked DELETED and garbage is set instead of shifting values, so
                    // the sparse array can compact later.
                    values[index] = deleted;
                    sparseArray.garbage = true;
                }
                break;
            }
        }
        // The record is wiped and returned to the pool, so nothing may keep using it after this
        // call.
        InfoRecord infoRecord = (InfoRecord) ((ArrayMap) this.primary).remove(viewHolder);
        if (infoRecord != null) {
            infoRecord.flags = 0;
            infoRecord.preInfo = null;
            infoRecord.postInfo = null;
            InfoRecord.pool.release(infoRecord);
        }
    }

    @Override
    public String toString() {
        int type = this.kind;
        // Kind 5 prints preferences and properties, kind 18 prints a StateBox, and every other
        // kind uses the default Object text.
        if (type != 5) {
            if (type != 18) {
                return super.toString();
            }
            String text = "[ ";
            if (this.primary != null) {
                int index = 0;
                // Prints the first nine StateBox values. With a null primary the result is "[ ]
                // null".
                while (index < 9) {
                    text = text + ((StateBox) this.primary).values[index] + " ";
                    index++;
                }
            }
            return text + "] " + this.primary;
        }
        StringBuilder builder = new StringBuilder("WovnSettingsBundle {\n\tsharedPreferences: ");
        builder.append(((SharedPreferences) this.primary).getAll());
        builder.append(",\n\twovnProperties: ");
        builder.append(this.secondary);
        builder.append("\n}");
        return builder.toString();
    }

    public void updateCardPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.secondary;
        // The shadow insets are stored, then added to the content padding. Example: a shadow of 4
        // and a left content padding of 10 give a left padding of 14.
        cardView.shadowBounds.set(left, top, right, bottom);
        Rect rect = cardView.contentPadding;
        CardView.setSuperPadding(cardView, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }
}
