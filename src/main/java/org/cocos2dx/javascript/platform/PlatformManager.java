/*
 * Connects the Cocos2d-x script layer to Android device queries and to the ILBridge,
 * YouMengManager, ReyunManager, ZrcAgent and Bugly SDKs. Most static entry points either forward
 * their arguments to an SDK or read device state and return it. Results go back to script as
 * PlatformManager.a_co_* calls evaluated through Cocos2dxJavascriptJavaBridge, usually posted to
 * the GL thread and sometimes delayed first through a Handler. The static _context, set by
 * initPlatformManager, must be set before any context-dependent method runs. Instance methods run
 * on a lazily created singleton.
 */
package org.cocos2dx.javascript.platform;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.zhexinit.rc.ZrcAgent;
import com.zhexinit.rc.ZrcCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.FileManager;
import org.cocos2dx.javascript.NetworkUtils;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.javascript.SignTool;
import org.cocos2dx.javascript.sdk.YouMengManager;
import org.cocos2dx.javascript.sdk.reyun.ReyunManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.garlebex.sharp.ILBridge;

public class PlatformManager {


    /**
     * Created on the first getInstance call. Static helpers such as getDeviceID reach instance
     * methods through it.
     */
    static PlatformManager _instance;
    /**
     * Set only by initPlatformManager. The notch checks, copyText, getMemory, getNetState,
     * getDeviceID and getAndroidSign all read it, and most of them dereference it directly.
     */
    static Context _context = null;
    /**
     * Holds the last value passed to setFangChan.
     */
    private static int fangChanNumber = 0;
    //日志标签
    public String _tag = "ffyxzWarn";

    //vivo 圆角与刘海的特征值
    public static final int VIVO_FILLET = 8;
    /**
     * Feature code passed to FtFeature.isFeatureSupport in hasNotchAtVivo.
     */
    public static final int VIVO_NOTCH = 32;

    /**
     * Overwritten with the amount from each pay call; starts at 6.
     */
    private int nowPayMoney = 6;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static PlatformManager getInstance() {
        if (_instance == null) {
            _instance = new PlatformManager();
        }

        return _instance;
    }

    /**
     * Must run before any method that reads _context.
     */
    public void initPlatformManager(Context context) {
        _context = context;
    }
    /**
     * 获取玩家信息
     */
    public static String getAccountInfo() {
        String accountStr = "12345";
        // Produces PlatformManager.a_co_loginSucceed(12345). Unlike the callbacks below, it
        // evaluates on the calling thread rather than through runOnGLThread.
        String str = "PlatformManager.a_co_loginSucceed(" + accountStr + ")";
        Cocos2dxJavascriptJavaBridge.evalString(str);
        return "12345";
    }

    /**
     * 根据手机数据获取唯一值
     *
     * @return
     */
    public static String getPesudoUniqueID() {
        // Each device-identifier method here logs its own name under the tag Privacy, so logcat
        // shows when one runs.
        Log.d("Privacy","PlatformManager -> getPesudoUniqueID");
        // Yields 15 characters: "35" followed by 13 digits, each the last digit of a Build
        // string's length. For example, a BOARD of length 7 contributes 7 and a BRAND of length 12
        // contributes 2. It reads only Build fields, so it does not change between installs on the
        // same build.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);

        return m_szDevIDShort;
    }



    /**
     * Order matters here: the ad SDK is told about the privacy agreement first, and only then are
     * permissions requested and the SDK wrapper and crash reporter started. Needs _context to be
     * set.
     */
    public static void notifyAgreePrivacy() {
        notifyAgreePrivacyGame();

        String isClickNotify =  "notify";  //用来判断是否点击过弹出窗   无逻辑意义

        if(isClickNotify == null){
            FileManager.saveUserInfo("isClickNotify", "1", "notify");
        }

        AppActivity.getInstance().getQuanXian();
        SDKWrapper.getInstance().init(_context);
        // The third argument false turns off Bugly's debug mode.
        CrashReport.initCrashReport(_context, "YOUR_BUGLY_APP_ID", false);

    }

    /**
     * 获取mac
     *
     * @param context
     * @return
     */
    private String getMacDefault(Context context) {
        Log.d("Privacy","PlatformManager -> getMacDefault");
        // Returned as-is when there is no context or no WifiManager.
        String mac = "02:00:00:00:00:00";

        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifi == null) {
            return mac;
        }
        WifiInfo info = null;
        try {
            // An exception here leaves info null, so the method returns null below rather than the
            // default address.
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }

        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // For example, ab:cd:ef:01:23:45 becomes AB:CD:EF:01:23:45; an empty or null address
            // is returned unchanged.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }

        return mac;
    }

    private static String getMacAddress() {
        Log.d("Privacy","PlatformManager -> getMacAddress22");
        String WifiAddress = "02:00:00:00:00:00";
        // Reads the first line of the sysfs wlan0 address file. The try-with-resources closes the
        // reader, and an IOException keeps the default. An empty file makes readLine return null.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            WifiAddress = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return WifiAddress;
    }

    private static String getMacFromHardware() {
        Log.d("Privacy","PlatformManager -> getMacFromHardware");

        try {
            // Compares interface names case-insensitively and stops at the first wlan0. If there
            // is no wlan0, or enumeration throws, the method falls through to the fixed default.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // A wlan0 interface with no hardware address gives an empty string, not the
                    // default.
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X on a byte prints it unsigned, so (byte)0xAB gives "AB:" and 0x0A gives
                    // "0A:". The trailing colon is removed below.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }


    public String getMacAddress(Context context) {
        Log.d("Privacy","PlatformManager -> getMacAddress");
        String mac = "02:00:00:00:00:00";
        // Picks a source by API level: below 23 uses WifiInfo, exactly 23 reads the sysfs file,
        // and above 23 enumerates network interfaces. For example, API 29 goes through
        // getMacFromHardware.
        if (Build.VERSION.SDK_INT < 23) {
            mac = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT == 23) {
            mac = getMacAddress();
        } else if (Build.VERSION.SDK_INT > 23) {
            mac = getMacFromHardware();
        }

        return mac;
    }

    public String getMd5(String string) {
        Log.d("Privacy","PlatformManager -> getMd5");
        // Both null and empty input give "" instead of a digest.
        if (TextUtils.isEmpty(string)) {
            return "";
        } else {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so the same text could hash
                // differently under another charset.
                byte[] bytes = md5.digest(string.getBytes());
                String result = "";
                for (byte b : bytes) {
                    // Masking with 0xff turns a negative byte into 0–255: byte -1 becomes "ff",
                    // and 10 becomes "a", which is padded to "0a". The result is always 32
                    // lowercase hex characters.
                    String temp = Integer.toHexString(b & 0xff);
                    if (temp.length() == 1) {
                        temp = "0" + temp;
                    }
                    result += temp;
                }
                return result;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getDeviceID() {
        Log.d("Privacy","PlatformManager -> getDeviceID");
        // Needs _context to be set, since the pre-23 path reads the Wi-Fi service through it.
        String deviceID = getInstance().getMacAddress(_context);
        String pesudoUniqueID = getPesudoUniqueID();
        deviceID = getInstance().getMd5(deviceID);
        // Format is <15-char pseudo ID>#<MD5 of MAC>. A null or empty MAC hashes to "", leaving
        // the string ending in #.
        return pesudoUniqueID + "#" + deviceID;
    }


    //登陆游戏
    public static void loginGame(final String uid) {
        // Forwards the game uid to YouMengManager.umLogin.
        YouMengManager.getInstance().umLogin(uid);
    }

    //登陆谷歌
    public static void loginGoogle() throws Exception {
    }

    //google支付
    public static void googlePay(String googleOrderID, String orderID) {
    }

    //facebook登录
    public static void loginFacebook() throws Exception {
    }

    //判断是否是刘海屏
    public static int getIsLiuHai() throws Exception {
        hasNotchAtOPPO();
        hasNotchAtHuawei();
        getInt("ro.miui.notch");
        hasNotchAtVivo();
        // The checks short-circuit left to right, and the first true one returns 1. getInt returns
        // 0 on non-Xiaomi phones, and hasNotchAtOPPO needs _context to be set.
        if (getInt("ro.miui.notch") == 1 || hasNotchAtHuawei() || hasNotchAtOPPO() || hasNotchAtVivo()) {
            return 1;
        }

        return 0;
    }

    //读取小米系统属性，非小米手机返回0
    public static int getInt(String key) {
        int result = 0;
        // Non-Xiaomi devices skip the reflection and return 0.
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = _context.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");

                //参数类型
                @SuppressWarnings("rawtypes")
                Class[] paramTypes = {String.class, int.class};
                // Looks up the hidden static SystemProperties.getInt(String, int) by reflection.
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = {key, 0};
                // The default argument is 0, so a missing property gives 0. The Class object
                // passed as receiver is ignored because the method is static.
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Any of the caught exceptions also leaves 0.
        return result;
    }

    //华为手机刘海屏     true为有刘海 false没刘海
    public static boolean hasNotchAtHuawei() {
        boolean ret = false;
        try {
            ClassLoader classLoader = _context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            @SuppressWarnings("unchecked")
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } finally {
            // Returning from finally hands back ret whatever happened, so every failure reads as
            // no notch.
            return ret;
        }
    }

    //vivo手机刘海屏     true为有刘海 false没刘海
    public static boolean hasNotchAtVivo() {
        boolean ret = false;
        try {
            ClassLoader classLoader = _context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            @SuppressWarnings("unchecked")
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // Asks the Vivo feature class about VIVO_NOTCH (32). Missing classes or methods on
            // other brands leave false.
            ret = (boolean) method.invoke(FtFeature, PlatformManager.VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } finally {
            return ret;
        }
    }

    //OPPO手机刘海屏
    public static boolean hasNotchAtOPPO() {
        // Reads a manufacturer system-feature flag. This method does not catch exceptions, so a
        // null _context throws out of it.
        return _context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    //判断是否是小米手机
    public static boolean isXiaomi() {
        // An exact, case-sensitive match against Build.MANUFACTURER.
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }

    //复制玩家id
    public static void copyText(final String text) {
        new Thread() {
            public void run() {
                // Gives this worker thread a Looper before the clipboard service is obtained and
                // used.
                Looper.prepare();
                ClipboardManager cm = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", text);
                cm.setPrimaryClip(mClipData);

                // 处理完已有消息后退出循环，线程随之结束
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    //获取RAM
    public static long getMemory() {
        ActivityManager activityManager = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        // totalMem is in bytes, so this returns kilobytes; 4294967296 bytes gives 4194304.
        return memInfo.totalMem / 1024;
    }

    //google跳转应用市场好评
    public static void jumpGoogleShop() {
    }

    //登陆
    public static void youmengLogin(String result) {


    }

    //支付
    public static void youmengPay(String PayResult, String string, String OID) {

    }

    //插屏回调方法
    public void spComplete() {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // runOnGLThread queues the evaluation onto the Cocos GL thread, where the script
                // engine runs.
                String str = "PlatformManager.a_co_spComplete()";
                Cocos2dxJavascriptJavaBridge.evalString(str);
            }
        });
    }

    public static void playCsjMobHF() {
    }

    public static void playCsjMobSP() {
    }

    /**
     * 穿山甲插屏回调
     */
    public void csjSPComplete() {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as spComplete, but it calls a_co_csjSPComplete.
                String str = "PlatformManager.a_co_csjSPComplete()";
                Cocos2dxJavascriptJavaBridge.evalString(str);
            }
        });
    }


    //插屏  链点
    public static void playldMobSP(String type) {
        Log.d("playldMobSP","type----"+type);
        // The three callbacks are registered before loading so they are in place when the video
        // reports its outcome.
        ILBridge.setVideoXCompleteCallback("播放成功对象","playComplete","playID");
        ILBridge.setVideoXFailCallback("播放失败对象","playFail","playID");
        ILBridge.setVideoXCloseCallback("播放关闭对象","playClose","playID");
        // type must be a decimal integer string, for example "2" becomes 2. Anything else throws
        // NumberFormatException.
        ILBridge.mediaLoadVideo(Integer.valueOf(type));
    }
    public void ldSPComplete() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one.
        Handler mHandler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String str = "PlatformManager.a_co_spComplete()";
                        Cocos2dxJavascriptJavaBridge.evalString(str);
                    }
                });
            }
        };
        // After 500 ms, posts to the GL thread the same a_co_spComplete call that spComplete
        // makes.
        mHandler.postDelayed(r, 500);
    }

    public void ldSPFail() {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(PlatformManager.this._tag,"a_co_spFail");
                // Runs without delay and passes 0, whereas ldSPFail2 waits 300 ms and passes no
                // argument.
                String str = "PlatformManager.a_co_spFail(0)";
                Cocos2dxJavascriptJavaBridge.evalString(str);
            }
        });
    }
    public void ldSPFail2() {
        Handler mHandler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(PlatformManager.this._tag,"a_co_spFail2");
                        String str = "PlatformManager.a_co_spFail()";
                        Cocos2dxJavascriptJavaBridge.evalString(str);
                    }
                });
            }
        };
        // The 300 ms delay runs on the calling thread's Looper before the GL-thread hop.
        mHandler.postDelayed(r, 300);
    }

    public void spClose() {
        //插屏关闭
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(PlatformManager.this._tag,"spClose");
                String str = "PlatformManager.a_co_spClose()";
                Cocos2dxJavascriptJavaBridge.evalString(str);
            }
        });
    }

    //获取网络类型
    public static int getNetState() {
        int netState = NetworkUtils.getNetWorkType(_context);
        // Any nonzero type from NetworkUtils collapses to 1; for example, 0 gives 0 and 3 gives 1.
        return netState == 0 ? 0 : 1;
    }

    //支付
    public static void pay(String OrderID, String productId, int money, String ipay_type) {
        // Only records the amount on the singleton.
        getInstance().nowPayMoney = money;
    }

    //支付回调
    public void payState(final int state) {

        //设置hander处理消息的handler对象

        Handler mHandler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, state 1 produces PlatformManager.a_co_payState(1).
                        String str = "PlatformManager.a_co_payState(" + state + ")";
                        Cocos2dxJavascriptJavaBridge.evalString(str);
                    }
                });
            }
        };
        // Delivered 200 ms later, through a Handler bound to the calling thread's Looper.
        mHandler.postDelayed(r, 200);
    }

    //热云点注册事件(账号ID)
    public static void setRegisterWithAccountID(String accountId, String forward, String gender, String age, String serverId, String userName) {
        // Only accountId and forward reach ReyunManager; gender, age, serverId and userName are
        // not passed on.
        ReyunManager.getInstance().setRegisterWithAccountID(accountId, forward);
    }

    //热云点登录事件
    public static void setLoginWithAccountID(String accountId, int lev) {
        ReyunManager.getInstance().setLoginWithAccountID(accountId, lev);
    }

    //热云计费点
    public static void setEconomy(String itemName, int itemNumber, float amount) {
        ReyunManager.getInstance().setEconomy(itemName, itemNumber, amount);
    }

    //热云点任务事件
    public static void setQuest(String name, String fail, String id) {
    }

    //设置事件
    public static void setTrackEvent(String eventName) {
        Log.e("Plantfor", "eventName");
    }

    public static void setEvent(String eventName, String Label) {
        Log.e("setEvent-----", eventName);

        //友盟统计
        YouMengManager.getInstance().umEvent(eventName, Label);
    }

    //展示防成果
    public static void setFangChan(int fangchan) {
        // Only stores the value in the static field.
        fangChanNumber = fangchan;
    }

    //微信分享
    public static void wxShare() {
    }

    //getAndroidSign
    public static String getAndroidSign() {
        Log.e("getAndroidSign", SignTool.getSignature(_context));
        return SignTool.getSignature(_context);
    }

    /**
     * 兑换码
     */

    public static void duihuanma(String key) {
        // Both outcomes are moved to the GL thread before any script is evaluated.
        ZrcAgent.query(key, new ZrcCallback() {
            @Override
            public void onSuccess(final String jsonString) {//成功查询到兑换码结果

                ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("duihuanma", "succeed:" + jsonString);
                        // jsonString is inserted unquoted, so it becomes a script expression. For
                        // example, {"ok":1} becomes a_co_duihuanmaState({"ok":1}).
                        String str = "PlatformManager.a_co_duihuanmaState(" + jsonString + ")";
                        Cocos2dxJavascriptJavaBridge.evalString(str);
                    }
                });

            }

            @Override
            public void onFailed(final int errCode, final String errMsg) {//兑换码查询没能成功
                ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("duihuanma", "faild----" + "errCode:" + errCode + "---errMsg:" + errMsg);
                        // Every failure, whatever errCode it has, reaches script as the single
                        // value 0.
                        String str = "PlatformManager.a_co_duihuanmaState(0)";
                        Cocos2dxJavascriptJavaBridge.evalString(str);
                    }
                });

            }
        });
    }

    /**
     * 播放插屏
     */
    public static void playChaPing() {
        Log.e("playChaPing", "playChaPing");
        ILBridge.mediaLoadInter();
    }

    /**
     * 播放横幅
     */
    public static void playHengFu() {
        Log.e("playHengFu", "playHengFu");
        // Loads a banner through ILBridge.mediaLoadBanner with the flag false.
        ILBridge.mediaLoadBanner(false);
    }

    /**
     * 关闭横幅
     */
    public static void closeHengFu() {
        Log.e("closeHengFu", "closeHengFu");
        ILBridge.mediaHideBanner();
    }

    /**
     * 播放全屏
     */
    public static void playQuanPing() {
        Log.e("playQuanPing", "playQuanPing");
        // Completion and close callbacks are registered before the load, as in playldMobSP.
        ILBridge.setScreenCompleteCallback("全屏播放完成对象","QuanPingComplete","playID");
        ILBridge.setScreenCloseCallback("全屏播放关闭对象","QuanPingClose","playID");
        ILBridge.mediaLoadScreen();
    }
    public void quanPingClose() {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(PlatformManager.this._tag,"quanPingClose");
                String str = "PlatformManager.a_co_quanPingClose()";
                // Tells script that the full-screen ad was closed, via a_co_quanPingClose on the
                // GL thread.
                Cocos2dxJavascriptJavaBridge.evalString(str);
            }
        });
    }

    /**
     * 同意隐私协议
     */
    public static void notifyAgreePrivacyGame() {
        Log.e("notifyAgreePrivacyGame", "notifyAgreePrivacyGame");
        // Called first by notifyAgreePrivacy, before the other SDKs start.
        ILBridge.notifyAgreePrivacy();
    }

    /**
     * bugly打点
     */
    public static void putCrashUserData(String eventName) {
        //bugly
        Throwable ex = new Throwable(eventName+"---uid---"+getDeviceID());
        // Posts the text as a caught exception so it appears in Bugly, for example
        // "level1---uid---<device ID>". getDeviceID needs _context to be set.
        CrashReport.postCatchedException(ex);
    }

    /**
     * 获取渠道号
     */
    public static String getChannelName() {
        String channelName;
        // An empty channel name from ILBridge is replaced by "game99". Otherwise ILBridge is
        // queried a second time for the value.
        if (ILBridge.getChannelName().equals("")){
            channelName = "game99";
        }else {
            channelName = ILBridge.getChannelName();
        }
        Log.e("getChannelName", channelName);
        return channelName;
    }

    /**
     * 跳转更多
     */
    public static void openGenduo() {
        Log.e("openGenduo", "openGenduo");
        // Hands the jump over to ILBridge.jumpMore.
        ILBridge.jumpMore();
    }
}
