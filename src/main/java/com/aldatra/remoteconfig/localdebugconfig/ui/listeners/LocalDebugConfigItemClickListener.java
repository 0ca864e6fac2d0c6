/*
 * Callback that receives the local debug config parameter whose item was clicked.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui.listeners;

import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam;

public interface LocalDebugConfigItemClickListener {

    void onLocalConfigItemClick(LocalDebugConfigParam localDebugConfigParam);
}
