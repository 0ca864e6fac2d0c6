/*
 * Callback that receives a local debug config key and its new value.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui.listeners;

public interface LocalDebugConfigChangeListener {

    void onConfigChangeListener(String key, String value);
}
