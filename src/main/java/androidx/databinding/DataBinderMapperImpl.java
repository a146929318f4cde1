/*
 * Resolves data binding for a single layout. getDataBinder checks the layout id first and returns
 * null for any other layout. For the matching layout it requires the root view's tag to equal the
 * generated tag before building FragmentUnitSettingBindingImpl, and throws otherwise. getLayoutId
 * maps that tag back to the layout id, or to 0. Multi-root bindings and BR id names always yield
 * null.
 */
package androidx.databinding;

import android.view.View;

import com.vallaria.tracrev.R;
import com.vallaria.tracrev.databinding.FragmentUnitSettingBindingImpl;

/**
 * Maps the app's one data binding layout, fragment_unit_setting, to its binding class.
 * DataBindingUtil creates this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String UNIT_SETTING_TAG = "layout/fragment_unit_setting_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.fragment_unit_setting) {
            return null;
        }
        if (!UNIT_SETTING_TAG.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for fragment_unit_setting is invalid. Received: " + view.getTag());
        }
        return new FragmentUnitSettingBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return UNIT_SETTING_TAG.equals(tag) ? R.layout.fragment_unit_setting : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
