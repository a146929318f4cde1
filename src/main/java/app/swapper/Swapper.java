/*
 * Translates the texts of a view tree, menus, adapters and web views in place and keeps per-view
 * state keyed by the view id from WovnViewManager. translateView walks a view and its children.
 * Each text attribute goes through applyTranslation, which asks translateText for the result and
 * hands it to a TextAction that writes it back. translateText keeps the original source of each
 * attribute apart from the last translation it assigned, so a view can be translated again into
 * another language. The constructor looks up optional support classes by reflection and may start
 * a background thread that keeps re-injecting the tracked web views.
 */
package app.swapper;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import io.selmelor.wovnapp.WebViewScripts;
import io.selmelor.wovnapp.WovnWebAppInterface;

import app.action.TextAction;
import app.layout.LayoutResourceStore;
import app.settings.ProjectSettings;
import app.text.TextNormalizer;
import app.translation.StringHelper;
import app.translation.Translator;
import app.translation.ViewIgnoreChecker;
import app.translation.WovnConfig;
import app.translation.WovnViewManager;
import app.util.StringFormatter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class Swapper {

    /**
     * Keys are the ids of web views that already have the WovnApp JavaScript interface. UpdateTask
     * walks these keys to re-inject each view.
     */
    public final ConcurrentHashMap<Integer, Boolean> injectedWebViews;

    /**
     * Screen name recorded for each view id by translateView. translateText and the text watchers
     * read it and fall back to DefaultScreen when there is none.
     */
    public final ConcurrentHashMap<Integer, String> viewScreens;

    public final ConcurrentHashMap viewSources;

    public final ConcurrentHashMap viewHints;

    public final ConcurrentHashMap menuScreens;

    /**
     * At most one watcher per TextView id, so repeated passes over the same view do not stack
     * listeners.
     */
    public final ConcurrentHashMap<Integer, TextChangeWatcher> textWatchers;

    /**
     * This and the next two fields are null when neither class name given to findClass can be
     * loaded. translateView checks for that before using them.
     */
    public final Class menuViewClass;

    public final Class textInputLayoutClass;

    public final Class navigationViewClass;

    /**
     * Ensures the background refresh thread is started at most once for this instance.
     */
    public boolean autoDetectStarted;

    /**
     * Starts the background re-injection thread at most once per instance, and only when
     * WovnConfig.translateOnTheFly is set.
     */
    private void triggerAutoDetectUpdate() {
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", "Swapper: triggerAutoDetectUpdate: Called");
        }
        // When the thread is already running or the feature is off, these branches only log at
        // debug level and never start a thread.
        if (autoDetectStarted) {
            if (WovnConfig.logLevel > 1) {
                return;
            }
            String message = "Swapper: triggerAutoDetectUpdate: triggerAutoDetectUpdate already triggered before.";
            LogInstrumentation.d("WOVN", message);
        } else if (!WovnConfig.translateOnTheFly) {
            if (WovnConfig.logLevel > 1) {
                return;
            }
            String message = "Swapper: triggerAutoDetectUpdate: enableAutoDetectUpdate: false: The feature has been turned off";
            LogInstrumentation.d("WOVN", message);
        } else {
            // The flag is set before the thread starts, so a second call made later takes the
            // first branch.
            autoDetectStarted = true;
            int refreshRateInMs = WovnConfig.translateOnTheFlyCheckIntervalMs;
            String message = StringFormatter.formatInt(refreshRateInMs, "Swapper: triggerAutoDetectUpdate: triggered! : refresh rate: every ", "ms");

            if (WovnConfig.logLevel <= 1) {
                LogInstrumentation.d("WOVN", message);
            }

            // UpdateTask with kind 0 runs an endless loop that posts web view refreshes to the UI
            // thread.
            Thread thread = new Thread(new UpdateTask(this, 0));

            thread.start();
        }
    }

    /**
     * Translates each String item of the adapter and returns a new adapter, or null when no item
     * changed, so the caller keeps the old one. Items that are not Strings make getSources return
     * an empty list, and an empty list always equals the empty result, which also gives null.
     */
    public final ArrayAdapter<?> translateAdapter(ArrayAdapter<?> generalAdapter, int layout, String lang, View view, int type) {
        ArrayList<String> originSources = getSources(generalAdapter);
        ArrayList<String> transformedSources = new ArrayList<>();

        int index = 0;
        for (int count = originSources.size(); index < count; ++index) {
            String source = originSources.get(index);
            // Each item gets its own attribute key built from its position, so the source and
            // translation of each row are stored separately under the same view id.
            String attributeName = StringHelper.appendInt(index, "item_");
            CharSequence translatedItem = this.translateText(lang, view, attributeName, source, type);
            transformedSources.add(translatedItem.toString());
        }

        // For example, items Yes and No translated to Sí and No differ, so a new adapter is built.
        // If every item comes back unchanged, null is returned.
        if (originSources.equals(transformedSources)) {
            return null;
        } else {
            // The layout recorded for the old adapter is carried over to the new one and falls
            // back to the given default. Pushing it again lets a later pass carry it forward once
            // more.
            Integer layoutObject = LayoutResourceStore.popLayoutResource(generalAdapter);
            Integer num = layoutObject != null ? layoutObject : layout;

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(generalAdapter.getContext(), num.intValue(), transformedSources);

            LayoutResourceStore.pushLayoutResource(arrayAdapter, num);

            return arrayAdapter;
        }
    }

    /**
     * Returns the text to show for one attribute of sourceObject and records it as the assigned
     * translation. It returns null only when currentText is null.
     */
    public final CharSequence translateText(String langCode, Object sourceObject, String attributeName, CharSequence currentText, int type) {
        if (currentText == null) {
            return null;
        } else {
            WovnViewManager wovnViewManager = WovnViewManager.INSTANCE;
            CharSequence currentSource = ViewsData.getData(
                    wovnViewManager.getId(sourceObject)
            ).sources.get(attributeName);

            // The stored source is reused only while the view still shows the text that was assigned to it
            boolean isAssignedText = false;

            if (currentSource != null) {
                CharSequence assignedText = ViewsData.getData(
                        wovnViewManager.getId(sourceObject)
                ).translations.get(attributeName);

                // Example: the first call with Hello stores Hello as the source, and Hola is
                // assigned. A later call that finds Hola still shown keeps Hello as the source. A
                // call that finds Bye, set by the app, takes Bye as the new source. Whitespace at
                // either end is ignored in this comparison.
                isAssignedText = assignedText != null && assignedText.toString().trim().equals(currentText.toString().trim());

                if (!isAssignedText && assignedText != null) {
                    String notFromWovn = "Swapper: getSource: currentText is not from WOVN\n\t src: " + currentSource + "\n\t obj: " + sourceObject + " - hashCode: " + sourceObject.hashCode() + "\n\t attributeName: " + attributeName + "\n\t currentText: '" + currentText.toString().trim() + "'\n\t assignedCharSequence: '" + assignedText.toString().trim() + "'";

                    if (WovnConfig.logLevel <= 1) {
                        LogInstrumentation.d("WOVN", notFromWovn);
                    }
                }
            }

            // This case also covers a stored source with no assigned translation, so the shown
            // text always becomes the source.
            if (!isAssignedText) {
                String newSourceMessage = "Swapper: getSource: obj: " + sourceObject + "; attributeName: " + attributeName + "; new source: " + currentText;

                if (WovnConfig.logLevel <= 1) {
                    LogInstrumentation.d("WOVN", newSourceMessage);
                }

                ViewsData.putSource(
                        wovnViewManager.getId(sourceObject),
                        attributeName,
                        currentText
                );
                currentSource = currentText;
            }

            String sourceScreenName = this.viewScreens.get(wovnViewManager.getId(sourceObject));

            if (sourceScreenName == null) {
                sourceScreenName = "DefaultScreen";
            }

            // The lookup uses the normalized source, while the fallback result below keeps the
            // source as it was stored.
            String normalizedSource = TextNormalizer.normalize(currentSource.toString());

            String translatedText = null;
            if (normalizedSource != null) {
                boolean regularMode;
                // type 1 to 5 selects regular mode and 6 the other mode. Any other value throws a
                // NullPointerException through throw null.
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        regularMode = true;
                        break;
                    case 6:
                        regularMode = false;
                        break;
                    default:
                        throw null;
                }

                translatedText = Translator.instance.translate(normalizedSource, langCode, sourceScreenName, regularMode);

            }

            // A translation equal to the normalized source counts as not found, so the stored
            // source is shown instead.
            boolean foundTranslation = translatedText != null && !translatedText.equals(normalizedSource);

            String translateMessage = "Swapper: translate: View: " + sourceObject + "\n\t\t attributeName: " + attributeName + "\n\t\t currentValue: " + currentText + "\n\t\t foundTranslation: " + foundTranslation + "\n\t\t src: " + currentSource + "\n\t\t dst: " + translatedText;

            if (WovnConfig.logLevel <= 0) {
                LogInstrumentation.v("WOVN", translateMessage);
            }

            CharSequence result;
            if (foundTranslation) {
                result = translatedText;
            } else {
                result = currentSource;
            }
            ViewData viewData = ViewsData.getData(WovnViewManager.INSTANCE.getId(sourceObject));
            if (result != null) {
                // Storing the result lets the next call recognise this text as one it assigned.
                viewData.translations.put(attributeName, result);
            }
            return result;
        }
    }

    /**
     * Recurses into submenus and translates every item title with type 3.
     */
    public final void translateMenu(Menu menu, String lang) {
        for (int index = 0; index < menu.size(); ++index) {
            MenuItem item = menu.getItem(index);
            String title = item.getTitle() == null ? null : item.getTitle().toString();
            // Kind 2 makes CharSequenceSetter write the MenuItem title.
            TextAction setter = new CharSequenceSetter(2, item);

            // An item with no title is skipped by applyTranslation, but its submenu is still
            // visited.
            this.applyTranslation(lang, item, "title", title, setter, 3);

            if (item.hasSubMenu()) {
                SubMenu subMenu = item.getSubMenu();
                this.translateMenu(subMenu, lang);
            }
        }

    }

    /**
     * Does nothing while view translation is disabled. Otherwise it installs the bridge object
     * once per view id and then runs the language change script on every call.
     */
    public final void injectWebView(WebView webView, String lang) {
        if (!WovnConfig.viewTranslationEnabled) {
            return;
        }

        WebSettings settings = webView.getSettings();
        // Both settings are enabled before the script is evaluated.
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        WovnViewManager wovnViewManager = WovnViewManager.INSTANCE;
        Integer wovnViewId = wovnViewManager.getViewId(webView);
        if (!this.injectedWebViews.containsKey(wovnViewId)) {
            this.injectedWebViews.put(wovnViewId, Boolean.TRUE);
            // Removing any existing WovnApp interface first leaves only the new object under that
            // name.
            webView.removeJavascriptInterface("WovnApp");
            WovnWebAppInterface webAppInterface = new WovnWebAppInterface(webView);
            webAppInterface.hide();
            webView.addJavascriptInterface(webAppInterface, "WovnApp");
        }

        // This runs outside the once-only block, so calls made by the refresh thread apply the
        // language again each time.
        String jsCode = WebViewScripts.changeLangScript(webView, lang);
        webView.evaluateJavascript(jsCode, null);
    }

    /**
     * Type 6 bypasses the ignore check; every other value honours it. The screen is recorded before
     * the early return for a plain View, so later lookups by view id find it. The view is
     * invalidated when any attribute or adapter was processed.
     */
    public final void translateView(String lang, View view, String screenName, int type) {
        if ((type != 6) && ViewIgnoreChecker.isViewOrAncestorIgnored(view, screenName)) {
            return;
        }
        this.viewScreens.put(WovnViewManager.INSTANCE.getViewId(view), screenName);
        if (view.getClass().equals(View.class)) {
            return;
        }

        boolean changed;

        // Only adapters that are ArrayAdapters can be rebuilt. Any other adapter is logged and
        // left in place.
        if (view instanceof AutoCompleteTextView) {
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view;
            ListAdapter listAdapter = autoCompleteTextView.getAdapter();

            if (!(listAdapter instanceof ArrayAdapter)) {
                if (WovnConfig.logLevel <= 3) {
                    LogInstrumentation.w("WOVN", "replaceAutoComplete failed - unable to cast to ArrayAdapter<?>");
                }

                changed = false;
            } else {
                ArrayAdapter<?> resultAdapter = this.translateAdapter((ArrayAdapter<?>) listAdapter, android.R.layout.simple_dropdown_item_1line, lang, autoCompleteTextView, type);
                if (resultAdapter != null) {
                    autoCompleteTextView.setAdapter(resultAdapter);
                    changed = true;

                } else {
                    changed = false;
                }

            }
        } else {
            changed = false;

        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Class menuView = this.menuViewClass;
            boolean groupChanged = false;

            // The labelled block lets the TextInputLayout and ListView cases skip the child walk
            // below with break.
            translateGroup:
            if (menuView == null || !menuView.isInstance(group)) {
                Class inputLayout = this.textInputLayoutClass;

                // When the class is null the comparison is false, and the group is treated as an
                // ordinary group.
                if (group.getClass().equals(inputLayout)) {
                    try {
                        Method getHint = inputLayout.getMethod("getHint");
                        Object hint = getHint.invoke(group);
                        if (hint instanceof CharSequence) {
                            String hintText = hint.toString();

                            TextInputHintTask translateAction = new TextInputHintTask(this, group);
                            groupChanged = this.applyTranslation(lang, group, "hint", hintText, translateAction, type);

                            // When the hint is a CharSequence, the layout's children are not
                            // walked. If reflection fails or the hint is of another type, control
                            // falls through to the checks below.
                            break translateGroup;
                        }
                    } catch (Exception exception) {
                        if (WovnConfig.logLevel <= 3) {
                            LogInstrumentation.w("WOVN", "Failed to translate TextInputLayout");

                        }
                    }
                }

                Class navigationView = this.navigationViewClass;

                // Header views are translated by reflection. Afterwards the group's regular
                // children are walked as well, because this case has no break.
                if (group.getClass().equals(navigationView)) {
                    try {
                        Method getHeaderCount = navigationView.getMethod("getHeaderCount");
                        Method getHeaderView = navigationView.getMethod("getHeaderView", int.class);

                        Object headerCount = getHeaderCount.invoke(group);
                        if (headerCount instanceof Integer) {
                            for (int i = 0; i < (Integer) headerCount; ++i) {
                                Object header = getHeaderView.invoke(group, i);
                                if (header instanceof View) {
                                    this.translateView(lang, (View) header, screenName, type);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        if (WovnConfig.logLevel <= 3) {
                            LogInstrumentation.w("WOVN", "Failed to translate NavigationView");

                        }
                    }
                }

                // A ListView with an ArrayAdapter is translated through its adapter, and its row
                // views are not walked.
                if (group instanceof ListView) {
                    ListView listView = (ListView) group;
                    ListAdapter listAdapter = listView.getAdapter();
                    if (listAdapter instanceof ArrayAdapter) {
                        ArrayAdapter<?> resultAdapter = this.translateAdapter((ArrayAdapter<?>) listAdapter, android.R.layout.simple_list_item_1, lang, listView, type);
                        if (resultAdapter != null) {
                            listView.setAdapter(resultAdapter);
                            groupChanged = true;
                        }
                        break translateGroup;
                    }

                }

                // Each child invalidates itself in its own call, so changes in children do not set
                // changed here.
                for (int i = 0; i < group.getChildCount(); ++i) {
                    View child = group.getChildAt(i);
                    if (child != null) {
                        this.translateView(lang, child, screenName, type);

                    }
                }
            }

            changed |= groupChanged;
        }

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            ProjectSettings projectSettings = WovnConfig.projectSettings;
            boolean htmlEnabled = projectSettings != null && projectSettings.htmlTranslationEnabled;
            boolean textChanged = false;

            // The current text of an EditText is left alone and gets no watcher. Its hint is still
            // translated below.
            if (!(textView instanceof EditText)) {
                if (textView.getText() != null) {
                    CharSequence currentText = textView.getText();
                    TextViewTranslation textTransform = new TextViewTranslation(htmlEnabled, textView, 0);
                    textChanged = this.applyTranslation(lang, textView, "text", currentText, textTransform, type);

                }

                WovnViewManager wovnViewManager = WovnViewManager.INSTANCE;
                int wovnViewId = wovnViewManager.getViewId(textView);

                String foundViewScreen = this.viewScreens.get(wovnViewId);

                // The screen name is taken from the entry recorded at the start of this method.
                if (this.textWatchers.get(wovnViewId) == null) {
                    TextChangeWatcher watcher = new TextChangeWatcher();
                    watcher.screenName = foundViewScreen == null ? "DefaultScreen" : foundViewScreen;
                    watcher.viewId = wovnViewId;
                    this.textWatchers.put(wovnViewManager.getViewId(textView), watcher);
                    textView.addTextChangedListener(watcher);
                }
            }

            // This applies to every TextView, including EditText.
            if (textView.getHint() != null) {
                TextViewTranslation hintTransform = new TextViewTranslation(htmlEnabled, textView, 1);
                textChanged |= this.applyTranslation(lang, textView, "hint", textView.getHint(), hintTransform, type);
            }

            // applyTranslation returns true whenever the text was non-null, so changed means an
            // attribute was processed, not that its value differed.
            changed |= textChanged;
        }

        // Switch is also a TextView on this platform, so its main text has already been handled
        // above. Its on and off texts are stored under separate attribute keys.
        if (view instanceof Switch) {
            Switch switchView = (Switch) view;
            if (switchView.getTextOff() != null) {
                changed |= this.applyTranslation(lang, switchView, "textOff", switchView.getTextOff().toString(), new CharSequenceSetter(0, switchView), type);
            }

            if (switchView.getTextOn() != null) {
                changed |= this.applyTranslation(lang, switchView, "textOn", switchView.getTextOn().toString(), new CharSequenceSetter(1, switchView), type);
            }
        }

        // ToggleButton is also a TextView, so these two labels come in addition to its main text
        // and hint.
        if (view instanceof ToggleButton) {
            ToggleButton toggleButton = (ToggleButton) view;
            if (toggleButton.getTextOff() != null) {
                changed |= this.applyTranslation(lang, toggleButton, "textOff", toggleButton.getTextOff().toString(), new ToggleTextSetter(toggleButton, 0), type);
            }

            if (toggleButton.getTextOn() != null) {
                changed |= this.applyTranslation(lang, toggleButton, "textOn", toggleButton.getTextOn().toString(), new ToggleTextSetter(toggleButton, 1), type);
            }
        }

        // Spinner is a ViewGroup on this platform, so the group branch above has already walked
        // its children. Only the adapter items are translated here.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;

            SpinnerAdapter spinnerAdapter = spinner.getAdapter();

            boolean replaced = false;
            if (!(spinnerAdapter instanceof ArrayAdapter)) {

                if (WovnConfig.logLevel <= 3) {
                    LogInstrumentation.w("WOVN", "replaceSpinner failed - unable to cast to ArrayAdapter<?>");

                }
            } else {
                ArrayAdapter<?> originAdapter = (ArrayAdapter<?>) spinnerAdapter;

                ArrayList<String> originSources = getSources(originAdapter);

                ArrayList<String> translatedSources = new ArrayList<>();

                for (int index = 0; index < originSources.size(); ++index) {
                    String source = originSources.get(index);

                    String attributeName = StringHelper.appendInt(index, "item_");

                    CharSequence translated = this.translateText(lang, spinner, attributeName, source, type);

                    translatedSources.add(translated.toString());

                }

                // This follows translateAdapter, but it also carries over the drop-down layout.
                if (!originSources.equals(translatedSources)) {
                    Integer resource = LayoutResourceStore.popLayoutResource(originAdapter);

                    if (resource == null) {
                        resource = android.R.layout.simple_spinner_item;
                    }

                    ArrayAdapter<String> resultAdapter = new ArrayAdapter<>(originAdapter.getContext(), resource.intValue(), translatedSources);

                    // The drop-down layout is looked up and removed by the old adapter's hash
                    // code. It falls back to simple_spinner_dropdown_item.
                    int adapterKey = spinnerAdapter.hashCode();
                    ConcurrentHashMap dropDownLayoutResources = LayoutResourceStore.dropDownLayoutResources;

                    Integer dropDownResource = (Integer) dropDownLayoutResources.get(adapterKey);

                    dropDownLayoutResources.remove(Integer.valueOf(adapterKey));

                    String dropDownMessage = "LayoutResources: popDropDownLayoutResource: adapter: " + spinnerAdapter + "; resource: " + dropDownResource;

                    if (WovnConfig.logLevel <= 0) {
                        LogInstrumentation.v("WOVN", dropDownMessage);

                    }

                    if (dropDownResource == null) {
                        dropDownResource = android.R.layout.simple_spinner_dropdown_item;

                    }

                    resultAdapter.setDropDownViewResource(dropDownResource);

                    spinner.setAdapter(resultAdapter);

                    // Both layouts are recorded for the new adapter, so a later pass can carry
                    // them over again.
                    LayoutResourceStore.pushLayoutResource(resultAdapter, resource);

                    LayoutResourceStore.pushDropDownLayoutResource(resultAdapter, dropDownResource);

                    replaced = true;

                }

            }

            changed |= replaced;
        }

        if (view instanceof WebView) {
            this.injectWebView((WebView) view, lang);

        }

        // Invalidation asks the view to redraw with the new values.
        if (changed) {
            view.invalidate();

        }
    }

    /**
     * Returns false without running the action when currentText is null. Otherwise it translates
     * the text, hands it to the action and returns true, even if the text did not change.
     */
    public final boolean applyTranslation(String lang, Object sourceObject, String attributeName, CharSequence currentText, TextAction action, int type) {
        if (currentText == null) {
            return false;
        } else {
            action.text = this.translateText(lang, sourceObject, attributeName, currentText, type);
            action.run();
            return true;

        }
    }

    /**
     * Drops the entries for one view id from the web view, screen, source and watcher maps and
     * from ViewsData. It does not remove a listener already added to the view.
     */
    public final void removeData(int wovnViewId) {
        this.injectedWebViews.remove(wovnViewId);
        this.viewScreens.remove(wovnViewId);
        this.viewSources.remove(wovnViewId);
        this.textWatchers.remove(wovnViewId);

        Integer id = wovnViewId;
        String message = "ViewsData: removeData: wovnViewId: " + id;
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", message);
        }
        ViewsData.dataById.remove(id);
    }

    public Swapper() {
        injectedWebViews = new ConcurrentHashMap<Integer, Boolean>();
        this.viewScreens = new ConcurrentHashMap<>();
        this.viewSources = new ConcurrentHashMap();
        this.viewHints = new ConcurrentHashMap();
        menuScreens = new ConcurrentHashMap();
        textWatchers = new ConcurrentHashMap<Integer, TextChangeWatcher>();
        autoDetectStarted = false;
        // Each lookup tries the androidx or material class name first and then the older support
        // library name.
        this.menuViewClass = findClass("MenuView", "androidx.appcompat.view.menu.MenuView", "android.support.v7.view.menu.MenuView");
        this.textInputLayoutClass = findClass("TextInputLayout", "com.google.android.material.textfield.TextInputLayout", "android.support.design.widget.TextInputLayout");
        this.navigationViewClass = findClass("NavigationView", "com.google.android.material.navigation.NavigationView", "android.support.design.widget.NavigationView");
        // This runs last, after every map exists, because the thread it may start reads
        // injectedWebViews.
        triggerAutoDetectUpdate();
    }

    /**
     * Loads firstClass, then fallbackClass, and returns null when neither can be found. Each
     * outcome is logged only at verbose level.
     */
    public static Class findClass(String name, String firstClass, String fallbackClass) {
        Class returnValue;

        String message;
        try {
            returnValue = Class.forName(firstClass);

            message = name + " as " + firstClass;
            if (WovnConfig.logLevel <= 0) {
                LogInstrumentation.v("WOVN", message);

            }
        } catch (ClassNotFoundException e) {
            try {
                returnValue = Class.forName(fallbackClass);
                message = name + " as " + fallbackClass;

                if (WovnConfig.logLevel <= 0) {
                    LogInstrumentation.v("WOVN", message);
                }
            } catch (ClassNotFoundException notFound) {
                returnValue = null;
                String errorMessage = "Unable to find " + name;
                if (WovnConfig.logLevel <= 0) {
                    LogInstrumentation.v("WOVN", errorMessage);

                }
            }
        }

        return returnValue;
    }

    /**
     * Returns all items of the adapter when every item is a String, and otherwise an empty list. A
     * null adapter also gives an empty list.
     */
    public static ArrayList<String> getSources(ArrayAdapter<?> generalAdapter) {
        ArrayList<String> sources = new ArrayList<>();
        if (generalAdapter == null) {
            return sources;

        }

        int index = 0;
        while (index < generalAdapter.getCount()) {

            Object item = generalAdapter.getItem(index);

            // Example: items A, B and 3 fail at the third item. The warning is logged, the list is
            // cleared and the loop ends, so callers see no items.
            if (item instanceof String) {

                sources.add((String) item);
                index++;

            } else {
                if (WovnConfig.logLevel <= 3) {
                    LogInstrumentation.w("WOVN", "ArrayAdapter has one more element which is not String");

                }

                sources.clear();
                break;
            }

        }

        String logString = "Swapper: getSources: generalAdapter: " + generalAdapter + "; sources: " + sources;
        if (WovnConfig.logLevel <= 1) {
            LogInstrumentation.d("WOVN", logString);
        }

        return sources;

    }
}
