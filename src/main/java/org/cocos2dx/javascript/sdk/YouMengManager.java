/*
 * Forwards analytics calls to the Umeng SDK through one lazily created shared instance.
 * initYouMengManager must run before initSDK and umEvent, because both pass the stored
 * _appActivity to Umeng. initSDK pre-initialises Umeng, then initialises it with a fixed channel
 * and turns on automatic page collection.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class YouMengManager {

    static  YouMengManager _instance = null;

    public static YouMengManager getInstance(){
        if(_instance ==null) {
            _instance = new YouMengManager();
        }

        return _instance;
    }


    public Activity _appActivity  = null;
    public YouMengManager(){

    }

    public void initYouMengManager(Activity a){

        _appActivity   = a;


    }
    public void  initSDK(){
        String channelId = "taptap";

        Log.d("YouMengManager","initSDK  " + channelId);
        UMConfigure.preInit(_appActivity,"YOUR_UMENG_APP_KEY" ,channelId);
        UMConfigure.init(_appActivity, "YOUR_UMENG_APP_KEY", channelId, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }
    public void umLogin(String id){
        MobclickAgent.onProfileSignIn(id);
    }



    /**
     * Sends event inputname with one attribute keyed by name with the value 1, so umEvent("level",
     * "win") records {win=1} under level.
     */
    public void umEvent(String inputname , String name){
        Map<String, Object> map = new HashMap<String, Object>();



        map.put(name,1);
        MobclickAgent.onEventObject(_appActivity,inputname,map);
    }



}
