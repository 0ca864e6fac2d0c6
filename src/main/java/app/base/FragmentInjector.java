/*
 * Hands a BaseWhatsAppLauncherFragment its DataSourceRepository through the fragment's setter; the
 * class has no state and cannot be instantiated.
 */
package app.base;

import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository;
import com.aldatra.sticker.maker.ai.art.generator.ui.common.base.BaseWhatsAppLauncherFragment;

/**
 * Sets the injected members of a BaseWhatsAppLauncherFragment.
 */
public final class FragmentInjector {
    private FragmentInjector() {
    }

    public static void injectDataSourceRepository(BaseWhatsAppLauncherFragment instance, DataSourceRepository dataSourceRepository) {
        instance.setDataSourceRepository(dataSourceRepository);
    }
}
