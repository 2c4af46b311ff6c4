/*
 * Turns the fixed channel string into a readable channel category for logging or reporting.
 * getChannelName tests the name in a fixed order and returns the first match: a "_STUB" marker,
 * ad-buying keywords, an exact hardware-store name, then self-run store keywords. If nothing
 * matches it returns the raw name. oldGetChannelName is an older mapping that uses different
 * labels and branches.
 */
package org.garlebex.util;

import android.util.Log;

public class ChannelUtils {
    private static String TAG="IL_BRIDGE";
    /**
     * The single value both methods classify.
     */
    private static String  CHANNAL_NAME = "tap";
    public static String test = "tap";
    /**
     * 根据channel获取可读的名称
     */

    public static String getChannelName()
    {
        String name="";
        if(CHANNAL_NAME != null && CHANNAL_NAME == "")
        {
        }




        // Order decides ties: a name containing both "_STUB" and "巨量" yields "UNKNOWN".
        if(ChannelUtils.CHANNAL_NAME.contains("_STUB"))
        {
            name="UNKNOWN";
        }
        else if(ChannelUtils.CHANNAL_NAME.contains("抖音") || ChannelUtils.CHANNAL_NAME.contains("头条") || ChannelUtils.CHANNAL_NAME.contains("巨量") || ChannelUtils.CHANNAL_NAME.contains("联盟") ){
            name="买量";
        }
        else if(ChannelUtils.CHANNAL_NAME.equals("m4399") || ChannelUtils.CHANNAL_NAME.equals("mi") || ChannelUtils.CHANNAL_NAME.equals("vivo") || ChannelUtils.CHANNAL_NAME.equals("mz") ){
            name="硬核";
        }
        else if(ChannelUtils.CHANNAL_NAME.contains("taptap") || ChannelUtils.CHANNAL_NAME.contains("好游快爆") || ChannelUtils.CHANNAL_NAME.contains("豌豆荚") || ChannelUtils.CHANNAL_NAME.contains("摸摸鱼") || ChannelUtils.CHANNAL_NAME.contains("酷酷跑") ){
            name="自有渠道";
        }
        else
        {
            // With the current value "tap" no branch matches (it does not contain "taptap"), so
            // "tap" itself is returned.
            name=ChannelUtils.CHANNAL_NAME;
        }

        Log.d(TAG, "ChannelController getChannelName: "+name);
        return name;
    }
    /**
     * Splits "巨量" and "抖音/头条" into two separate labels and has no "联盟" or self-run branch, so
     * names such as "taptap" come back unchanged here.
     */
    public static String oldGetChannelName()
    {
        String name="";
        if(ChannelUtils.CHANNAL_NAME != null && ChannelUtils.CHANNAL_NAME == "")
        {
        }
        if(ChannelUtils.CHANNAL_NAME.contains("_STUB"))
        {
            name="UNKNOWN";
        }
        else if(ChannelUtils.CHANNAL_NAME.contains("巨量")){
            name="买量1";
        }
        else if(ChannelUtils.CHANNAL_NAME.contains("抖音") || ChannelUtils.CHANNAL_NAME.contains("头条")){
            name="买量2";
        }
        else if(ChannelUtils.CHANNAL_NAME.equals("m4399") || ChannelUtils.CHANNAL_NAME.equals("mi") || ChannelUtils.CHANNAL_NAME.equals("vivo") || ChannelUtils.CHANNAL_NAME.equals("mz") ){
            name="硬核";
        }
        else
        {
            name=ChannelUtils.CHANNAL_NAME;
        }
        Log.d(TAG, "ChannelController getChannelName: "+name);
        return name;
    }
}
