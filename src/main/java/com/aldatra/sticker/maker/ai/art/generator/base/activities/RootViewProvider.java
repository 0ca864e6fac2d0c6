package com.aldatra.sticker.maker.ai.art.generator.base.activities;

import android.view.View;

/**
 * A screen whose bottom bar (or other root view) messages are anchored above.
 */
public interface RootViewProvider {
    View getRootView();
}
