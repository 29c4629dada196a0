package com.lanvadex.sdk;

import static com.lanvadex.sdk.ToponSdk.INTERCLOSE;
import static com.lanvadex.sdk.ToponSdk.INTERSHOW;
import static com.lanvadex.sdk.ToponSdk.REWARDCLOSE;
import static com.lanvadex.sdk.ToponSdk.REWARDLOADFAIL;
import static com.lanvadex.sdk.ToponSdk.REWARDREAD;
import static com.lanvadex.sdk.ToponSdk.REWARDSHOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.StandInAds;
import com.zw.fuse.ZWSdk;
import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.ZWResUtil;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToponAdsTest extends AppTestBase {
    /**
     * The script event sent when the launch splash goes away. Most tests expect it as the first
     * event after launch.
     */
    private static final String SPLASH_DISMISS = "N2C_SPLASH_DISMISS {\"aduint\":\"-1\"}";

    /**
     * No broadcast is sent here, unlike a real change, so only loads made afterwards are affected.
     */
    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Returns the splash container found by name in the activity, or null once the splash has been
     * removed.
     */
    private View splashOverlay() {
        return activity.findViewById(ZWResUtil.getResId("zw_splashContainer", "id"));
    }

    @Test
    public void everyRewardNumberPlaysToTheEndAndReportsItsViews() throws Exception {
        launch();
        // Waits out the launch splash so that its dismiss event comes before any reward event.
        idle(StandInAds.SHOW_MILLIS);
        for (int n = 1; n <= 21; n++) {
            ToponSdk.getInstance().rewardAd(String.valueOf(n));
            // Each reward is given SHOW_MILLIS to play to the end before the next is requested, so
            // each number's events arrive in the order show, read, close.
            idle(StandInAds.SHOW_MILLIS);
        }
        List<String> events = scriptEvents();
        List<String> expected = new ArrayList<>();
        expected.add(SPLASH_DISMISS);
        for (int n = 1; n <= 21; n++) {
            expected.addAll(List.of(reply(REWARDSHOW, n), reply(REWARDREAD, n), reply(REWARDCLOSE, n)));
        }
        assertEquals(expected, events);
        // Each reward posts readtry when play starts and read when the reward is granted. Both
        // requests for one show must carry the same souceAdsId.
        for (int n = 1; n <= 21; n++) {
            String readtry = awaitRequest("/single/v1/readtry");
            assertTrue(readtry, readtry.contains("\"third_id\":\"topon\""));
            String read = awaitRequest("/single/v1/read");
            assertTrue(read, read.contains("\"third_id\":\"topon\""));
            // The regex pulls the id out of readtry. For example, a body containing
            // "souceAdsId":"abc" yields abc, which read must then contain.
            assertTrue(read, read.contains("\"souceAdsId\":\"" + readtry.replaceAll(".*\"souceAdsId\":\"([^\"]*)\".*", "$1") + "\""));
        }
    }

    @Test
    public void aRewardNotReadyToastsAndFailsAndOneOutsideTheRangeShowsNothing() throws Exception {
        launch();
        idle(StandInAds.SHOW_MILLIS);
        ToponSdk.getInstance().rewardAd("3");
        // The first request for 3 takes the loaded ad. The second comes before anything is
        // reloaded, so it toasts and sends REWARDLOADFAIL for 3, ahead of the first show's events
        // that arrive during idle.
        ToponSdk.getInstance().rewardAd("3");
        assertEquals("广告没有准备好，请稍后再试", ShadowToast.getTextOfLatestToast());
        // 22 is beyond the 21 reward numbers. It sends no event and shows no toast, which the
        // single toast count confirms.
        ToponSdk.getInstance().rewardAd("22");
        idle(StandInAds.SHOW_MILLIS);
        assertEquals(List.of(SPLASH_DISMISS, reply(REWARDLOADFAIL, 3), reply(REWARDSHOW, 3), reply(REWARDREAD, 3),
                reply(REWARDCLOSE, 3)), scriptEvents());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void rewardsFailWithoutNetwork() throws Exception {
        // The device goes offline before launch, so no reward ad loads at all.
        goOffline();
        launch();
        idle(StandInAds.SHOW_MILLIS);
        ToponSdk.getInstance().rewardAd("5");
        idle(StandInAds.SHOW_MILLIS);
        List<String> events = scriptEvents();
        // One from the show that found no ad, one from its reload failing.
        assertEquals(events.toString(), 2, Collections.frequency(events, reply(REWARDLOADFAIL, 5)));
        assertFalse(events.toString(), events.contains(reply(REWARDSHOW, 5)));
    }

    @Test
    public void aRewardNotReadyFailsWhenTheGameAsksFromItsOwnThread() throws Exception {
        goOffline();
        launch();
        idle(StandInAds.SHOW_MILLIS);
        List<Throwable> errors = new ArrayList<>();
        // Requests every reward from a non-main thread, as a game thread would. Any throwable is
        // collected so the assertion reports it instead of losing it with the thread.
        Thread game = new Thread(() -> {
            try {
                for (int n = 1; n <= 21; n++) {
                    ToponSdk.getInstance().rewardAd(String.valueOf(n));
                }
            } catch (Throwable e) {
                errors.add(e);
            }
        });
        game.start();
        game.join();
        assertEquals(List.of(), errors);
        // Idling after join lets whatever the calls posted run on the main looper before the
        // events are read.
        idle(StandInAds.SHOW_MILLIS);
        List<String> events = scriptEvents();
        for (int n = 1; n <= 21; n++) {
            assertTrue(events.toString(), events.contains(reply(REWARDLOADFAIL, n)));
        }
        // There is one not-ready toast per number.
        assertEquals(21, ShadowToast.shownToastCount());
    }

    @Test
    public void fullVideoShowsWhenReadyAndOnlyLoadsWhenNot() throws Exception {
        launch();
        idle(StandInAds.SHOW_MILLIS);
        ToponSdk.getInstance().showFullVideo();
        // The first two requests come with no idle between them, so at most one can show. The
        // other only loads and sends no event, which leaves two show-close pairs in all, each with
        // type -1.
        ZWSdk.getInstance().interstitialAd(activity, null);
        idle(StandInAds.SHOW_MILLIS);
        ToponSdk.getInstance().showFullVideo();
        idle(StandInAds.SHOW_MILLIS);
        assertEquals(List.of(SPLASH_DISMISS, reply(INTERSHOW, -1), reply(INTERCLOSE, -1), reply(INTERSHOW, -1),
                reply(INTERCLOSE, -1)), scriptEvents());
    }

    @Test
    public void startSplashDismissesAfterShowing() throws Exception {
        launch();
        // showSplash returns 0 while the launch splash is up and 1 once it has been dismissed.
        assertEquals(0, ToponSdk.getInstance().showSplash());
        idle(StandInAds.SHOW_MILLIS);
        assertNull(splashOverlay());
        assertEquals(List.of(SPLASH_DISMISS), scriptEvents());
        assertEquals(1, ToponSdk.getInstance().showSplash());
    }

    @Test
    public void startSplashClosesOnClick() throws Exception {
        launch();
        ((ViewGroup) splashOverlay()).getChildAt(0).performClick();
        // Clicking the splash's ad view removes it at once, without waiting SHOW_MILLIS, and posts
        // a clickAd request of type splash.
        assertNull(splashOverlay());
        assertEquals(List.of(SPLASH_DISMISS), scriptEvents());
        assertEquals(1, ToponSdk.getInstance().showSplash());
        assertTrue(awaitRequest("/single/v1/clickAd").contains("\"type\":\"splash\""));
    }

    @Test
    public void startSplashClosesWithoutAnAd() throws Exception {
        goOffline();
        launch();
        // Without a network the splash fails to load. No overlay is left behind, and the dismiss
        // event is still sent.
        assertNull(splashOverlay());
        assertEquals(SPLASH_DISMISS, scriptEvents().get(0));
        assertEquals(1, ToponSdk.getInstance().showSplash());
    }

    @Test
    public void callerSplashCallbackHearsEachOutcome() {
        launch();
        idle(StandInAds.SHOW_MILLIS);
        List<String> calls = new ArrayList<>();
        // The first call shows and dismisses normally. The second is cut short by a click, which
        // is recorded as onAdClicked with no onAdDismiss after it. The third, made offline, fails
        // with code -1 and an empty message.
        ZWSdk.getInstance().splashAd(activity, recorder(SplashCallback.class, calls));
        idle(StandInAds.SHOW_MILLIS);
        ZWSdk.getInstance().splashAd(activity, recorder(SplashCallback.class, calls));
        // idle(0) lets the second splash load, so the overlay exists when the test clicks it.
        idle(0);
        ((ViewGroup) splashOverlay()).getChildAt(0).performClick();
        goOffline();
        ZWSdk.getInstance().splashAd(activity, recorder(SplashCallback.class, calls));
        idle(0);
        assertEquals(List.of("onAdLoaded", "onAdDismiss", "onAdLoaded", "onAdClicked", "onSplashAdLoadFail[-1, ]"), calls);
    }

    @Test
    public void startBannerSitsAtTheBottomAndShowsItsAdWhenAsked() throws Exception {
        launch();
        View group = ToponSdk.getInstance().group;
        // The banner group sits at bottom centre. Its ATBannerView holds two children: index 0 is
        // clicked as the ad, and index 1 acts as the close control in the next test.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) group.getLayoutParams()).gravity);
        ViewGroup container = activity.findViewById(ZWResUtil.getResId("banner", "id"));
        ATBannerView banner = (ATBannerView) container.getChildAt(0);
        assertEquals(2, banner.getChildCount());
        // Launch starts no activity. BannerActivity is expected only after showBanner and idle(0).
        assertNull(shadowOf(activity).getNextStartedActivity());

        banner.getChildAt(0).performClick();
        assertTrue(awaitRequest("/single/v1/clickAd").contains("\"type\":\"banner\""));

        // hideBanner sets the group to GONE, and showBanner makes it visible again before starting
        // BannerActivity once the looper runs.
        ToponSdk.getInstance().hideBanner();
        assertEquals(View.GONE, group.getVisibility());
        assertEquals(View.GONE, ToponSdk.getInstance().group.getVisibility());
        ToponSdk.getInstance().showBanner(activity);
        assertEquals(View.VISIBLE, ToponSdk.getInstance().group.getVisibility());
        idle(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bannerCloseHidesItAndLoadsAFreshOne() {
        launch();
        View group = ToponSdk.getInstance().group;
        ATBannerView banner = (ATBannerView) ((ViewGroup) activity.findViewById(ZWResUtil.getResId("banner", "id"))).getChildAt(0);
        // Clicking child 1 hides the group, empties the banner and detaches the group.
        // ToponSdk.group then refers to a new group that loads its own two-child banner but stays
        // GONE.
        banner.getChildAt(1).performClick();
        assertEquals(View.GONE, group.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertNull(group.getParent());
        View fresh = ToponSdk.getInstance().group;
        idle(0);
        ViewGroup container = fresh.findViewById(ZWResUtil.getResId("banner", "id"));
        assertEquals(2, ((ATBannerView) container.getChildAt(0)).getChildCount());
        assertEquals(View.GONE, fresh.getVisibility());
    }

    @Test
    public void zwSdkBannerGoesIntoTheCallersLayout() {
        launch();
        List<String> calls = new ArrayList<>();
        FrameLayout layout = new FrameLayout(activity);
        // When a layout is given, the banner view goes into it and BannerActivity starts. When the
        // layout is null, nothing is started.
        ZWSdk.getInstance().bannerAd(activity, recorder(BannerCallback.class, calls), layout);
        assertTrue(layout.getChildAt(0) instanceof ATBannerView);
        idle(0);
        assertEquals(BannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ZWSdk.getInstance().bannerAd(activity, recorder(BannerCallback.class, calls), null);
        idle(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
