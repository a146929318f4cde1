package padding;

import com.google.android.material.internal.ViewUtils;

public class PaddingConfig extends ViewUtils.RelativePadding {

    public PaddingConfig(int start, int top, int end, int bottom) {
        super(start, top, end, bottom);
    }
}
