/*
 * Turns a list of ReportedValue items into a JSON array string, with one object per item in list
 * order.
 */
package app.report;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes reported values as a JSON array: [{"value": "Hello", "path": "/android"}, ...].
 */
public final class ValueListSerializer {
    public final List list;

    public ValueListSerializer(List list) {
        this.list = list;
    }

    public String serialize() throws JSONException {
        JSONArray array = new JSONArray();
        for (Object item : list) {
            // Every element must be a ReportedValue; any other type throws ClassCastException.
            ReportedValue reportedValue = (ReportedValue) item;
            array.put(new JSONObject().put("value", reportedValue.value).put("path", reportedValue.path));
        }
        return array.toString();
    }
}
