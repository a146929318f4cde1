package app.dispatch;

// Library role only: the font callback that DispatchTask kind 8 delivers to; the API client is the SDK's.
public class ProjectApi {

    public Object callback;
}
