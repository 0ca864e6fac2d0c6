/*
 * Builds and wires the app's object graph as nested scopes: AppComponentImpl for app-wide objects,
 * ActivityRetainedComponentImpl beneath it, then ActivityComponentImpl and FragmentComponentImpl,
 * plus a ViewModelComponentImpl for view models. Each scope is reached only through its builder,
 * whose required setter must run before build(). Every child keeps references to its parents and
 * reads their provider fields directly, so the database, the repository and the managers are
 * created in the app scope and shared by all activities, fragments and view models. Bindings are
 * chosen by integer ids in switching providers whose get() constructs objects on demand.
 */
package app.di;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.base.FragmentInjector;
import app.home.HomeViewModelClassNameHolder;
import app.home.HomeViewModelKey;
import app.home.HomeViewModelNameHolder;
import app.main.MainActivityViewModelClassNameHolder;
import app.main.MainActivityViewModelKey;
import app.main.MainActivityViewModelNameHolder;
import app.module.DatabaseModule;
import app.module.DataSourceRepositoryFactory;
import app.module.DatabaseFactory;
import app.profile.ProfileViewModelClassNameHolder;
import app.profile.ProfileViewModelKey;
import app.profile.ProfileViewModelNameHolder;
import app.settings.SettingsViewModelClassNameHolder;
import app.settings.SettingsViewModelKey;
import app.settings.SettingsViewModelNameHolder;
import app.sticker.StickerPackRepository;
import app.sticker.StickerRepositoryImpl;

import com.aldatra.sticker.maker.ai.art.generator.StickerArtGenerationApplication;
import com.aldatra.sticker.maker.ai.art.generator.ads.IronSourceInitManager;
import com.aldatra.sticker.maker.ai.art.generator.base.activities.BaseActivity;
import com.aldatra.sticker.maker.ai.art.generator.base.activities.IronSourceInjector;
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository;
import com.aldatra.sticker.maker.ai.art.generator.data.db.StickerArtGenerationDatabase;
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetConfig;
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.BaseCutOutActivity;
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.BaseCutOutInjection;
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutActivity;
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutManager;
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutViewModel;
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutViewModelClassNameHolder;
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutViewModelKey;
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutViewModelNameHolder;
import com.aldatra.sticker.maker.ai.art.generator.ui.details.AssetSourceDetailsFragment;
import com.aldatra.sticker.maker.ai.art.generator.ui.details.AssetSourceDetailsFragmentInjector;
import com.aldatra.sticker.maker.ai.art.generator.ui.details.AssetSourceDetailsViewModel;
import com.aldatra.sticker.maker.ai.art.generator.ui.details.manager.AssetDetailsManager;
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragment;
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeViewModel;
import com.aldatra.sticker.maker.ai.art.generator.ui.home.manager.AssetStickerPackManager;
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity;
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivityViewModel;
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.PremiumPackFragment;
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.PremiumPackFragmentInjector;
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.PremiumPackViewModel;
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.manager.PremiumStickerPackManager;
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.model.PremiumStickerPack;
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFragment;
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileViewModel;
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.manager.ProfileManager;
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.StillImageActivity;
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.StillImageActivityV2;
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.StillImageActivityV2MembersInjector;
import com.aldatra.sticker.maker.ai.art.generator.ui.settings.SettingsFragment;
import com.aldatra.sticker.maker.ai.art.generator.ui.settings.SettingsViewModel;
import com.aldatra.sticker.maker.ai.art.generator.ui.start.StartActivity;
import com.aldatra.sticker.maker.ai.art.generator.ui.start.StartActivityMembersInjector;
import com.aldatra.sticker.maker.ai.art.generator.ui.start.StartActivityViewModel;
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerNameDialog;
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerNameDialogMembersInjector;
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerNameDialogViewModel;
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerPackFragment;
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerPackFragmentMembersInjector;
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerPackViewModel;
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.manager.StickerPackManager;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

/**
 * Dependency graph for the application, its activities, fragments and view models.
 */
public abstract class DaggerAppComponent {
  /**
   * Each call returns a separate builder, and each build() on it yields an independent graph. The
   * supplier in ComponentApplication calls this whenever it needs a component.
   */
  public static Builder builder() {
    return new Builder();
  }

    /**
     * Collects the modules for one AppComponent. Only the application module can be supplied from
     * outside, because there is no setter for the database module.
     */
    public static final class Builder {
        /**
         * Stays null until applicationModule() is called, and build() rejects it while null.
         */
        private ApplicationContextModule applicationModuleField;

        private DatabaseModule databaseModuleField;

        private Builder() {
        }

        /**
         * build() passes this field to Preconditions.checkBuilderRequirement, with its class, before
         * anything is constructed, so this setter has to be called first.
         */
        public Builder applicationModule(ApplicationContextModule applicationModule) {
            // A null argument fails here with a NullPointerException from checkNotNull, before
            // build() is ever reached.
            this.applicationModuleField = (ApplicationContextModule) Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public AppComponent build() {
            // If applicationModule() was never called, checkBuilderRequirement throws
            // IllegalStateException naming ApplicationContextModule, and no module or component is
            // created.
            Preconditions.checkBuilderRequirement(this.applicationModuleField, ApplicationContextModule.class);
            // No setter exists for this module, so every component gets its own default
            // DatabaseModule. The database binding receives that module as an argument.
            if (this.databaseModuleField == null) {
                this.databaseModuleField = new DatabaseModule();
            }
            // Each build() makes a new AppComponentImpl with its own providers, so two built
            // components never share a database or managers. A second build() on the same builder
            // reuses the DatabaseModule made by the first, because the field is no longer null by
            // then.
            return new AppComponentImpl(this.applicationModuleField, this.databaseModuleField);
        }
    }

    /**
     * Builds the activity-retained scope. The q9.g_2 module has to be given through a() before
     * build(), which checks it with Preconditions.checkBuilderRequirement.
     */
    private static final class ActivityRetainedComponentBuilder implements o9.b_2 {
        private final AppComponentImpl appComponentImpl;

        /**
         * Null until a() stores a non-null module; build() hands it on to
         * ActivityRetainedComponentImpl.
         */
        private q9.g_2 activityRetainedModuleField;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            // Throws IllegalStateException when a() has not been called, so a retained scope is
            // never made without its module.
            Preconditions.checkBuilderRequirement(this.activityRetainedModuleField, q9.g_2.class);
            return new ActivityRetainedComponentImpl(appComponentImpl, activityRetainedModuleField);
        }

        @Override
        public ActivityRetainedComponentBuilder a(q9.g_2 module) {
            this.activityRetainedModuleField = (q9.g_2) Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Builds the per-activity scope on top of an existing retained scope. The activity has to be
     * set through activity() before build().
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        /**
         * Both parent scopes are fixed at construction by ActivityRetainedComponentImpl.a(); only
         * the activity differs between builders.
         */
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private Activity activityField;

        private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activityField = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityInjectorBase build() {
            // Fails with IllegalStateException if activity() was not called. Each successful build
            // makes a new ActivityComponentImpl with its own assisted-factory provider, while the
            // app-wide providers stay shared through appComponentImpl.
            Preconditions.checkBuilderRequirement(this.activityField, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityField);
        }
    }

    /**
     * Builds one fragment scope under an existing activity scope; fragment() must supply a
     * non-null Fragment before build(). It carries all three parent components, so
     * FragmentComponentImpl can read app-wide providers and pass view model lookups to the
     * activity component.
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private Fragment fragmentField;

        private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragmentField = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentInjectorBase build() {
            // A missing fragment makes checkBuilderRequirement throw IllegalStateException;
            // otherwise each call builds a new FragmentComponentImpl.
            Preconditions.checkBuilderRequirement(this.fragmentField, Fragment.class);
            return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentField);
        }
    }

    /**
     * Builds one view model scope. Both the SavedStateHandle (set with b) and the ViewModelLifecycle
     * (set with a) are checked in build(). The two setters can be called in either order.
     */
    private static final class ViewModelComponentBuilder implements o9.d {
        /**
         * Created by ActivityComponentImpl.a() with that activity's app and retained scopes; the
         * view model scope gets no activity or fragment reference.
         */
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private SavedStateHandle handleField;

        private ViewModelLifecycle registryField;

        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder b(SavedStateHandle handle) {
            this.handleField = (SavedStateHandle) Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder a(ViewModelLifecycle registry) {
            this.registryField = (ViewModelLifecycle) Preconditions.checkNotNull(registry);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            // The checks run in this order, so if both setters were skipped the exception names
            // SavedStateHandle first.
            Preconditions.checkBuilderRequirement(this.handleField, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.registryField, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, handleField, registryField);
        }
    }

    /**
     * Application-wide component. Each binding is a Provider created once in initialize. Child scopes
     * reach these fields through appComponentImpl, so they all read the same provider objects.
     */
    private static final class AppComponentImpl extends AppComponent {
        /**
         * Self reference handed to each switching provider. Field initializers run before the
         * constructor body, so this is already set when the constructor calls initialize.
         */
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Kept so that the database binding (id 0) can pass it to DatabaseFactory.provideDatabase
         * when get() runs.
         */
        private final DatabaseModule databaseModule;

        /**
         * Source of the Context and the Application passed to every manager, repository and view
         * model built in this graph.
         */
        private final ApplicationContextModule applicationModule;

        private Provider databaseProvider;

        private Provider ironSourceProvider;

        private Provider assetRepositoryProvider;

        private Provider assetDetailsManagerProvider;

        private Provider premiumManagerProvider;

        private Provider stickerPackManagerProvider;

        private Provider cutOutManagerProvider;

        /**
         * Calling get() on this bare provider skips the DoubleCheck cache, because id 3 constructs
         * a new StickerRepositoryImpl on every call.
         */
        private Provider assetRepositoryFactory;

        private Provider profileManagerProvider;

        private Provider assetStickerPackManagerProvider;

        private AppComponentImpl(ApplicationContextModule applicationModuleParam,
                DatabaseModule databaseModuleParam) {
            this.databaseModule = databaseModuleParam;
            this.applicationModule = applicationModuleParam;

            initialize(applicationModuleParam, databaseModuleParam);

        }

        /**
         * Not backed by a provider field. Each call goes back to
         * DataSourceRepositoryFactory.provideDataSourceRepository with the application context, so
         * whether callers share a repository depends on that factory alone.
         */
        private DataSourceRepository createDataSourceRepository() {
            return DataSourceRepositoryFactory.provideDataSourceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
        }

        /**
         * Only wires providers; nothing is constructed here. AppSwitchingProvider reads the
         * provider fields when get() runs, not when it is created, so the order of these
         * assignments does not change which object a manager receives, provided get() is called
         * after the constructor returns.
         */
        private void initialize(final ApplicationContextModule applicationModuleParam,
                final DatabaseModule databaseModuleParam) {
            // DoubleCheck.provider builds the object on the first get() and returns that same
            // object afterwards, with locking so concurrent first calls still yield one instance.
            // Each binding here is therefore one object per AppComponentImpl.
            this.databaseProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 0));
            this.ironSourceProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 1));
            // assetRepositoryFactory keeps the bare provider for id 3, and assetRepositoryProvider
            // holds its DoubleCheck.provider wrapper. The managers read the wrapper, not this field.
            this.assetRepositoryProvider = DoubleCheck.provider(this.assetRepositoryFactory = new AppSwitchingProvider(appComponentImpl, 3));
            this.assetDetailsManagerProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 2));
            this.premiumManagerProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 4));
            this.stickerPackManagerProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 5));
            this.cutOutManagerProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 6));
            this.assetStickerPackManagerProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 7));
            this.profileManagerProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 8));
        }

        /**
         * Returns an empty ImmutableSet on every call, so this component contributes no entries.
         */
        @Override
        public Set a() {
            return ImmutableSet.of();
        }

        /**
         * The first call runs id 0 through its DoubleCheck wrapper and opens the database. Later
         * calls, including the one made while building the repository, return the same instance.
         */
        @Override
        public StickerArtGenerationDatabase database() {
            return (StickerArtGenerationDatabase) databaseProvider.get();
        }

        /**
         * The body is empty, so the call from ComponentApplication.inject() reaches here but sets
         * nothing on the application.
         */
        @Override
        public void inject(StickerArtGenerationApplication stickerArtGenerationApplication) {
        }

        /**
         * Returns a new ActivityRetainedComponentBuilder each time; the caller must call a() on it
         * before build().
         */
        @Override
        public o9.b_2 d() {
            return new ActivityRetainedComponentBuilder(appComponentImpl);
        }

        /**
         * Creates the application-wide binding selected by {@code id}.
         */
        private static final class AppSwitchingProvider implements Provider {
            /**
             * Back reference used at get() time to read the application module and the
             * DoubleCheck-wrapped provider fields.
             */
            private final AppComponentImpl appComponentImpl;

            /**
             * These values must equal the ids passed in initialize. Ids 2 and 3 are declared out
             * of order: 3 is the repository and 2 is the details manager.
             */
            private static final int DATABASE_PROVIDER = 0;
            private static final int IRON_SOURCE_PROVIDER = 1;
            private static final int ASSET_REPOSITORY_PROVIDER = 3;
            private static final int ASSET_DETAILS_MANAGER_PROVIDER = 2;
            private static final int PREMIUM_MANAGER_PROVIDER = 4;
            private static final int STICKER_PACK_MANAGER_PROVIDER = 5;
            private static final int CUTOUT_MANAGER_PROVIDER = 6;
            private static final int PROFILE_MANAGER_PROVIDER = 8;
            private static final int ASSET_STICKER_PACK_MANAGER_PROVIDER = 7;
            private final int id;

            AppSwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {

                // Every call constructs a new object for the chosen id; only the DoubleCheck
                // wrappers in initialize make these one instance per component. For example, the
                // first stickerPackManagerProvider.get() runs id 5, which asks the wrapper for id
                // 3, which asks the wrapper for id 0, so the database, the repository and the
                // manager are created in that order.
                switch(id) {
                    // Only this binding receives the database module, alongside the value from
                    // ApplicationContextModule_ProvideContextFactory.provideContext.
                    case DATABASE_PROVIDER: return
                            DatabaseFactory.provideDatabase(appComponentImpl.databaseModule,
                                    ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

                    case IRON_SOURCE_PROVIDER: return new IronSourceInitManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

                    // Takes the repository from the cached wrapper, so this manager and the
                    // sticker pack, cut-out, asset sticker pack and profile managers all hold the
                    // same StickerRepositoryImpl.
                    case ASSET_DETAILS_MANAGER_PROVIDER: return new AssetDetailsManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), (StickerPackRepository) appComponentImpl.assetRepositoryProvider.get());

                    // The repository and database() both read databaseProvider, so the repository
                    // works on the same database object that the component exposes.
                    case ASSET_REPOSITORY_PROVIDER: return new StickerRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), (StickerArtGenerationDatabase) appComponentImpl.databaseProvider.get());

                    case PREMIUM_MANAGER_PROVIDER: return new PremiumStickerPackManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

                    case STICKER_PACK_MANAGER_PROVIDER: return new StickerPackManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), (StickerPackRepository) appComponentImpl.assetRepositoryProvider.get());

                    case CUTOUT_MANAGER_PROVIDER: return new CutOutManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), (StickerPackRepository) appComponentImpl.assetRepositoryProvider.get());

                    case ASSET_STICKER_PACK_MANAGER_PROVIDER: return new AssetStickerPackManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), (StickerPackRepository) appComponentImpl.assetRepositoryProvider.get());

                    case PROFILE_MANAGER_PROVIDER: return new ProfileManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), (StickerPackRepository) appComponentImpl.assetRepositoryProvider.get());

                    // An id outside 0 to 8 is not caught at construction. It throws an
                    // AssertionError carrying the id on the first get().
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity-retained scope. Its only binding is ActivityRetainedLifecycle, fetched through one
     * provider wrapped by DoubleCheck.provider in initialize.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        /**
         * Parent app scope, passed on to every activity component built from this retained scope.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Set by its field initializer before the constructor body runs, so initialize hands the
         * switching provider this object rather than null.
         */
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        private Provider lifecycleHolderProvider;

        private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
                q9.g_2 activityRetainedModuleParam) {
            this.appComponentImpl = appComponentImpl;

            initialize(activityRetainedModuleParam);

        }

        private void initialize(final q9.g_2 activityRetainedModuleParam) {
            this.lifecycleHolderProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
        }

        /**
         * Because of the DoubleCheck wrapper, repeated calls return one ActivityRetainedLifecycle
         * for this retained component; a different retained component gets its own.
         */
        @Override
        public ActivityRetainedLifecycle b() {
            return (ActivityRetainedLifecycle) lifecycleHolderProvider.get();
        }

        /**
         * Each call gives a new builder. All activity components made from it share this retained
         * component and, through it, the app scope.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder a() {
            return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        /**
         * Switching provider with a single binding. Id 0 is the only accepted value, and any other
         * id throws AssertionError when get() runs.
         */
        private static final class ActivityRetainedSwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private static final int LIFECYCLE_HOLDER_PROVIDER = 0;
            private final int id;

            ActivityRetainedSwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {

                switch(id) {
                    // The value comes from provideActivityRetainedLifecycle() alone. Nothing from either
                    // component is passed in.
                    case LIFECYCLE_HOLDER_PROVIDER: return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * View model scope made by ViewModelComponentBuilder. It exposes two maps: one from view model
     * name constants to providers, and one that is always empty.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelComponentImpl viewModelComponentImpl = this;

        /**
         * Unlike the app-scope fields, these providers are stored without DoubleCheck or
         * SingleCheck, so each get() constructs a new view model.
         */
        private Provider cutOutViewModelProvider;

        private Provider homeViewModelProvider;

        private Provider mainActivityViewModelProvider;

        private Provider profileViewModelProvider;

        private Provider settingsViewModelProvider;

        private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle handleParam,
                ViewModelLifecycle registryParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

            initialize(handleParam, registryParam);

        }

        private void initialize(final SavedStateHandle handleParam, final ViewModelLifecycle registryParam) {
            this.cutOutViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            this.homeViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            this.mainActivityViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            this.profileViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            this.settingsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
        }

        /**
         * Builds a new ImmutableMap on each call, pairing each name constant with its provider.
         * ImmutableMap.of rejects duplicate keys with IllegalArgumentException, so the five name
         * constants must all differ.
         */
        @Override
        public Map a() {
            return ImmutableMap.of(CutOutViewModelNameHolder.CUT_OUT_VIEW_MODEL_NAME, cutOutViewModelProvider, HomeViewModelNameHolder.HOME_VIEW_MODEL_NAME, homeViewModelProvider, MainActivityViewModelNameHolder.MAIN_ACTIVITY_VIEW_MODEL_NAME, mainActivityViewModelProvider, ProfileViewModelNameHolder.PROFILE_VIEW_MODEL_NAME, profileViewModelProvider, SettingsViewModelNameHolder.SETTINGS_VIEW_MODEL_NAME, settingsViewModelProvider);
        }

        /**
         * Returns an empty map on every call.
         */
        @Override
        public Map b() {
            return ImmutableMap.of();
        }

        /**
         * Constructs the view model for its id on each get(). It takes managers from the app
         * scope's cached providers, so view models share them.
         */
        private static final class ViewModelSwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ViewModelComponentImpl viewModelComponentImpl;

            private static final int CUT_OUT_VIEW_MODEL_PROVIDER = 0;
            private static final int HOME_VIEW_MODEL_PROVIDER = 1;
            private static final int MAIN_ACTIVITY_VIEW_MODEL_PROVIDER = 2;
            private static final int PROFILE_VIEW_MODEL_PROVIDER = 3;
            private static final int SETTINGS_VIEW_MODEL_PROVIDER = 4;
            private final int id;

            ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {

                switch(id) {
                    // View models receive the Application through provideApplication, while the
                    // managers they use were built with provideContext. createDataSourceRepository
                    // is called again for each view model that needs a repository.
                    case CUT_OUT_VIEW_MODEL_PROVIDER: return new CutOutViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), (CutOutManager) appComponentImpl.cutOutManagerProvider.get(), appComponentImpl.createDataSourceRepository());

                    case HOME_VIEW_MODEL_PROVIDER: return new HomeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), (AssetStickerPackManager) appComponentImpl.assetStickerPackManagerProvider.get());

                    case MAIN_ACTIVITY_VIEW_MODEL_PROVIDER: return new MainActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), appComponentImpl.createDataSourceRepository());

                    // All three managers come from app-wide wrappers, so a ProfileViewModel and a
                    // HomeViewModel built in any activity receive the same
                    // AssetStickerPackManager.
                    case PROFILE_VIEW_MODEL_PROVIDER: return new ProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), (ProfileManager) appComponentImpl.profileManagerProvider.get(), (PremiumStickerPackManager) appComponentImpl.premiumManagerProvider.get(), (AssetStickerPackManager) appComponentImpl.assetStickerPackManagerProvider.get());

                    case SETTINGS_VIEW_MODEL_PROVIDER: return new SettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), appComponentImpl.createDataSourceRepository());

                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component built by ActivityComponentBuilder. Its inject methods set fields on
     * activities from the app scope, it hands out fragment builders, and a() supplies the view
     * model keys together with a view model builder.
     */
    private static final class ActivityComponentImpl extends ActivityInjectorBase {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl = this;

        /**
         * Set in initialize to a SingleCheck wrapper, so one activity component hands the same
         * StartActivityViewModel.AssistedFactory to every StartActivity it injects.
         */
        private Provider startActivityViewModelFactoryProvider;

        private ActivityComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

            initialize(activityParam);

        }

        private void initialize(final Activity activityParam) {
            // The assisted factory provider is wrapped by SingleCheck.provider. The factory it yields builds a
            // new StartActivityViewModel on each create call.
            this.startActivityViewModelFactoryProvider = SingleCheck.provider(new ActivitySwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 0));
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainMembers(mainActivity);
        }

        @Override
        public void inject(StillImageActivityV2 stillImageActivityV2) {
            injectStillMembers(stillImageActivityV2);
        }

        /**
         * Delegates to injectStartMembers, which sets both the assisted factory and the
         * IronSourceInitManager.
         */
        @Override
        public void injectActivity(StartActivity startActivity) {
            injectStartMembers(startActivity);
        }

        @Override
        public void injectBaseCutOutActivity(BaseCutOutActivity baseCutOutActivity) {
            injectBaseCutOutMembers(baseCutOutActivity);
        }

        @Override
        public void injectCutOutActivity(CutOutActivity cutOutActivity) {
            injectCutOutMembers(cutOutActivity);
        }

        @Override
        public void inject(StillImageActivity stillImageActivity) {
        }

        @Override
        public void inject(BaseActivity baseActivity) {
            injectBaseActivityMembers(baseActivity);
        }

        /**
         * Passes the class-name key map and a new ViewModelComponentBuilder to p9.b_2.a. The
         * builder is tied to this activity's retained scope, so view models made through it share
         * the app-wide managers.
         */
        @Override
        public p9.a_2.c a() {
            return p9.b_2.a(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }

        /**
         * Returns a new FragmentComponentBuilder on each call. It carries this activity component,
         * so the fragment can pass a() back here.
         */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder i() {
            return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
        }

        /**
         * Rebuilt on every call. Keys come from the class-name holders and values from each key's
         * provide(); a duplicate key would make ImmutableMap.of throw IllegalArgumentException.
         */
        public Map getViewModelKeys() {
            return ImmutableMap.of(CutOutViewModelClassNameHolder.CUT_OUT_VIEW_MODEL_CLASS, CutOutViewModelKey.provide(), HomeViewModelClassNameHolder.HOME_VIEW_MODEL_CLASS, HomeViewModelKey.provide(), MainActivityViewModelClassNameHolder.MAIN_ACTIVITY_VIEW_MODEL_CLASS, MainActivityViewModelKey.provide(), ProfileViewModelClassNameHolder.PROFILE_VIEW_MODEL_CLASS, ProfileViewModelKey.provide(), SettingsViewModelClassNameHolder.SETTINGS_VIEW_MODEL_CLASS, SettingsViewModelKey.provide());
        }

        private StillImageActivityV2 injectStillMembers(StillImageActivityV2 instance) {
            // The repository comes from createDataSourceRepository at injection time, so each
            // injection makes a new factory call.
            StillImageActivityV2MembersInjector.injectDataSourceRepository(instance, appComponentImpl.createDataSourceRepository());
            return instance;
        }

        private StartActivity injectStartMembers(StartActivity instance) {
            // The factory comes from this activity scope's SingleCheck wrapper. The
            // IronSourceInitManager comes from the app scope's DoubleCheck wrapper and is the same
            // object for every activity.
            StartActivityMembersInjector.injectViewModelFactory(instance, (StartActivityViewModel.AssistedFactory) startActivityViewModelFactoryProvider.get());
            StartActivityMembersInjector.injectIronSourceInitManager(instance, (IronSourceInitManager) appComponentImpl.ironSourceProvider.get());
            return instance;
        }

        private MainActivity injectMainMembers(MainActivity instance) {
            // MainActivity and BaseActivity are both filled through IronSourceInjector and receive
            // the one app-wide IronSourceInitManager.
            IronSourceInjector.injectIronSourceInitManager(instance, (IronSourceInitManager) appComponentImpl.ironSourceProvider.get());
            return instance;
        }

        private CutOutActivity injectCutOutMembers(CutOutActivity instance) {
            // CutOutActivity and BaseCutOutActivity use the same helper and receive the same
            // app-wide IronSourceInitManager instance.
            BaseCutOutInjection.injectIronSourceInitManager(instance, (IronSourceInitManager) appComponentImpl.ironSourceProvider.get());
            return instance;
        }

        private BaseCutOutActivity injectBaseCutOutMembers(BaseCutOutActivity instance) {
            BaseCutOutInjection.injectIronSourceInitManager(instance, (IronSourceInitManager) appComponentImpl.ironSourceProvider.get());
            return instance;
        }

        private BaseActivity injectBaseActivityMembers(BaseActivity instance) {
            IronSourceInjector.injectIronSourceInitManager(instance, (IronSourceInitManager) appComponentImpl.ironSourceProvider.get());
            return instance;
        }

        /**
         * Only id 0 exists. get() returns a new assisted-factory object each time, and the
         * SingleCheck wrapper in initialize keeps the first one.
         */
        private static final class ActivitySwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ActivityComponentImpl activityComponentImpl;

            private static final int START_ACTIVITY_VIEW_MODEL_ASSISTED_FACTORY_PROVIDER = 0;
            private final int id;

            ActivitySwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ActivityComponentImpl activityComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.activityComponentImpl = activityComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {

                switch(id) {
                    case START_ACTIVITY_VIEW_MODEL_ASSISTED_FACTORY_PROVIDER: return new StartActivityViewModel.AssistedFactory() {
                      @Override
                      public StartActivityViewModel create(Uri uri) {
                        // Each create call builds a new StartActivityViewModel from the given Uri,
                        // the Application and a fresh createDataSourceRepository call. The factory
                        // keeps no state apart from the app scope reference.
                        return new StartActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), appComponentImpl.createDataSourceRepository(), uri);
                      }
                    };

                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-fragment component. Its inject methods set a data source repository, an assisted view
     * model factory, or both, and view model lookup through a() is passed to the parent activity
     * component.
     */
    private static final class FragmentComponentImpl extends FragmentInjectorBase {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private final FragmentComponentImpl fragmentComponentImpl = this;

        /**
         * The four factory providers hold SingleCheck wrappers, so every fragment injected through
         * one fragment component gets the same factory object for its type.
         */
        private Provider assetSourceDetailsViewModelFactoryProvider;

        private Provider premiumPackViewModelFactoryProvider;

        private Provider stickerNameDialogViewModelFactoryProvider;

        private Provider stickerPackViewModelFactoryProvider;

        private FragmentComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;

            initialize(fragmentParam);

        }

        /**
         * Ids 0 to 3 must match the constants in FragmentSwitchingProvider. Each provider is
         * wrapped by SingleCheck.provider.
         */
        private void initialize(final Fragment fragmentParam) {
            this.assetSourceDetailsViewModelFactoryProvider = SingleCheck.provider(new FragmentSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 0));
            this.premiumPackViewModelFactoryProvider = SingleCheck.provider(new FragmentSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 1));
            this.stickerNameDialogViewModelFactoryProvider = SingleCheck.provider(new FragmentSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 2));
            this.stickerPackViewModelFactoryProvider = SingleCheck.provider(new FragmentSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 3));
        }

        @Override
        public void inject(StickerPackFragment stickerPackFragment) {
            injectStickerPackFragment(stickerPackFragment);
        }

        @Override
        public void inject(PremiumPackFragment premiumPackFragment) {
            injectPremiumPackFragment(premiumPackFragment);
        }

        @Override
        public void inject(ProfileFragment profileFragment) {
            injectProfileFragment(profileFragment);
        }

        @Override
        public void inject(SettingsFragment settingsFragment) {
        }

        @Override
        public void inject(AssetSourceDetailsFragment assetSourceDetailsFragment) {
            injectAssetSourceDetailsFragment(assetSourceDetailsFragment);
        }

        @Override
        public void inject(StickerNameDialog stickerNameDialog) {
            injectStickerNameDialog(stickerNameDialog);
        }

        @Override
        public void inject(HomeFragment homeFragment) {
            injectHomeFragment(homeFragment);
        }

        /**
         * Delegates to the activity component, so a fragment gets the same key map and a new
         * ViewModelComponentBuilder tied to the activity's retained scope.
         */
        @Override
        public p9.a_2.c a() {
            return activityComponentImpl.a();
        }

        private PremiumPackFragment injectPremiumPackFragment(PremiumPackFragment instance) {
            // Only the factory is set for this fragment; no data source repository is injected.
            PremiumPackFragmentInjector.injectViewModelFactory(instance, (PremiumPackViewModel.AssistedFactory) premiumPackViewModelFactoryProvider.get());
            return instance;
        }

        private StickerNameDialog injectStickerNameDialog(StickerNameDialog instance) {
            StickerNameDialogMembersInjector.injectViewModelFactory(instance, (StickerNameDialogViewModel.AssistedFactory) stickerNameDialogViewModelFactoryProvider.get());
            return instance;
        }

        private StickerPackFragment injectStickerPackFragment(StickerPackFragment instance) {
            // Sets two separate fields: the repository from a fresh createDataSourceRepository
            // call, and the factory cached for this fragment component.
            FragmentInjector.injectDataSourceRepository(instance, appComponentImpl.createDataSourceRepository());
            StickerPackFragmentMembersInjector.injectViewModelFactory(instance, (StickerPackViewModel.AssistedFactory) stickerPackViewModelFactoryProvider.get());
            return instance;
        }

        private HomeFragment injectHomeFragment(HomeFragment instance) {
            FragmentInjector.injectDataSourceRepository(instance, appComponentImpl.createDataSourceRepository());
            return instance;
        }

        private ProfileFragment injectProfileFragment(ProfileFragment instance) {
            FragmentInjector.injectDataSourceRepository(instance, appComponentImpl.createDataSourceRepository());
            return instance;
        }

        private AssetSourceDetailsFragment injectAssetSourceDetailsFragment(AssetSourceDetailsFragment instance) {
            FragmentInjector.injectDataSourceRepository(instance, appComponentImpl.createDataSourceRepository());
            AssetSourceDetailsFragmentInjector.injectViewModelFactory(instance, (AssetSourceDetailsViewModel.AssistedFactory) assetSourceDetailsViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Builds the assisted factories for ids 0 to 3. Each factory defers view model creation to
         * create() and fetches the manager it needs from the app scope at that moment.
         */
        private static final class FragmentSwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ActivityComponentImpl activityComponentImpl;

            private final FragmentComponentImpl fragmentComponentImpl;

            private static final int ASSET_SOURCE_DETAILS_VIEW_MODEL_ASSISTED_FACTORY_PROVIDER = 0;
            private static final int PREMIUM_PACK_VIEW_MODEL_ASSISTED_FACTORY_PROVIDER = 1;
            private static final int STICKER_NAME_DIALOG_VIEW_MODEL_ASSISTED_FACTORY_PROVIDER = 2;
            private static final int STICKER_PACK_VIEW_MODEL_ASSISTED_FACTORY_PROVIDER = 3;
            private final int id;

            FragmentSwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ActivityComponentImpl activityComponentImpl,
                    FragmentComponentImpl fragmentComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.activityComponentImpl = activityComponentImpl;
                this.fragmentComponentImpl = fragmentComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {

                switch(id) {
                    case ASSET_SOURCE_DETAILS_VIEW_MODEL_ASSISTED_FACTORY_PROVIDER: return new AssetSourceDetailsViewModel.AssistedFactory() {
                      @Override
                      public AssetSourceDetailsViewModel create(AssetConfig config) {
                        // Each create call makes a new AssetSourceDetailsViewModel for the given
                        // AssetConfig, using the one app-wide AssetDetailsManager.
                        return new AssetSourceDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), (AssetDetailsManager) appComponentImpl.assetDetailsManagerProvider.get(), config);
                      }
                    };

                    case PREMIUM_PACK_VIEW_MODEL_ASSISTED_FACTORY_PROVIDER: return new PremiumPackViewModel.AssistedFactory() {
                      @Override
                      public PremiumPackViewModel create(PremiumStickerPack pack) {
                        return new PremiumPackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), (PremiumStickerPackManager) appComponentImpl.premiumManagerProvider.get(), pack);
                      }
                    };

                    case STICKER_NAME_DIALOG_VIEW_MODEL_ASSISTED_FACTORY_PROVIDER: return new StickerNameDialogViewModel.AssistedFactory() {
                      @Override
                      public StickerNameDialogViewModel create(String name) {
                        // StickerNameDialogViewModel and StickerPackViewModel both take their
                        // manager from stickerPackManagerProvider, so a naming dialog and a pack
                        // screen share one StickerPackManager.
                        return new StickerNameDialogViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), (StickerPackManager) appComponentImpl.stickerPackManagerProvider.get(), name);
                      }
                    };

                    case STICKER_PACK_VIEW_MODEL_ASSISTED_FACTORY_PROVIDER: return new StickerPackViewModel.AssistedFactory() {
                      @Override
                      public StickerPackViewModel create(String name) {
                        return new StickerPackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), (StickerPackManager) appComponentImpl.stickerPackManagerProvider.get(), name);
                      }
                    };

                    // An unknown id, for example 4, throws AssertionError(4) when get() runs, not
                    // when the provider is constructed.
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
