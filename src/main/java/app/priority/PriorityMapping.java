package app.priority;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {

    public static int toValue(Priority priority) {
        return com.google.android.datatransport.runtime.util.PriorityMapping.toInt(priority);
    }
}
