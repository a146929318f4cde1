/*
 * Work that receives a WovnClient holding the ready instance and a screen name.
 */
package io.selmelor.wovnapp;

public interface WovnAsyncFunction {
  void run(WovnClient client);
}
