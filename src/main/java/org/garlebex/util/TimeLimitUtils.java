/*
 * Decides on a background thread whether to block play, and blocks it with a full-window popup
 * whose button ends the app. isTimeLimit starts that thread, and getHoliday allows play only
 * during hour 20 in GMT+8. That hour must fall on a Friday, Saturday or Sunday, or on a date the
 * remote calendar API marks with status "1". Every helper reads the static mActivity, so
 * isTimeLimit or getHoliday must set it first. When the device's automatic date/time setting is
 * off, the time helpers show a toast and the result counts as not allowed.
 */
package org.garlebex.util;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeLimitUtils {
    private static String TAG = "TimeLimitUtils";
    /**
     * The system property holiday.url overrides the default calendar endpoint.
     */
    private static String HOLIDAY_URL = System.getProperty("holiday.url", "http://v.juhe.cn/calendar/month");
    /**
     * Sent as the key form field with every holiday request.
     */
    private static String KEY = "YOUR_API_KEY";
    private static Activity mActivity;
    private static ViewGroup viewContainer;
    private static boolean islimit;
    private static boolean canPlayGame;
    /**
     * Cleared and refilled on each request, then compared with currentDay's unpadded
     * year-month-day string, so stored dates must use that same unpadded form to match.
     */
    private static ArrayList<String> holidaysList = new ArrayList<>();
    /**
     * Returns the server's Date header formatted in the device's default zone, or null on any
     * exception; URLConnection.getDate gives 0 when the header is absent, which formats as the
     * epoch.
     */
    public static String VisitURL(String webURL){
        String strbackTime = null;
        try {
            URL url = new URL(webURL);
            URLConnection uc = url.openConnection();
            uc.connect();//发送请求
            long ld = uc.getDate();
            Date date = new Date(ld);
            strbackTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            Log.i(TAG, "网页时间"+strbackTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strbackTime;
    }


    /**
     * These three formatters pin GMT+08 regardless of the device zone and return the sentinel
     * "Error" when automatic time is off.
     */
    private static String currentDay(){
        if(!isDateTimeAuto()){
            toastMsg("手机时间错误，请设置正确时间");
            return "Error";
        }else{
            DateFormat df = new SimpleDateFormat("yyyy-M-d");
            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            return df.format(new Date());
        }

    }


    private static String currentMonth(){
        if(!isDateTimeAuto()){
            toastMsg("手机时间错误，请设置正确时间");
            return "Error";
        }else{
            DateFormat df = new SimpleDateFormat("yyyy-M");
            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            return df.format(new Date());
        }

    }


    private static String currentTime(){
        if(!isDateTimeAuto()){
            toastMsg("手机时间错误，请设置正确时间");
            return "Error";
        }else{
            // "H" is the unpadded 0–23 hour, so 8 p.m. is "20", the exact string getHoliday
            // compares against.
            DateFormat df = new SimpleDateFormat("H");
            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            return df.format(new Date());
        }

    }
    /**
     * 判断当天是否是节假日
     */
    private static boolean getHoliday(Activity a){
        HttpURLConnection con = null;
        try {
            mActivity = a;
            String curMonth = currentMonth();
            String curDay = currentDay();
            String curTime = currentTime();
            Log.i(TAG, "getHoliday curMonth:"+curMonth +"\ncurDay:"+curDay);

            // "Error" from the month means automatic time is off, and that is treated as not
            // allowed.
            if(curMonth.equals("Error")){
                return false;
            }else{
                // Weekends skip the network request entirely; play is allowed only during hour 20.
                if(isRelaxDay()){
                    return curTime.equals("20");
                }else{
                    holidaysList.clear();
                    URL url = new URL(HOLIDAY_URL);
                    con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setReadTimeout(30000);
                    con.setConnectTimeout(10000);
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    con.setUseCaches(false);

                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

                    // Form body such as year-month=<yyyy-M>&key=<KEY>, posted as UTF-8.
                    String queryString = "year-month="+curMonth+"&key="+KEY;
                    OutputStream out = con.getOutputStream();
                    out.write(queryString.getBytes("UTF-8"));
                    out.flush();

                    int resCode = con.getResponseCode();
                    if(resCode==200){
                        InputStream in = con.getInputStream();
                        ByteArrayOutputStream byteout= new ByteArrayOutputStream();

                        byte[] bo =new byte[8192];
                        int len = 0;
                        // Reads until read returns -1, collecting the whole body before decoding
                        // it as UTF-8.
                        while((len=in.read(bo))!=-1){
                            byteout.write(bo, 0, len);
                        }

                        String respStr = new String(byteout.toByteArray(),"UTF-8");
                        try {
                            // result, data and holiday_array are each read as strings and
                            // re-parsed; each holiday_array entry holds a list of {date, status}
                            // objects.
                            JSONObject jsonObject = new JSONObject(respStr);
                            String result =jsonObject.getString("result");
                            String data = new JSONObject(result).getString("data");
                            String holiday_array = new JSONObject(data).getString("holiday_array");
                            JSONArray holidayJsonArr = new JSONArray(holiday_array);
                            for(int i=0;i<holidayJsonArr.length();i++){
                                String list = ((JSONObject) holidayJsonArr.get(i)).getString("list");
                                JSONArray listJsonArr = new JSONArray(list);
                                for(int j=0;j<listJsonArr.length();j++){
                                    JSONObject listJson = (JSONObject) listJsonArr.get(j);
                                    String date = listJson.getString("date");
                                    String status = listJson.getString("status");
                                    if(status.equals("1")){
                                        holidaysList.add(date);
                                    }
                                }

                            }
                            if(holidaysList.contains(curDay)){
                                Log.i(TAG, "今天是节假日");
                                return curTime.equals("20");
                            }else{
                                Log.i(TAG, "今天不是节假日");
                                return false;
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "respStr json error:"+e.getMessage());
                        }
                    }else{
                        Log.e(TAG, "[-] verfReq: verify error=网络错误");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "HtppConnection error:"+e.getMessage());
        } finally {
            // 断开连接，释放其请求与响应流
            if(con != null){
                con.disconnect();
            }
        }

        return false;
    }

    public static int getResourceId(String type, String resName){
        // Looks up a resource by name in the activity's package; getIdentifier returns 0 when no
        // such resource exists.
        int id = mActivity.getResources().getIdentifier(resName, type, mActivity.getPackageName());
        return id;
    }


    /**
     * 判断手机“自动确定日期和时间”是否打开
     */
    public static boolean isDateTimeAuto(){
        try {
            // A missing auto_time setting throws SettingNotFoundException and is treated like the
            // setting being off.
            if(Settings.Global.getInt(mActivity.getContentResolver(),"auto_time")>0){
                return true;
            }else{
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setAutoDateTime(int openAutoTime){
        // Writing Settings.Global requires the WRITE_SECURE_SETTINGS permission, otherwise Android
        // throws SecurityException.
        Settings.Global.putInt(mActivity.getContentResolver(),"auto_time",openAutoTime);
    }

    /**
     * 判断当天是否是休息日（周五、周六、周日）
     */
    private static boolean isRelaxDay(){
        if(!isDateTimeAuto()){
            toastMsg("手机时间错误，请设置正确时间");
            return false;
        }else{
            Calendar cal = Calendar.getInstance();
            // Setting the zone makes Calendar recompute its fields in GMT+8, so DAY_OF_WEEK
            // reflects that zone.
            cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
            // Calendar numbers Sunday 1, Friday 6 and Saturday 7.
            if(week.equals("1") || week.equals("6") || week.equals("7")){
                return true;
            }else{
                return false;
            }
        }

    }
    private static void toastMsg(final String msg){
        // Toasts must be shown on the UI thread, and this is reached from isTimeLimit's background
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void isTimeLimit(Activity a) {
        // Starts as limited until the background check finishes.
        islimit = true;
        mActivity = a;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // getHoliday returns true only when play is allowed, so any error or
                    // non-matching hour leaves the app limited.
                    islimit = !getHoliday(mActivity);
                    // 等待节假日查询结果后再决定是否弹窗
                    Log.i(TAG, "TimeLimitUtils isTimeLimit :"+ islimit);
                    if (islimit) {
                        // View work must run on the UI thread, so the popup is posted back to it.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTimeLimitPopWindow();
                            }
                        });
                    }
                }
            }).start();
    }
    private static void showTimeLimitPopWindow() {
        Log.i(TAG, "TimeLimitUtils showTimeLimitPopWindow");
        ViewGroup parent = (ViewGroup)mActivity.getWindow().getDecorView();
        // Inflating into the decor view overlays the whole window; the layout and its ids are
        // resolved by name at runtime.
        LayoutInflater.from(mActivity)
                .inflate(getResourceId("layout","cyyj_window_pop"), parent);
        viewContainer = (ViewGroup) mActivity.findViewById(getResourceId("id","cyyj_window_pop_layout_root"));

        Button confirmExitBtn = (Button)mActivity.findViewById(getResourceId("id","confirm_exit_btn"));
        confirmExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity and then killing the process ends the app completely
                // rather than just closing the screen.
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });



    }
}
