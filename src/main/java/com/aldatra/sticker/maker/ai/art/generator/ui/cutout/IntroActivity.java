/*
 * Shows a three-slide onboarding walkthrough built on AppIntro and closes itself when the user
 * finishes or skips. onCreate sets up edge-to-edge drawing, adds the slides with one shared color
 * set, then styles the bottom bar and navigation. onResume, onDonePressed and onSkipPressed each
 * send one analytics event through the shared AnalyticsHolder, only when an analytic is
 * registered. The done and skip handlers then call finish.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsHolder;
import analytics.events.MonitoringEvent;
import analytics.events.ScreenEvent;
import app.util.WindowInsetsHelperKt;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.sticker.maker.image.creator.ai.picture.generator.R;

public class IntroActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, which builds AppIntro's layout, so the window setting is in
        // place first.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the content root passed here belongs to the screen
        // AppIntro has just built.
        WindowInsetsHelperKt.enableEdgeToEdgeCompat(this,
                (ViewGroup) findViewById(android.R.id.content),
                false,
                false);
        findViewById(android.R.id.content)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // These three colors are resolved once and shared by every slide: title text, description
        // text and slide background.
        int title_color = ContextCompat.getColor(this, com.sticker.maker.image.creator.ai.picture.generator.R.color.text_color_dark);
        int desc_color = ContextCompat.getColor(this, com.sticker.maker.image.creator.ai.picture.generator.R.color.text_color_grey);
        int background_color = ContextCompat.getColor(this, com.sticker.maker.image.creator.ai.picture.generator.R.color.background_app);

        // Slides appear in the order they are added: magic wand, then manual pencil, then zoom.
        // Each pairs a title, a description and a drawable with the shared colors.
        addSlide(AppIntroFragment.newInstance(getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_magic_title),
                getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_magic_description),
                com.sticker.maker.image.creator.ai.picture.generator.R.drawable.intro_magic_wand,
                background_color, title_color, desc_color));

        addSlide(AppIntroFragment.newInstance(getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_manual_title),
                getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_manual_description),
                com.sticker.maker.image.creator.ai.picture.generator.R.drawable.intro_pencil,
                background_color, title_color, desc_color));
        // Zoom Slide
        addSlide(AppIntroFragment.newInstance(getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_zoom_title),
                getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_zoom_description),
                com.sticker.maker.image.creator.ai.picture.generator.R.drawable.intro_magnifier,
                background_color, title_color, desc_color));


        // The bar and separator colors are parsed from hex literals rather than color resources,
        // so theme resources do not change them.
        setBarColor(Color.parseColor("#613EEA"));
        setSeparatorColor(Color.parseColor("#9DB2CE"));
        // Both the skip and the done/next controls are shown; vibration is off, and slides fade
        // instead of sliding.
        showSkipButton(true);
        setProgressButtonEnabled(true);

        setVibrate(false);
        setFadeAnimation();
    }

    /**
     * Calls the AppIntro handler first, then logs OnboardingDone, then closes the activity. A
     * missing analytic skips only the event, never the finish.
     */
    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        AnalyticsHolder holder = AnalyticsHolder.INSTANCE;
        if (holder.getAnalytic() != null) {
            holder.getAnalytic().track(MonitoringEvent.OnboardingDone.INSTANCE.serialize());
        }
        finish();
    }

    /**
     * Logs OnboardingScreen on every resume, including a return from the background, not only on
     * first open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHolder holder = AnalyticsHolder.INSTANCE;
        if (holder.getAnalytic() != null) {
            holder.getAnalytic().track(ScreenEvent.OnboardingScreen.INSTANCE.serialize());
        }
    }

    /**
     * Mirrors onDonePressed but sends OnboardingSkip. Skipping from any slide ends onboarding the
     * same way as finishing.
     */
    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        AnalyticsHolder holder = AnalyticsHolder.INSTANCE;
        if (holder.getAnalytic() != null) {
            holder.getAnalytic().track(MonitoringEvent.OnboardingSkip.INSTANCE.serialize());
        }
        finish();
    }

    /**
     * Only forwards to AppIntro; a slide change triggers no tracking and no state change.
     */
    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
