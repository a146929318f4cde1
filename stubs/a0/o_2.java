package a0;

// Compile-only stand-in for a posted navigation back-callback task: nothing in the app reaches it.
public final class o_2 implements Runnable {

    public o_2(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
