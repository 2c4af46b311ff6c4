/*
 * Sends app lifecycle, custom events, purchases and registrations to the AppLog analytics SDK and
 * its GameReportHelper. Everything is static, so call onApplicationCreate first, because it
 * initializes the SDK with the app id and channel. onActivityCreate then stores the activity that
 * onActivityPause and onActivityResume hand to AppLog. On the very first launch it also fires a
 * one-time register event, and a flag in SharedPreferences records that this has happened.
 */
package org.garlebex.tourtip.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import org.json.JSONObject;

public class TourTipLogManager {
	private static String TAG = "TOUR_LOG";
	/**
	 * Holds the Application passed to onApplicationCreate.
	 */
	private static Context logContext;
	/**
	 * Set only by onActivityCreate, and pause/resume pass it to AppLog, so until onActivityCreate
	 * runs they pass null.
	 */
	private static Activity mActivity;
	//统计ID
	private static String APP_ID = "YOUR_APP_ID";
	//统计名称
	private static String APP_NAME = "巨量";
	//当前渠道名称
	private static String APP_CHANNEL = "巨量";

	/**
	 * 判断是否为新用户，第一次启动为新用户，不是返回false。
	 */
	private static boolean isNewUser(Context context){
		Log.d(TAG, "Log isNewUser");
		// The flag defaults to true when absent, so only the first call after install sees true
		// and then flips it to false.
		SharedPreferences sharedPreferences = context.getSharedPreferences("isNewUser",Context.MODE_PRIVATE);
		boolean isNewUser = sharedPreferences.getBoolean("isNew", true);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if(isNewUser){
			editor.putBoolean("isNew", false);
			// commit writes synchronously, so the false value is on disk before this returns and a
			// later launch reads false.
			editor.commit();
		}
		Log.d(TAG,"isNewUser: "+isNewUser);
		return isNewUser;
	}

	/**
	 * activity creat
	 * @param activity
	 */
	public static void onActivityCreate(Activity activity) {
		Log.d(TAG,"Log onActivityCreate");
		mActivity = activity;
		//新用户需要添加注册计费事件
		if(isNewUser(activity)){
			onRegister();
		}
	}

	/**
	 * activity destroy
	 */
	public static void onActivityDestroy() {
		Log.d(TAG,"Log onActivityDestroy");
	}

	/**
	 * activity pause
	 */
	public static void onActivityPause() {
		Log.d(TAG,"Log onActivityPause");
		AppLog.onPause(mActivity);

	}
	

	/**
	 * activity resume
	 */
	public static void onActivityResume() {
		Log.d(TAG,"Log onActivityResume");
		AppLog.onResume(mActivity);
	}

	/**
	 * application create
	 * @param application context
	 */
	public static void onApplicationCreate(Application application) { //context是当前应用的Application
		Log.d(TAG,"Log onApplicationCreate: APP_ID="+APP_ID+", APP_NAME="+APP_NAME+", APP_CHANNEL="+APP_CHANNEL);
		logContext = application;
		// Any init failure is logged and swallowed so application startup continues without
		// analytics.
		try{
			InitConfig config = new InitConfig(APP_ID, APP_CHANNEL);//第一个参数为appid，第二个参数为渠道名称，需要与后台对应
			config.setUriConfig(0);
			config.setEnablePlay(true);
			config.setAbEnable(false); //关闭远程ab测试
			config.setAutoStart(true);
			AppLog.init(application, config);
			Log.d(TAG,"onApplicationCreate success");
		}catch(Exception e){
			Log.e(TAG,"onApplicationCreate error", e);
		}

	}

	/**
	 * log event
	 * @param eventName
	 * @param key
	 * @param value
	 */
	public static void onEvent(String eventName, String key, String value) {
		Log.d(TAG,"Log onEvent, eventName="+eventName+", key="+key+", value="+value);
		try{
			// The event carries exactly one key/value pair, and any exception from building or
			// sending it is logged rather than rethrown.
			JSONObject event = new JSONObject();
			event.put(key, value);
			AppLog.onEventV3(eventName, event);
		}catch(Exception e){
			Log.e(TAG,"onEvent error", e);
		}
	}

	/**
	 * log payment
	 * pattern: ORDER_ID, ORDER_NAME, true，PRICE(单位为分)
	 */
	public static void onPurchase(String orderId, String name, boolean success, String price) {
		Log.d(TAG,"Log onPurchase, productId="+orderId+", productName="+name+", isSuccess="+success+", price="+price);
		// Price arrives in fen and integer division truncates to whole yuan, for example "1999"
		// becomes 19; a non-numeric price throws NumberFormatException to the caller because
		// nothing here catches it.
		GameReportHelper.onEventPurchase(null, name, orderId, 1, null, null, success, Integer.parseInt(price)/100);
	}
	public static void onRegister() {
		// Default register event uses method "single" and success true; onActivityCreate calls
		// this for new users.
		onRegister("single", true);
	}
	/**
	 * log register
	 */
	public static void onRegister(String type, boolean success) {
		Log.d(TAG,"Log onRegister, method="+type+", isSuccess="+success);
		GameReportHelper.onEventRegister(type, success);
	}


}
