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
import app.util.WindowInsetsHelper;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;
import com.ironsource.sdk.mediation.R;

/**
 * Onboarding screen with three slides. Done and Skip both log an analytics event and then close it
 * with finish().
 */
public class IntroActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enabled before super.onCreate so edge-to-edge is in place before the intro layout is
        // built.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because the content view is looked up here and then given
        // insets.
        WindowInsetsHelper.enableEdgeToEdgeCompat(this,
                (ViewGroup) findViewById(android.R.id.content),
                false,
                false);
        findViewById(android.R.id.content)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // Resolved once and shared by all three slides, so the slides always look the same.
        int title_color = ContextCompat.getColor(this, com.sticker.maker.image.creator.ai.picture.generator.R.color.text_color_dark);
        int desc_color = ContextCompat.getColor(this, com.sticker.maker.image.creator.ai.picture.generator.R.color.text_color_grey);
        int background_color = ContextCompat.getColor(this, com.sticker.maker.image.creator.ai.picture.generator.R.color.background_app);

        // Slides appear in the order they are added: magic, manual, zoom.
        SliderPage sliderPage1 = new SliderPage();
        sliderPage1.setBgColor(background_color);
        sliderPage1.setTitle(getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_magic_title));
        sliderPage1.setTitleColor(title_color);
        sliderPage1.setDescription(getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_magic_description));
        sliderPage1.setDescColor(desc_color);
        sliderPage1.setImageDrawable(com.sticker.maker.image.creator.ai.picture.generator.R.drawable.intro_magic_wand);
        addSlide(AppIntroFragment.newInstance(sliderPage1));

        SliderPage sliderPage2 = new SliderPage();
        sliderPage2.setBgColor(background_color);
        sliderPage2.setTitle(getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_manual_title));
        sliderPage2.setTitleColor(title_color);
        sliderPage2.setDescription(getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_manual_description));
        sliderPage2.setDescColor(desc_color);
        sliderPage2.setImageDrawable(com.sticker.maker.image.creator.ai.picture.generator.R.drawable.intro_pencil);
        addSlide(AppIntroFragment.newInstance(sliderPage2));
        // Zoom Slide
        SliderPage sliderPage3 = new SliderPage();
        sliderPage3.setBgColor(background_color);
        sliderPage3.setTitle(getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_zoom_title));
        sliderPage3.setTitleColor(title_color);
        sliderPage3.setDescription(getString(com.sticker.maker.image.creator.ai.picture.generator.R.string.intro_zoom_description));
        sliderPage3.setDescColor(desc_color);
        sliderPage3.setImageDrawable(com.sticker.maker.image.creator.ai.picture.generator.R.drawable.intro_magnifier);
        addSlide(AppIntroFragment.newInstance(sliderPage3));


        // Hard-coded hex colors, so theme changes never reach the bottom bar or separator.
        setBarColor(Color.parseColor("#613EEA"));
        setSeparatorColor(Color.parseColor("#9DB2CE"));
        // With Skip shown and the progress button enabled, the user can leave from any slide.
        showSkipButton(true);
        setProgressButtonEnabled(true);

        setVibrate(false);
        setFadeAnimation();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // The Done event is logged only when an analytics instance is set. The screen closes
        // either way.
        super.onDonePressed(currentFragment);
        AnalyticsHolder holder = AnalyticsHolder.INSTANCE;
        if (holder.getAnalytics() != null) {
            holder.getAnalytics().logEvent(MonitoringEvent.OnboardingDone.INSTANCE.serialize());
        }
        finish();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back to this screen logs the screen event again.
        super.onResume();
        AnalyticsHolder holder = AnalyticsHolder.INSTANCE;
        if (holder.getAnalytics() != null) {
            holder.getAnalytics().logEvent(ScreenEvent.OnboardingScreen.INSTANCE.serialize());
        }
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Mirrors onDonePressed with the skip event. Both exits end in finish().
        super.onSkipPressed(currentFragment);
        AnalyticsHolder holder = AnalyticsHolder.INSTANCE;
        if (holder.getAnalytics() != null) {
            holder.getAnalytics().logEvent(MonitoringEvent.OnboardingSkip.INSTANCE.serialize());
        }
        finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        // Adds nothing to the superclass, so no per-slide event is logged.
        super.onSlideChanged(oldFragment, newFragment);
    }
}
