/*
 * Exercises the static calls that the game's script makes on PlatformManager against a started
 * game activity. Results are read from return values, private fields, log tags, the clipboard, the
 * started-intent record and Bugly's database. The channel is reset to tap after each test because
 * ChannelUtils keeps it in a static field that several tests change. Calls answered on other
 * threads are waited for with await.
 */
package org.cocos2dx.javascript;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.garlebex.util.ChannelUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The calls that the game's script makes on PlatformManager. */
public class PlatformManagerTest extends AppCase {
    private AppActivity app;

    @Before
    public void startApp() {
        app = start();
    }

    @After
    public void restoreChannel() throws Exception {
        // Tests set the channel by reflection, so without this reset the next test would see the
        // changed name.
        setChannel("tap");
    }

    @Test
    public void agreeingToPrivacyStartsTheWaitingSdksAndRegistersANewUserOnce() {
        // Only storage stays ungranted, so the single permission request lists just that one.
        shadowOf(app.getApplication()).grantPermissions(READ_PHONE_STATE);
        PlatformManager.notifyAgreePrivacy();
        // The second agreement must not register again, so the register line appears once.
        PlatformManager.notifyAgreePrivacy();
        List<String> appLog = logs("AppLog");
        assertTrue(appLog.contains("init appId=YOUR_APP_ID channel=巨量"));
        assertEquals(1, Collections.frequency(appLog, "onEventRegister method=single success=true"));
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE), Arrays.asList(shadowOf(app).getLastRequestedPermission().requestedPermissions));
        assertTrue(logs("UMConfigure").contains("init appKey=YOUR_UMENG_APP_KEY channel=taptap deviceType=1 pushSecret="));
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void deviceIdIsTheBuildDigitsAndTheMacDigest() {
        String id = PlatformManager.getDeviceID();
        // The id is '35' plus 13 digits, a '#', then 32 hex digits, and the part before '#' equals
        // getPesudoUniqueID.
        assertTrue(id, id.matches("35\\d{13}#[0-9a-f]{32}"));
        assertEquals(PlatformManager.getPesudoUniqueID(), id.split("#")[0]);
    }

    @Test
    public void notchComesFromTheVendorFeature() throws Exception {
        assertEquals(0, PlatformManager.getIsLiuHai());
        // Declaring the vendor's notch feature switches the answer from 0 to 1.
        shadowOf(app.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals(1, PlatformManager.getIsLiuHai());
    }

    @Test
    public void copiedTextLandsOnTheClipboard() {
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        PlatformManager.copyText("player-42");
        // The copy lands asynchronously, so the test waits for a clip before reading it.
        await(clipboard::hasPrimaryClip);
        assertEquals("player-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void memoryIsTheTotalRamInKb() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4 GiB is 4 × 2^30 bytes; divided by 1024, that is 4 × 2^20 KB.
        info.totalMem = 4L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);
        assertEquals(4L << 20, PlatformManager.getMemory());
    }

    @Test
    public void netStateIsOnlineForAnyConnectedNetworkAndOfflineWithout() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, NetworkUtils.getNetWorkType(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, NetworkUtils.getNetWorkType(app));
        // getNetState gives 1 for the mobile network that NetworkUtils calls 2, so it only tells
        // online from offline.
        assertEquals(1, PlatformManager.getNetState());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, PlatformManager.getNetState());
    }

    @Test
    public void signatureIsTheMd5OfTheSigningCertificate() throws Exception {
        // With no signature installed on the package, the answer is empty.
        assertEquals("", PlatformManager.getAndroidSign());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Signature's hex-string constructor turns '0123abcd' into the four bytes hashed below.
        info.signatures = new Signature[]{new Signature("0123abcd")};
        shadowOf(app.getPackageManager()).installPackage(info);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(new byte[]{0x01, 0x23, (byte) 0xab, (byte) 0xcd});
        // BigInteger formatted with %032x keeps leading zeros, matching the per-byte %02x hex of
        // SignTool.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), PlatformManager.getAndroidSign());
    }

    @Test
    public void channelNameFallsBackToGame99WhenEmpty() throws Exception {
        assertEquals("tap", PlatformManager.getChannelName());
        setChannel("");
        // An empty channel makes getChannelName answer game99.
        assertEquals("game99", PlatformManager.getChannelName());
    }

    @Test
    public void channelsAreSortedIntoTheirClasses() throws Exception {
        // Each row holds the raw channel, the class from getChannelName and the older name. For
        // example, 头条 is 买量 in the new scheme and 买量2 in the old, while an unknown name is UNKNOWN
        // in both.
        String[][] cases = {{"oppo_STUB", "UNKNOWN", "UNKNOWN"}, {"巨量引擎", "买量", "买量1"}, {"头条", "买量", "买量2"},
                {"vivo", "硬核", "硬核"}, {"taptap", "自有渠道", "taptap"}, {"oppo", "oppo", "oppo"}};
        for (String[] c : cases) {
            setChannel(c[0]);
            assertEquals(c[1], ChannelUtils.getChannelName());
            assertEquals(c[2], ChannelUtils.oldGetChannelName());
        }
    }

    @Test
    public void accountInfoIsReturnedAndSentToTheGame() {
        assertEquals("12345", PlatformManager.getAccountInfo());
        // Besides returning the id, the call sends a loginSucceed script to the game.
        assertEquals(Arrays.asList("PlatformManager.a_co_loginSucceed(12345)"), scripts());
    }

    @Test
    public void loginAndEventsGoToUmeng() {
        PlatformManager.loginGame("u42");
        PlatformManager.setEvent("level_up", "boss");
        // The event's value becomes a map entry with a count of 1.
        assertEquals(Arrays.asList("onProfileSignIn u42", "onEventObject level_up {boss=1}"), logs("MobclickAgent"));
    }

    @Test
    public void crashUserDataIsPostedToBugly() {
        PlatformManager.notifyAgreePrivacy();
        String expected = "boss---uid---" + PlatformManager.getDeviceID();
        PlatformManager.putCrashUserData("boss");
        // Bugly stores the record from another thread, so the test polls its database until the
        // record holds the key, '---uid---' and the device id.
        await(() -> buglyCrashes().contains(expected));
        assertTrue(buglyCrashes().contains(expected));
    }

    @Test
    public void scriptCallbacksReachTheGameInTimeOrder() {
        PlatformManager pm = PlatformManager.getInstance();
        pm.ldSPComplete();
        pm.ldSPFail2();
        pm.payState(1);
        pm.spComplete();
        pm.csjSPComplete();
        pm.ldSPFail();
        pm.spClose();
        pm.quanPingClose();
        // Scripts are expected in the order they run, not the order of the calls; idle advances
        // the looper a second, so callbacks posted with a delay come after the immediate ones.
        idle();
        assertEquals(Arrays.asList("PlatformManager.a_co_spComplete()", "PlatformManager.a_co_csjSPComplete()",
                "PlatformManager.a_co_spFail(0)", "PlatformManager.a_co_spClose()", "PlatformManager.a_co_quanPingClose()",
                "PlatformManager.a_co_payState(1)", "PlatformManager.a_co_spFail()", "PlatformManager.a_co_spComplete()"), scripts());
    }

    @Test
    public void payFangChanAndTrackKeepWhatTheyAreGiven() throws Exception {
        PlatformManager.pay("order1", "gems", 30, "ali");
        PlatformManager.setFangChan(2);
        PlatformManager.setTrackEvent("open");
        // pay keeps the amount in an instance field and setFangChan in a static one, so the owners
        // passed are the instance and null.
        assertEquals(30, field(PlatformManager.class, PlatformManager.getInstance(), "nowPayMoney"));
        assertEquals(2, field(PlatformManager.class, null, "fangChanNumber"));
        assertEquals(Arrays.asList("eventName"), logs("Plantfor"));
    }

    @Test
    public void redeemCodeGivesItsRewardOnceAndZeroOtherwise() throws Exception {
        Path codes = Files.createTempFile("codes", ".properties");
        // A unique code per run keeps earlier redemptions of the same code from affecting this
        // test.
        String code = "GIFT" + System.nanoTime();
        Files.write(codes, (code + "={\"gold\":5}\n").getBytes(UTF_8));
        // The codes file is named through the zrc.codes property, which is cleared afterwards so
        // that other tests do not see it.
        System.setProperty("zrc.codes", codes.toString());
        try {
            PlatformManager.duihuanma(code);
            // The answer comes from another thread, so each step waits on the number of scripts
            // sent.
            await(() -> scripts().size() == 1);
            PlatformManager.duihuanma(code);
            PlatformManager.duihuanma("");
            PlatformManager.duihuanma("NOPE");
            await(() -> scripts().size() == 4);
        } finally {
            System.clearProperty("zrc.codes");
        }
        String zero = "PlatformManager.a_co_duihuanmaState(0)";
        // Only the first redemption gives the reward JSON; a repeated code, an empty code and an
        // unknown code each answer 0.
        assertEquals(Arrays.asList("PlatformManager.a_co_duihuanmaState({\"gold\":5})", zero, zero, zero), scripts());
    }

    @Test
    public void moreGamesOpensTheAppMarket() {
        PlatformManager.openGenduo();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=org.cocos2dx.javascript", intent.getDataString());
    }

    @Test
    public void userInfoIsWrittenAndReadBack() {
        // The user-info files go in the app's data directory, which the test creates first.
        File dir = new File("/data/data/" + app.getPackageName());
        dir.mkdirs();
        String name = "user" + System.nanoTime();
        assertNull(FileManager.getUserInfo(name));
        assertTrue(FileManager.saveUserInfo("uid", "42", name));
        assertEquals(Map.of("key", "uid", "data", "42"), FileManager.getUserInfo(name));
        // Empty data, and data holding '##' and a newline, must come back unchanged.
        assertTrue(FileManager.saveUserInfo("uid", "", name));
        assertEquals(Map.of("key", "uid", "data", ""), FileManager.getUserInfo(name));
        assertTrue(FileManager.saveUserInfo("uid", "a##b\nc", name));
        assertEquals(Map.of("key", "uid", "data", "a##b\nc"), FileManager.getUserInfo(name));
        // Counting the process's open descriptors before and after 50 reads shows whether reads
        // close their files; fewer than 25 new ones are allowed.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            FileManager.getUserInfo(name);
        }
        assertTrue("reads leave files open", new File("/proc/self/fd").list().length - open < 25);
        new File(dir, name + ".txt").delete();
    }

    private static void setChannel(String name) throws Exception {
        java.lang.reflect.Field field = ChannelUtils.class.getDeclaredField("CHANNAL_NAME");
        field.setAccessible(true);
        field.set(null, name);
    }

    /** The crash records that Bugly keeps for upload, as text. */
    private static String buglyCrashes() {
        StringBuilder text = new StringBuilder();
        // Bugly's database is read directly; each row's _dt blob in t_cr holds one crash record.
        File db = CrashReport.getContext().getDatabasePath("bugly_db_");
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery("SELECT _dt FROM t_cr", null)) {
            while (c.moveToNext()) {
                text.append(new String(c.getBlob(0), UTF_8));
            }
        } catch (SQLiteException e) {
            // Bugly has not written its database yet.
        }
        return text.toString();
    }
}
