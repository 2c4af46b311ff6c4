/*
 * Checks that creating the game activity hands it to every manager that holds it, that its
 * lifecycle calls reach the ad and log managers, and that ResFix finds resource ids by name.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.cocos2dx.javascript.sdk.YouMengManager;
import org.garlebex.resfix.ResFix;
import org.garlebex.topon.media.TopOnMediaManager;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AppActivityTest extends AppCase {

    @Test
    public void theGameActivityJoinsThePartsAndForwardsItsLifecycle() throws Exception {
        ActivityController<AppActivity> controller = launch();
        AppActivity app = controller.get();
        assertSame(app, AppActivity.getInstance());
        // PlatformManager keeps the activity in a private static field, read here through
        // reflection with a null owner.
        assertSame(app, field(PlatformManager.class, null, "_context"));
        assertSame(app, YouMengManager.getInstance()._appActivity);
        assertSame(app, field(ResFix.class, null, "context"));
        assertSame(app, TopOnMediaManager.mHost);
        assertSame(app.findViewById(android.R.id.content), TopOnMediaManager.mContainer);
        assertTrue(logs("TopOnLog").contains("NativeLoader calling init(Activity), NATIVE_POSITION_ID=native"));
        // Pausing, stopping and destroying in that order produce the pause and destroy lines; the
        // resume lines come from the setup inside launch.
        controller.pause().stop().destroy();
        assertTrue(logs("TopOnLog").containsAll(java.util.Arrays.asList("onActivityResume", "onActivityPause", "onActivityDestroy")));
        assertTrue(logs("TOUR_LOG").containsAll(java.util.Arrays.asList("Log onActivityResume", "Log onActivityPause", "Log onActivityDestroy")));
    }

    @Test
    public void resourceIdsAreFoundByNameAndZeroWhenAbsent() {
        start();
        assertEquals(R.layout.cyyj_window_pop, ResFix.getResourceLayout("cyyj_window_pop"));
        assertEquals(R.id.confirm_exit_btn, ResFix.getResourceId("id", "confirm_exit_btn"));
        assertEquals(R.string.app_name, ResFix.getResourceString("app_name"));
        // An unknown name gives 0 instead of throwing.
        assertEquals(0, ResFix.getResourceDrawable("missing"));
    }
}
