/*
 * Declares the activity-level component type as one abstract class. It joins the per-activity
 * injector interfaces with Hilt's ActivityComponent and GeneratedComponent, so a single component
 * object can inject every activity type listed. The class has no body; ActivityComponentImpl in
 * DaggerAppComponent supplies the methods.
 */
package app.di;

import app.main.MainActivityInjector;

import com.aldatra.sticker.maker.ai.art.generator.base.activities.ActivityInjector;
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.BaseCutOutActivityInjector;
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutActivityInjector;
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.StillImageActivityV2Injector;
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.StillImageActivityInjector;
import com.aldatra.sticker.maker.ai.art.generator.ui.start.StartActivityInjector;

import q9.f;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityInjectorBase implements ActivityInjector, BaseCutOutActivityInjector,
        CutOutActivityInjector, MainActivityInjector, StillImageActivityV2Injector, StillImageActivityInjector,
        StartActivityInjector, ActivityComponent, p9.a_2.a_3, f.a_2, GeneratedComponent {}
