package app.catalog;

// Library role only: the event store's metrics report builder; the language fields are the SDK's.
public class LanguageCatalog {

    public Object droppedGroups = new java.util.ArrayList();

    public Object timeWindow;

    public Object storageMetrics;

    public Object reportName;
}
