/*
 * Binds a list of MenuItem groups, each with an optional list of child items, to an expandable
 * navigation list. Each group row uses one of two layouts, chosen by behaviorType: a user-info
 * layout with a Glide-loaded profile image and a button, or a common layout with icon, title,
 * disclosure triangle and an optional logging switch. Both the user-info button and the switch
 * check for an active network before acting. When offline they send a local NotConnectedToInternet
 * broadcast instead. Clicks and switch changes are reported to the Context passed to the
 * constructor, which must implement OnNavigationViewMenuItemButtonClickListener.
 */
package com.vallaria.tracrev.ui.navigationview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallaria.tracrev.R;
import com.vallaria.tracrev.activity.OnNavigationViewMenuItemButtonClickListener;
import com.vallaria.tracrev.config.AppConfig;
import com.vallaria.tracrev.treasuredata.TreasureDataHelper;
import com.vallaria.tracrev.util.IntentActions;
import com.vallaria.tracrev.util.LogUtil;

import io.selmelor.wovnapp.Wovn;

import java.util.List;

public class MenuItemListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = MenuItemListAdapter.class.getSimpleName();

    final Context mContext;
    /**
     * Group items in display order; a group's children field is null when it has no sub-items. The
     * constructor stores the caller's list by reference, so changes to it show on the next bind.
     */
    final List<MenuItem> mListMenuItem;
    final LayoutInflater inflater;

    /**
     * The constructor's Context cast to the listener type; it receives user-info clicks and
     * logging switch changes.
     */
    final OnNavigationViewMenuItemButtonClickListener mListener;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A null children list yields null here instead of an exception; childPosition itself is
        // not range-checked.
        List<MenuItem> children = mListMenuItem.get(groupPosition).children;
        if (children != null) {
            return children.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and group id is 0, and hasStableIds() returns false, so the list does not
        // use ids to track rows.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition,
                             int childPosition,
                             boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View view = null;
        // A recycled row is reused as is; only a fresh row is inflated. Passing parent with false
        // applies the parent's layout params without attaching the view.
        if (convertView == null) {
            // Convert XML to view (binary data)
            view = inflater.inflate(R.layout.nav_list_child_item, parent, false);
        } else {
            view = convertView;
        }

        // Binding SubMenuItem
        TextView textChild = view.findViewById(R.id.child_title);
        // Reads the same children list that getChildrenCount() sizes, so positions stay in range
        // while the list only asks for counted children.
        MenuItem menuChild = mListMenuItem.get(groupPosition).children.get(childPosition);
        textChild.setText(menuChild.title);

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero, so the group shows no sub-items.
        List<MenuItem> children = mListMenuItem.get(groupPosition).children;
        if (children != null) {
            return children.size();
        }
        return 0;
    }

    @Override
    public MenuItem getGroup(int groupPosition) {
        return mListMenuItem.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mListMenuItem.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View view = null;
        // Same reuse rule as child rows: inflate only when no recycled view is given.
        if (convertView == null) {
            // Convert XML to view (binary data)
            view = inflater.inflate(R.layout.nav_list_parent_item, parent, false);
        } else {
            view = convertView;
        }

        MenuItem menuItem = getGroup(groupPosition);

        View upperDivider = view.findViewById(R.id.upper_divider);
        // Set on every bind because rows are recycled; otherwise a reused row could keep a divider
        // from another group.
        upperDivider.setVisibility(menuItem.upperDivider ? View.VISIBLE : View.GONE);

        // Both layouts live in one row view, and each bind shows exactly one of them. A recycled
        // row that switches between USER_INFO_TOP and other types therefore always shows the right
        // layout.
        if (menuItem.behaviorType == MenuItem.BehaviorType.USER_INFO_TOP) {

            // Show "user_info_top" layout
            view.findViewById(R.id.nav_parent_common_layout).setVisibility(View.GONE);
            view.findViewById(R.id.nav_parent_userinfo_layout).setVisibility(View.VISIBLE);

            // Truncate a long title at its end.
            ((TextView) view.findViewById(R.id.user_title)).
                    setEllipsize(TextUtils.TruncateAt.END);

            getGroupUserInfoView(menuItem, view, isExpanded);
        } else {

            // Show "common" layout
            view.findViewById(R.id.nav_parent_common_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.nav_parent_userinfo_layout).setVisibility(View.GONE);

            getGroupCommonView(menuItem, view, isExpanded);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Get common view
     *
     * @param menuItem   Menu item
     * @param view       Group row view
     * @param isExpanded Expanded flag
     */
    private void getGroupCommonView(MenuItem menuItem, View view, boolean isExpanded) {

        // Icon image
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        // An iconResId of -1 marks an item without an icon. The view is hidden so it does not keep
        // a recycled row's image.
        if (menuItem.iconResId != -1) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(menuItem.iconResId);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        // Group title
        TextView parentTitle = view.findViewById(R.id.parent_title);
        // The per-item flag tells the Wovn library whether to leave this title untranslated.
        Wovn.setWovnIgnore(parentTitle, menuItem.ignoreTranslate);
        parentTitle.setText(menuItem.title);
        // VER_INFO rows align right and all other types align left. Both branches set gravity so
        // recycled rows are reset.
        if (menuItem.behaviorType == MenuItem.BehaviorType.VER_INFO) {
            parentTitle.setGravity(Gravity.RIGHT);
        } else {
            parentTitle.setGravity(Gravity.LEFT);
        }

        // Disclose triangle
        ImageView ivGroupIndicator = view.findViewById(R.id.ivGroupIndicator);
        // Only a null children list hides the triangle; an empty but non-null list still shows it.
        // Its selected state mirrors isExpanded.
        if (menuItem.children == null) {
            ivGroupIndicator.setVisibility(View.GONE);
        } else {
            ivGroupIndicator.setVisibility(View.VISIBLE);
            ivGroupIndicator.setSelected(isExpanded);
        }

        // Toggle switch
        SwitchCompat switchToggle = view.findViewById(R.id.switch_toggle);
        if (menuItem.behaviorType == MenuItem.BehaviorType.TOGGLE_SW) {
            switchToggle.setVisibility(View.VISIBLE);
            // The checked state comes from AppConfig's logging flag, not from the MenuItem.
            // A recycled row's old listener is cleared and the new one attached after
            // setChecked(), so this bind's own setChecked() reaches no listener.
            switchToggle.setOnCheckedChangeListener(null);
            switchToggle.setChecked(AppConfig.getInstance().isEnableLogging());
            switchToggle.setOnCheckedChangeListener((compoundButton, isChecked) -> handleCheckedChanged(compoundButton, isChecked));
        } else {
            switchToggle.setVisibility(View.GONE);
            // Other rows drop any listener left by a recycled switch row, so a hidden switch
            // reports nothing.
            switchToggle.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Get user information view
     *
     * @param menuItem   Menu item
     * @param view       Group row view
     * @param isExpanded Expanded flag
     */
    private void getGroupUserInfoView(MenuItem menuItem, View view, boolean isExpanded) {

        // User's image
        ImageView imageView = view.findViewById(R.id.user_image);
        String urlString = menuItem.urlString;
        // Null, or any string not starting with "http", such as a relative path, uses the bundled
        // default icon. Only values with that prefix are loaded by Glide with full disk caching.
        if (urlString == null || !urlString.startsWith("http")) {
            // Use default image
            Drawable loadedDrawable = ContextCompat.getDrawable(mContext, R.drawable.default_profile_icon);
            // Cancels any Glide request still targeting this recycled view, so a late remote image
            // cannot replace the default.
            Glide.with(mContext).clear(imageView);
            imageView.setImageDrawable(loadedDrawable);
        } else {
            // Load image from Server
            Glide.with(mContext).load(menuItem.urlString).diskCacheStrategy(
                    DiskCacheStrategy.ALL).into(imageView);
        }

        // User title
        TextView titleView = view.findViewById(R.id.user_title);
        // The user title is always excluded from translation, unlike common rows, which follow the
        // item's flag.
        Wovn.setWovnIgnore(titleView, true);
        titleView.setText(menuItem.title);

        // User information button
        Button userInfoButton = view.findViewById(R.id.nav_button_user_info);
        // Each bind replaces the button's listener. The lambda uses only the button and the
        // adapter's listener, so it stays valid when the row is recycled.
        userInfoButton.setOnClickListener(v -> {

            // Send to Treasure Data
            TreasureDataHelper.getInstance().addEvent(
                    "bs",
                    "tbs03d010",
                    "clickButton_user_info",
                    null,
                    null,
                    null,
                    null,
                    null
            );

            // Check connectivity
            boolean connected = false;
            // The click event above is sent to TreasureDataHelper even when offline. Any active
            // network with capabilities counts as connected; actual internet reachability is not
            // checked.
            ConnectivityManager cm = userInfoButton.getContext().getSystemService(ConnectivityManager.class);
            NetworkCapabilities activeNetwork = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (activeNetwork != null) {
                connected = true;
            }

            if (connected) {
                // Open edit user information page
                mListener.onUserInfoClick();
            }
            else {
                // Send broadcast message to display information to the user
                Intent intent = new Intent(IntentActions.NotConnectedToInternet);
                // LocalBroadcastManager delivers only to receivers registered within this app
                // process.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(userInfoButton.getContext()).sendBroadcast(intent);
            }
        });
    }

    /**
     * Forwards a switch change to the given adapter.
     *
     * @param adapter Adapter that handles the change
     * @param button  Changed button
     * @param checked Checked status
     */
    public static void dispatchCheckedChanged(MenuItemListAdapter adapter, CompoundButton button, boolean checked) {
        // Static entry point through which CheckedChangeDispatcher with kind 0 reaches the private
        // handler.
        adapter.handleCheckedChanged(button, checked);
    }

    /**
     * Handling on checked changed
     * @param compoundButton CompoundButton - checked button
     * @param checked boolean - checked status
     */
    private void handleCheckedChanged(CompoundButton compoundButton, boolean checked) {
        //Check if send button is clicked is on/off
        TreasureDataHelper helper = TreasureDataHelper.getInstance();
        // The action id is both the debug log text and, when online, the event's action sent to
        // TreasureDataHelper.
        String actionId = checked ?
                "clickButton_send_flag_on" :
                "clickButton_send_flag_off";
        LogUtil.d(TAG, actionId);

        boolean connected = false;
        // Same connectivity test as the user-info button: a non-null NetworkCapabilities for the
        // active network means online.
        ConnectivityManager cm = compoundButton.getContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities activeNetwork = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (activeNetwork != null) {
            connected = true;
        }

        // The listener call and the event are ordered by direction. Turning on notifies the
        // listener, then sends the event. Turning off sends clickButton_send_flag_off first, then
        // calls onCheckedChanged(false).
        if (connected) {
            //Make an action according to switch
            if (checked) {
                //Callback to activity listener
                mListener.onCheckedChanged(true);
            }
            //Send data to treasure data
            helper.addEvent(
                    "bs",
                    "tbs03d010",
                    actionId,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            if (!checked) {
                //Callback to activity listener
                mListener.onCheckedChanged(false);
            }
        } else {
            // Send broadcast message to display information to the user
            Intent intent = new Intent(IntentActions.NotConnectedToInternet);
            // When offline, neither the listener nor TreasureDataHelper is called; only the
            // broadcast goes out.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(compoundButton.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Constructor
     *
     * @param context      Context
     * @param listMenuItem Menu items
     */
    public MenuItemListAdapter(Context context, List<MenuItem> listMenuItem) {
        mContext = context;
        mListMenuItem = listMenuItem;
        // Inflater taken from the same context, used for both parent and child row layouts.
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Throws ClassCastException at construction if the context does not implement the listener
        // interface.
        mListener = (OnNavigationViewMenuItemButtonClickListener) context;
    }

}
