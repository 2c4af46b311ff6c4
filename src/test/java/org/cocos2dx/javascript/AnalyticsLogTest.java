/*
 * Checks the lines that the TourTip and Kuaishou log managers write under the AppLog and
 * KuaishouLog tags, in call order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.garlebex.kuaishou.log.KuaishouLogManager;
import org.garlebex.tourtip.log.TourTipLogManager;
import org.junit.Test;

public class AnalyticsLogTest extends AppCase {

    @Test
    public void byteDanceLogGetsEventsPurchasesInYuanRegistrationsAndLifecycle() {
        TourTipLogManager.onEvent("level", "id", "3");
        // The amount 600 is reported as 6, so the purchase amount is passed in fen and logged in
        // yuan: 600 / 100 = 6.
        TourTipLogManager.onPurchase("order1", "gems", true, "600");
        TourTipLogManager.onRegister();
        TourTipLogManager.onActivityPause();
        TourTipLogManager.onActivityResume();
        assertEquals(Arrays.asList("onEventV3 level {\"id\":\"3\"}", "onEventPurchase name=gems id=order1 success=true amount=6",
                "onEventRegister method=single success=true", "onPause", "onResume"), logs("AppLog"));
    }

    @Test
    public void kuaishouLogWritesItsLines() {
        KuaishouLogManager.onCreateRole("u1");
        KuaishouLogManager.onUpgradeRole(3);
        // The Kuaishou purchase keeps the price string exactly as given, 6.00, with no unit
        // change.
        KuaishouLogManager.onGamePurchase("p1", "gems", true, "6.00");
        assertEquals(Arrays.asList("Log onCreateRole", "Log onUpgradeRole",
                "Log onGamePurchase, productId=p1, productName=gems, isSuccess=true, price=6.00"), logs("KuaishouLog"));
    }
}
