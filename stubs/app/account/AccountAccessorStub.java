package app.account;

// Compile-only stand-in for the Google API account accessor stub: nothing in the app reaches it.
public final class AccountAccessorStub {

    public static int stubId;
}
