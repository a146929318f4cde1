package signin;

// Compile-only stand-in for the sign-in activity's loader callbacks: nothing in the app reaches it.
public class ActivityHolder {

    public Object activity;
}
