/*
 * Base views that MainViewModel can post; its state starts at TYPE_NONE.
 */
package com.vallaria.tracrev.activity;

public enum BaseViewType {
    TYPE_NONE, SPLASH, WEBAPP, BILLING, WEBSITE
}
