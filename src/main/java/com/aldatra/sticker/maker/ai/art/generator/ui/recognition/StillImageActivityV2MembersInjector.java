/*
 * Writes the given repository straight into the activity's dataSourceRepository field, replacing
 * any earlier value without checks.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition;

import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository;

public abstract class StillImageActivityV2MembersInjector {
    public static void injectDataSourceRepository(StillImageActivityV2 instance, DataSourceRepository dataSourceRepository) {
        instance.dataSourceRepository = dataSourceRepository;
    }
}
