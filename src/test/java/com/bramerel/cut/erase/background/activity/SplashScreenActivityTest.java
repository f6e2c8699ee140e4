/*
 * Robolectric tests for SplashScreenActivity. The activity starts its ads set-up and a five-second
 * timer only when the consent gate allows it, then opens MainActivity and finishes. initStarted
 * records that set-up has begun, and the tests check that resuming again never starts a second
 * timer. The consent state is a singleton held by SplashGate and shared by every test, so the test
 * that makes consent required restores it in a finally block.
 */
package com.bramerel.cut.erase.background.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import base.SplashGate;

import consent.ConsentState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void consentUpdateThenFiveSecondsLeadToHome() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Consent is not required, so the ads set-up and the splash timer have started.
        assertTrue(splash.initStarted.get());
        // The splash interstitial request gets no fill.
        assertNull(splash.adManager);

        // Five seconds of looper time let the splash timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSecondResumeDoesNotStartAnotherTimer() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A second set-up call after start-up must not add another timer, so exactly one
        // MainActivity intent follows.
        splash.initializeAds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theSplashWaitsWhileTheConsentGateRefusesAndMovesOnOnceItAllows() {
        ConsentState consent = (ConsentState) SplashGate.getInstance(RuntimeEnvironment.getApplication()).consentInformation;
        // While consent is required, six seconds pass with no set-up and no navigation.
        consent.consentRequired = true;
        try {
            ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            SplashScreenActivity splash = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertFalse(splash.initStarted.get());
            assertNull(shadowOf(splash).getNextStartedActivity());

            consent.consentRequired = false;
            // Pausing and resuming makes the splash check the gate again; it is now open, so the
            // timer starts once and exactly one MainActivity intent follows.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // Resets the shared singleton even if an assertion fails, so later tests see consent
            // as not required.
            consent.consentRequired = false;
        }
    }
}
