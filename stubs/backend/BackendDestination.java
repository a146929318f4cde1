package backend;

// Compile-only stand-in for the CCT backend's destination: nothing in the app reaches it.
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.encoding.PayloadEncoding;

public class BackendDestination {

    public static final Set encodings = new HashSet(Arrays.asList(new PayloadEncoding("proto"), new PayloadEncoding("json")));

    public String endPoint;

    public String apiKey;
}
