/*
 * Drives the game's ad requests through PlatformManager and TopOnMediaManager in a started game
 * activity and checks what reached the game or the screen. Callbacks to the game are read from the
 * UnityPlayer log tag, ad events from TopOnLog, and view placement from the content frame. Each
 * request is followed by idle, so that callbacks posted with a delay on the main looper run before
 * the checks.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.garlebex.topon.media.TopOnMediaManager;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The ads the game asks for. */
public class AdsTest extends AppCase {
    private AppActivity app;

    @Before
    public void startApp() {
        app = start();
    }

    private FrameLayout content() {
        return app.findViewById(android.R.id.content);
    }

    @Test
    public void rewardVideoRewardsThenCloses() {
        // The 3 passed in becomes the prefix of the id in each callback, giving 3playID; the
        // reward is sent before the close.
        PlatformManager.playldMobSP("3");
        idle();
        assertEquals(Arrays.asList("播放成功对象.playComplete(3playID)", "播放关闭对象.playClose(3playID)"), logs("UnityPlayer"));
    }

    @Test
    public void rewardVideoOfflineFailsWithoutReward() {
        // With no active network the video fails, and only the fail callback is sent, with no
        // reward and no close.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PlatformManager.playldMobSP("3");
        idle();
        assertEquals(Collections.singletonList("播放失败对象.playFail(3playID)"), logs("UnityPlayer"));
    }

    @Test
    public void interstitialShown() {
        PlatformManager.playChaPing();
        idle();
        assertTrue(logs("TopOnLog").stream().anyMatch(m -> m.startsWith("InterstitialLoader -> onInterstitialAdShow")));
    }

    @Test
    public void fullScreenEndAndCloseSentThenNotForAPlainInterstitial() {
        PlatformManager.playQuanPing();
        idle();
        // The full-screen ad sends both callbacks; the plain interstitial that follows clears
        // them, so the count stays at 2.
        assertEquals(Arrays.asList("全屏播放完成对象.QuanPingComplete(playID)", "全屏播放关闭对象.QuanPingClose(playID)"), logs("UnityPlayer"));
        PlatformManager.playChaPing();
        idle();
        assertEquals(2, logs("UnityPlayer").size());
    }

    @Test
    public void bannerAtTheBottomThenRemoved() {
        PlatformManager.playHengFu();
        idle();
        // The banner is expected to be the last child added to the content frame.
        View banner = content().getChildAt(content().getChildCount() - 1);
        assertTrue(banner instanceof ATBannerView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        PlatformManager.closeHengFu();
        idle();
        assertNull(banner.getParent());
    }

    @Test
    public void nativeAdRenderedThenUnlikedAndClosed() {
        TopOnMediaManager.loadNative();
        idle();
        ViewGroup slot = app.findViewById(R.id.ad_container);
        // The native slot sits two levels inside a wrapper that is added directly to the content
        // frame.
        View wrapper = (View) slot.getParent().getParent();
        assertEquals(content(), wrapper.getParent());
        ATNativeAdView ad = (ATNativeAdView) slot.getChildAt(0);
        assertEquals("TopOn native ad native", ((TextView) ad.getChildAt(0)).getText().toString());

        // The unlike button removes the whole wrapper; the ad view's second child, clicked next,
        // detaches the ad view from its slot.
        app.findViewById(R.id.zhexin_unlike_iv).performClick();
        assertNull(wrapper.getParent());
        ad.getChildAt(1).performClick();
        assertNull(ad.getParent());
    }
}
