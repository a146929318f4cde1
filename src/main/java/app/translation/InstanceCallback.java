/*
 * Single-method callback that receives a WovnInstance through onInstanceReady.
 */
package app.translation;

public interface InstanceCallback {
    void onInstanceReady(WovnInstance wovnInstance);
}
