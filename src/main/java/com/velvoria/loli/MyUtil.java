/*
 * Static helpers for reading the current day and time, formatting epoch milliseconds, checking
 * whether a named service is running, and joining a set of strings with commas.
 */
package com.velvoria.loli;

import android.app.ActivityManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MyUtil {


	public static boolean logger = true;

	/**
	 * 获取今天是星期几
	 */
	public static int getDayOfWeek() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		// Calendar numbers the days from 1 for Sunday to 7 for Saturday.
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 获取时间
	 */
	public static Long getCurrentTime() {
		// 获取当前日期
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Formatting and parsing again drops the milliseconds, so 12:00:00.750 becomes
			// 12:00:00.000; a parse failure returns null.
			Date tempDate = df.parse(df.format(date));
			return tempDate.getTime();
		} catch (Exception e) {

		}
		return null;
	}

	public static String getLongTimeToDateTime(Long time) {
		// The Long is unboxed here, so a null argument throws.
		Date date = new Date(time);
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		return sd.format(date);
	}

    /**
     * 判断某个服务是否正在运行
     *
     * @return true如果正在运行，否则为false
     */

    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = am
                .getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // The name is compared with each running service's full class name, ignoring case.
            if (serviceName.equalsIgnoreCase(
                    serviceList.get(i).service.getClassName())) {// 判断服务是否正在运行
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
	
	public static String join(Set<String> values) {
		if(values.size() == 0) {
			return "";
		}
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for(String item : values) {
        	// Empty items are skipped without affecting the separator logic, so {"a", "", "b"}
        	// gives "a,b" in the set's iteration order.
        	if(item.equals("")) {
        		continue;
        	}
            if(isFirst) {
            	isFirst = false;
            }
            else {
                builder.append(",");
            }
            builder.append(item);
        }
        return builder.toString();
    }

}
