/*
 * Drives BaseChannel's mock ads, dialogs or a banner view with one button per callback, by
 * clicking those buttons through their resource ids. Each callback is a recorder proxy that
 * appends the method name and its arguments to calls, so one list comparison checks both the order
 * of events and what each carried. The exit test answers the confirmation dialog both ways.
 */
package com.zw.fuse.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.zw.fuse.ZWSdk;
import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.ExitCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.RewardTypeCallback;
import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.ZWResUtil;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MockAdsTest extends AppTestBase {
    /**
     * What every mock load failure passes, code then message, as recorder prints it inside the
     * brackets.
     */
    private static final String FAIL = "0, 模拟测试";
    /**
     * Shared by the recorders of one test; cleared between the phases of the BaseChannel test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void start() {
        // JUnit runs AppTestBase's @Before first, so the server is up before the activity that
        // every test here needs.
        launch();
    }

    /** Taps the mock ad's buttons in order, in the latest dialog. */
    private static AlertDialog tap(String... buttons) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (String button : buttons) {
            dialog.findViewById(ZWResUtil.getResId(button, "id")).performClick();
        }
        return dialog;
    }

    @Test
    public void zwSdkRewardIsTheMockDialog() {
        ZWSdk.getInstance().rewardAd(activity, recorder(RewardCallback.class, calls));
        AlertDialog dialog = tap("loadfail", "clickad", "complete", "rewardverify", "videoerror", "closead");
        // onRewardedAdShow is recorded as the dialog opens, before any click; 1.0 and reward are
        // the fixed values the mock passes to onRewardVerify.
        assertEquals(List.of("onRewardedAdShow", "onRewardVideoLoadFail[" + FAIL + "]", "onRewardClick", "onVideoComplete",
                "onRewardVerify[1.0, reward]", "onVideoError", "onRewardedAdClosed"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void zwSdkTypedRewardCarriesItsType() {
        // The type 7 is passed through as the first argument of every callback.
        ZWSdk.getInstance().rewardAd(activity, recorder(RewardTypeCallback.class, calls), 7);
        AlertDialog dialog = tap("loadfail", "clickad", "complete", "rewardverify", "videoerror", "closead");
        assertEquals(List.of("onRewardedAdShow[7]", "onRewardVideoLoadFail[7, " + FAIL + "]", "onRewardClick[7]",
                "onVideoComplete[7]", "onRewardVerify[7, 1.0, reward]", "onVideoError[7]", "onRewardedAdClosed[7]"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void baseChannelSplashInterstitialAndBanner() {
        BaseChannel channel = new BaseChannel();
        channel.splashAd(activity, recorder(SplashCallback.class, calls));
        // skipad already dismisses the splash; closead, clicked afterwards, still reports
        // onAdDismiss.
        AlertDialog splash = tap("loadfail", "loadtimeout", "clickad", "skipad");
        assertFalse(splash.isShowing());
        tap("closead");
        assertEquals(List.of("onAdShow", "onSplashAdLoadFail[" + FAIL + "]", "onAdLoadTimeout", "onAdClicked", "onAdSkip",
                "onAdDismiss"), calls);

        calls.clear();
        channel.interstitialAd(activity, recorder(InterstitialCallback.class, calls));
        AlertDialog interstitial = tap("loadfail", "clickad", "complete", "skipad", "videoerror", "closead");
        // 1 and 123456789 are the fixed values the mock passes to onFullVideoAdShow.
        assertEquals(List.of("onFullVideoAdShow[1, 123456789]", "onFullVideoLoadFail[" + FAIL + "]", "onFullVideoAdClick",
                "onVideoComplete", "onSkippedVideo", "onVideoError", "onFullVideoAdClosed"), calls);
        assertFalse(interstitial.isShowing());

        calls.clear();
        FrameLayout container = new FrameLayout(activity);
        // The banner goes into the given container as one child, not into a dialog, so its buttons
        // are looked up there.
        channel.bannerAd(activity, recorder(BannerCallback.class, calls), container);
        assertEquals(1, container.getChildCount());
        for (String button : new String[]{"loadfail", "clickad", "closead", "adopen", "leftapp"}) {
            container.findViewById(ZWResUtil.getResId(button, "id")).performClick();
        }
        assertEquals(List.of("onAdShow", "onAdFailedToLoad[" + FAIL + "]", "onAdClicked", "onAdClosed", "onAdOpened",
                "onAdLeftApplication"), calls);
    }

    @Test
    public void exitAsksAndAnswersTheCallback() {
        ZWSdk.getInstance().exit(activity, recorder(ExitCallback.class, calls));
        // idle(0) runs whatever the click posted to the main looper before the next exit dialog
        // opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ZWSdk.getInstance().exit(activity, recorder(ExitCallback.class, calls));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(List.of("onExitConfirm", "onExitCancel"), calls);
    }
}
