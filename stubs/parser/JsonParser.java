package parser;

// Compile-only stand-in for Jackson's JsonParser: nothing in the app reaches it.
import core.JsonToken;

public abstract class JsonParser {

    public JsonToken currentToken;

    public abstract String getText();

    public abstract int getNumberType();

    public abstract double getDoubleValue();

    public abstract JsonToken nextToken();

    public abstract String getCurrentName();

    public abstract Object getLocation();
}
