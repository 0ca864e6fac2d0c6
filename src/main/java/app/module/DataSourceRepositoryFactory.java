package app.module;

import android.content.Context;

import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository;

/**
 * Provides the app's settings repository; every call gives a new repository over the one store.
 */
public final class DataSourceRepositoryFactory {
    private DataSourceRepositoryFactory() {
    }

    public static DataSourceRepository provideDataSourceRepository(Context context) {
        return new DataSourceRepository(context);
    }
}
