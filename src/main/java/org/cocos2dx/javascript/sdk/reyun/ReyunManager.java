/*
 * Gives a lazily created shared instance whose registration, login, economy and event-tracking
 * methods accept their arguments and do nothing with them, so calls through it have no effect.
 */
package org.cocos2dx.javascript.sdk.reyun;

import java.util.Map;

public class ReyunManager {
    private static ReyunManager _instance = null;

    public static ReyunManager getInstance(){
        if(_instance == null)
        {
            _instance = new ReyunManager();
        }
        return _instance;
    }

    public void setRegisterWithAccountID(String name , String level){

    }

    public void setLoginWithAccountID(String sex , int age){
    }

    public void setEconomy(String itemName ,int itemAmount ,float itemTotalPrice){

    }
    //事件追踪
    public void setEvent(String name, Map extraMap){

    }
}
