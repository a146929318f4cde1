/*
 * Declares WovnTranslateViewFunction, an interface with no members of its own.
 */
package io.selmelor.wovnapp;

public interface WovnTranslateViewFunction {
}
