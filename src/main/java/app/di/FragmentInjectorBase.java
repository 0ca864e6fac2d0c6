/*
 * Declares the fragment-level component type. It joins the per-fragment injector interfaces with
 * Hilt's FragmentComponent and GeneratedComponent, so one component object can inject all seven
 * listed types. FragmentComponentImpl in DaggerAppComponent implements the methods, and the class
 * itself has no body.
 */
package app.di;

import app.asset.args.AssetSourceDetailsFragmentGeneratedInjector;
import app.home.HomeFragmentGeneratedInjector;
import app.premium.PremiumPackFragmentGeneratedInjector;
import app.profile.ProfileFragmentGeneratedInjector;
import app.settings.SettingsFragmentGeneratedInjector;
import app.stickerpack.StickerNameDialogGeneratedInjector;
import app.stickerpack.StickerPackFragmentGeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentInjectorBase implements AssetSourceDetailsFragmentGeneratedInjector,
        HomeFragmentGeneratedInjector, PremiumPackFragmentGeneratedInjector, ProfileFragmentGeneratedInjector,
        SettingsFragmentGeneratedInjector, StickerNameDialogGeneratedInjector, StickerPackFragmentGeneratedInjector,
        FragmentComponent, p9.a_2.b_2, GeneratedComponent {}
