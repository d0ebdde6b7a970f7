/*
 * Static helpers that turn epoch timestamps and date strings into display text, relative-time
 * labels and day boundaries, plus a click-throttle check and a substring counter. Some methods
 * take seconds and others take milliseconds, so each input's unit matters. Most methods build a
 * fresh SimpleDateFormat or Calendar per call in the device's default time zone. getStartTimeOfDay
 * instead uses an explicit zone, and getDateFormat keeps one formatter per thread for JudgmentDay.
 * Several relative-time methods take getChatTime2 or getChatTime4 output and cut characters at
 * fixed positions, so those patterns must not change. The shared mutable state is lastClickTime
 * for isNotFastClick and the per-thread formatter.
 */
package com.sybelor.mfmhospital.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 系统时间转换的方法类
 */

public class TimeUtil {
    /**
     * Day offsets returned by JudgmentDay and matched in getTitleDay: -1 is yesterday, 0 today and
     * 1 tomorrow. OTHER_DAY is a sentinel far outside that range, used for every other date.
     */
    private static final int TODAY = 0;
    private static final int TOMORROWDAT = 1;
    private static final int OTHER_DAY = 10000;
    private static final int YESTERDY = -1;
    /**
     * Holds one SimpleDateFormat per thread for getDateFormat, because a SimpleDateFormat keeps
     * mutable parse state and must not be shared between threads.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();


    /**
     * 获取当前时间
     *
     * @return 当前时间 毫秒Mill
     */
    public static long getCurrentMillisTime() {
        Calendar calendar = Calendar.getInstance();
        long curTime = calendar.getTimeInMillis();
        return curTime;
    }

    /**
     * 获取当前时间 (秒 s)
     *
     * @return
     */
    public static long getCurrentMsTime() {
        Calendar cal = Calendar.getInstance();
        return (cal.getTimeInMillis() / 1000);
    }

    /**
     * 到天
     *
     * @param millis
     * @return
     */
    public static String convertYMD(long millis) {
        Date date = new Date(millis);
        // Input is in milliseconds. A new formatter per call uses the device's default time zone,
        // so the same instant can print as different days on devices in different zones.
        return new SimpleDateFormat(
                "yyyy-MM-dd").format(date);
    }

    /**
     * 获取 转秒 的时间点
     *
     * @param chatTimeNum
     * @return 月日 时分 | MM月dd日 HH:mm
     */
    public static String getChatTime(long chatTimeNum) {
        // Input is in seconds; multiplying by 1000 gives the milliseconds Date needs, e.g. 90
        // becomes 90000.
        long timestamp = chatTimeNum * 1000;
        Date date = new Date(timestamp);
        return new SimpleDateFormat("MM月dd日 HH:mm").format(date);
    }

    /**
     * 获取 时间 到分钟
     *
     * @param chatTimeNum
     * @return yyyy-MM-dd HH:mm
     */
    public static String getChatTime2(long chatTimeNum) {
        // The value is already in milliseconds. getSubsTime, getSportsTime, getLocalTime and
        // getPaseTime cut fixed positions from this 16-character yyyy-MM-dd HH:mm text, so the
        // pattern must stay as it is.
        long timestamp = chatTimeNum;
        Date date = new Date(timestamp);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String getChatTime3(long chatTimeNum) {
        long timestamp = chatTimeNum;
        Date date = new Date(timestamp);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * getPaseTime reads the day, hour and minute at fixed offsets 3, 6 and 9 of this MM-dd HH:mm
     * text, and getLocalTime returns it directly for older times.
     */
    public static String getChatTime4(long chatTimeNum) {
        long timestamp = chatTimeNum;
        Date date = new Date(timestamp);
        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }

    /**
     * 获取 转秒 的时间 到分钟
     *
     * @param chatTimeNum
     * @return yyyy-MM-dd HH:mm
     */
    public static String getChatTime5(long chatTimeNum) {
        // Same output as getChatTime2, but the input is in seconds and is scaled by 1000 first.
        long timestamp = chatTimeNum * 1000;
        Date date = new Date(timestamp);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }


    /**
     * 获取 时间 选择出月日
     *
     * @param chatTimeNum
     * @return 月日 | MM-dd
     */
    public static String getChatTime6(long chatTimeNum) {
        long timestamp = chatTimeNum;
        Date date = new Date(timestamp);
        return new SimpleDateFormat("MM-dd").format(date);
    }


    /**
     * 获取聊天的时间
     *
     * @param timeLix 时间
     * @return 时间
     */
    public static String getChatTim(String timeLix) {
        // Any exception, including text that does not match yyyy-MM-dd HH:mm:ss, is caught and the
        // input is returned unchanged, so unparseable text is shown as given.
        try {
            SimpleDateFormat sdf_before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf_after = new SimpleDateFormat("MM-dd HH:mm");
            Date d_before = sdf_before.parse(timeLix);
            String dateString = sdf_after.format(d_before);
            return dateString;
        } catch (Exception e) {
            e.printStackTrace();
            return timeLix;
        }
    }

    /**
     * 将秒格式化成##：##：##
     *
     * @param timeSecond
     * @return
     */
    public static String parseTimeToClick(long timeSecond) {
        // Input is whole seconds and each field is zero-padded by hand. For example, 3725 is 62
        // minutes and 5 seconds, which becomes 1 hour and 2 minutes, giving 01:02:05.
        if (timeSecond < 60) {
            if (timeSecond < 10) {
                return "00:00:0" + timeSecond;
            } else {
                return "00:00:" + timeSecond;
            }
        } else {
            long minite = timeSecond / 60;
            long second = timeSecond % 60;
            if (minite < 60) {
                if (minite < 10) {
                    if (second < 10) {
                        return "00:0" + minite + ":0" + second;
                    } else {
                        return "00:0" + minite + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        return "00:" + minite + ":0" + second;
                    } else {
                        return "00:" + minite + ":" + second;
                    }
                }
            } else {
                long hour = minite / 60;
                minite = minite % 60;
                if (hour < 24) {
                    if (hour < 10) {
                        if (minite < 60) {
                            if (minite < 10) {
                                if (second < 10) {
                                    return "0" + hour + ":0" + minite + ":0" + second;
                                } else {
                                    return "0" + hour + ":0" + minite + ":" + second;
                                }
                            } else {
                                if (second < 10) {
                                    return "0" + hour + ":" + minite + ":0" + second;
                                } else {
                                    return "0" + hour + ":" + minite + ":" + second;
                                }
                            }
                        }
                    } else {
                        if (minite < 60) {
                            if (minite < 10) {
                                if (second < 10) {
                                    return hour + ":0" + minite + ":0" + second;
                                } else {
                                    return hour + ":0" + minite + ":" + second;
                                }
                            } else {
                                if (second < 10) {
                                    return hour + ":" + minite + ":0" + second;
                                } else {
                                    return hour + ":" + minite + ":" + second;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when the hour count is 24 or more, e.g. 86400 seconds, because no branch
        // above handles that case.
        return "00:00:00";
    }

    /**
     * 秒级时间戳转化成年月日
     *
     * @return
     */
    public static String getData(String ts) {
        // ts is a decimal string of seconds; Long.parseLong throws NumberFormatException for
        // anything else, and nothing here catches it. Calendar.MONTH counts from 0, hence the +1.
        // Month and day are not zero-padded.
        Long timestamp = Long.parseLong(ts) * 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    public static long getMillSecond(int year, int month, int date) {
        Calendar cal = Calendar.getInstance();
        // Only the date fields change, so the hour, minute, second and millisecond stay those of
        // the current moment. Month is zero-based as Calendar expects (0 is January). The result
        // is in seconds.
        cal.set(year, month, date);
        return cal.getTimeInMillis() / 1000;
    }

    /**
     * 获取当前时间
     *
     * @return yyyy-MM-dd
     */
    public static String getCurrentTime() {
        long mill = getCurrentMillisTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(mill);
        String currentTime = sdf.format(date);
        return currentTime;
    }

    public static String getFormatTime(long time) {
        // Takes milliseconds; getPaseTime1 uses it for times a day or more in the past.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        String currentTime = sdf.format(date);
        return currentTime;
    }

    /**
     * 获取格式化的时间
     *
     * @param millionSecond
     * @return
     */
    private static String getMillTimeToString(long millionSecond) {
        //1分钟=60*1000毫秒=60000毫秒
        long oneMinutes = 60000;
        //1分钟
        if (millionSecond < oneMinutes) {
            return "刚刚更新";
        }
        // Each unit is a whole count of the one below, with the remainder shown one level down.
        // For example, 3,900,000 ms is 65 minutes, which is 1 hour plus 65 % 60 = 5 minutes,
        // giving 1小时5分钟前更新.
        long minuteCount = millionSecond / oneMinutes;
        //小于60分钟
        if (minuteCount < 60) {
            return minuteCount + "分钟前更新";
        }
        long hourCount = minuteCount / 60;
        //大于1小时并且小于24小时
        if (hourCount < 24) {
            return hourCount + "小时" + minuteCount % 60 + "分钟前更新";
        }
        //大于1天
        long dayCount = hourCount / 24;
        return dayCount + "天" + hourCount % 24 + "小时前更新";
    }

    public static String getCreateTime(String beginTime) {
        StringBuffer sb = new StringBuffer();


        Calendar calendar = Calendar.getInstance();
        // beginTime is a seconds string, and Long.valueOf throws on non-numeric text. The hour is
        // printed unpadded and the minute is padded to two digits, e.g. 9:05.
        calendar.setTimeInMillis(Long.valueOf(beginTime) * 1000);


        sb.append(calendar.get(Calendar.MONTH) + 1);
        sb.append("月");
        sb.append(calendar.get(Calendar.DAY_OF_MONTH));
        sb.append("日");
        sb.append("  ");
        sb.append(calendar.get(Calendar.HOUR_OF_DAY));
        sb.append(":");
        if (calendar.get(Calendar.MINUTE) < 10) {
            sb.append("0" + calendar.get(Calendar.MINUTE));
        } else {
            sb.append(calendar.get(Calendar.MINUTE));
        }
        return sb.toString();
    }

    /**
     * 获取带. 的日期
     *
     * @param date
     * @return
     */
    public static String getDotDate(String date) {
        StringBuffer sb = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        // Seconds string to zero-padded MM.dd, e.g. month 3 and day 7 give 03.07.
        calendar.setTimeInMillis(Long.valueOf(date) * 1000);
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            sb.append("0" + month);
        } else {
            sb.append(month);
        }
        sb.append(".");

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            sb.append("0" + day);
        } else {
            sb.append(day);
        }

        return sb.toString();
    }

    /**
     * 获取年份
     *
     * @param date
     * @return
     */
    public static String getYear(String date) {
        StringBuffer sb = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        // Seconds string; only the year is returned, as text.
        calendar.setTimeInMillis(Long.valueOf(date) * 1000);
        return calendar.get(Calendar.YEAR) + "";
    }

    /**
     * 多久以前
     *
     * @param date
     * @return
     */
    public static String getGoTime(long date) {
        StringBuffer sb = new StringBuffer();
        Long now = Calendar.getInstance().getTimeInMillis();
        // date is in milliseconds. The comparisons are strict, so exactly one hour (3,600,000 ms)
        // prints 60分钟前 and exactly one minute prints 刚刚. Future times give a negative difference
        // and also print 刚刚.
        long passTime = now - date;
        if (passTime > 60 * 60 * 1000) {

            sb.append(passTime / (60 * 60 * 1000) + "小时前");
        } else if (passTime > 60 * 1000) {
            sb.append(passTime / (60 * 1000) + "分钟前");
        } else {
            sb.append("刚刚");
        }
        return sb.toString();
    }

    /**
     * 持续多长时间
     *
     * @param date 起始时间（秒）
     * @return 距今已过去多久
     */
    public static String getHowLong(long date) {
        StringBuffer sb = new StringBuffer();
        Long now = Calendar.getInstance().getTimeInMillis();
        // date is in seconds while now is in milliseconds, so date is scaled before subtracting.
        // Each band prints only the largest whole unit: 5400 s ago is 5,400,000 ms, past the hour
        // bound, so it prints 1小时. A future date makes the difference negative and lands in the
        // seconds band.
        now = now - date * 1000;

        if (now < 60 * 1000) {
            sb.append(now/1000 + "秒");
        } else if (now < 60 * 60 * 1000) {

            sb.append(now / (60 * 1000) + "分钟");
        } else if (now < 24 * 60 * 60 * 1000) {

            sb.append(now / (60 * 60 * 1000) + "小时");
        } else {
            sb.append(now / (60 * 60 * 24 * 1000) + "天");
        }
        return sb.toString();
    }

    /**
     * Shared by every caller of isNotFastClick. It starts at 0, so the first call always counts as
     * not fast.
     */
    private static long lastClickTime;
    private final static int DELAY = 1000;

    /**
     * Returns false and records this click when more than DELAY ms have passed since the last
     * recorded click. Otherwise it returns true and leaves lastClickTime alone, so rapid taps keep
     * being measured from the first accepted one.
     */
    public static boolean isNotFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > DELAY) {
            lastClickTime = currentClickTime;
            flag = false;
        }
        return flag;
    }

    /**
     * Counts consecutive, non-overlapping runs of destination in source. For example, source aaaa
     * with destination aa gives 2. A mismatch restarts matching one character after where the
     * partial match began.
     */
    public static int hit(String source, String destination) {
        // A source shorter than destination cannot hold a match, so it returns 0 before any
        // indexing.
        if (source.length() < destination.length()) return 0;
        char[] sta = source.toCharArray();
        char[] des = destination.toCharArray();
        int count = 0;
        int localCount = 0;
        int position = 0;
        for (int i = 0; i < sta.length; i++) {
            // position is the next destination character to match and localCount is how many have
            // matched so far; the two always move together.
            if (sta[i] == des[position] && position < des.length) {
                position++;
                localCount++;
                if (localCount == des.length) {
                    count++;
                    // 完整匹配一次后重新开始匹配
                    localCount = 0;
                    position = 0;
                }
            } else {
                // Stepping back by localCount makes the loop's i++ resume one past where the
                // broken match began. With source aab and destination ab, the match at index 0
                // breaks at index 1; scanning resumes at index 1 and finds ab.
                i -= localCount;
                localCount = 0;
                position = 0;
            }
        }
        return count;
    }

    public static String getPaseTime1(long date) {
        StringBuffer sb = new StringBuffer();
        Long now = Calendar.getInstance().getTimeInMillis();
        // date is in seconds. Under a day it uses the same bands as getHowLong; from one day on it
        // prints the yyyy-MM-dd date of the original time through getFormatTime.
        now = now - date * 1000;
        if (now < 60 * 1000) {
            sb.append(now/1000 + "秒");
        } else if (now < 60 * 60 * 1000) {

            sb.append(now / (60 * 1000) + "分钟");
        } else if (now < 24 * 60 * 60 * 1000) {

            sb.append(now / (60 * 60 * 1000) + "小时");
        } else {
            sb.append(getFormatTime(date * 1000));
        }
        return sb.toString();
    }

    public static String getPaseTime(Long date) {
        String time = TimeUtil.getChatTime4(date);
        // Offsets into the MM-dd HH:mm text from getChatTime4: 6–7 are the hour, 9–10 the minute
        // and 3–4 the day of month.
        String HH = time.substring(6, 8);
        String mm = time.substring(9, 11);
        int dd = Integer.parseInt(time.substring(3, 5));
        long timemillis = System.currentTimeMillis();
        int thisdd = Integer.parseInt(TimeUtil.getChatTime2(timemillis).substring(8, 10));
        // Rounds now down to a multiple of 86,400,000 ms, which is midnight UTC rather than local
        // midnight. d then counts whole days from date up to that point.
        long today = timemillis / 86400000 * 86400000;
        long ts = timemillis - date;
        long d = (today - date) / 86400000;

        // Fifteen minutes or less prints 刚刚; 15 min 59 s also qualifies, since integer division
        // gives 15, and so do future times. Within the day window, equal day-of-month prints HH:mm
        // and any other day prints 昨天 HH:mm. Anything older keeps the MM-dd HH:mm text.
        if (ts / (60 * 1000) <= 15) {
            time = "刚刚";
        } else if (d < 1) {
            if (dd == thisdd) {//同一天
                time = HH + ":" + mm;
            } else {
                time = "昨天 " + HH + ":" + mm;
            }
        }
        return time;
    }

    public static String getSubsTime(long date) {
        String time = TimeUtil.getChatTime2(date);
        // Offsets into the yyyy-MM-dd HH:mm text from getChatTime2: 11–12 are the hour, 14–15 the
        // minute and 8–9 the day of month.
        String HH = time.substring(11, 13);
        String mm = time.substring(14, 16);
        int dd = Integer.parseInt(time.substring(8, 10));
        long timemillis = System.currentTimeMillis();
        int thisdd = Integer.parseInt(TimeUtil.getChatTime2(timemillis).substring(8, 10));
        long ts = timemillis - date;
        long d = ts / 86400000;
        long h = ts / 3600000;
        // Under two elapsed days, the label depends on day-of-month: equal gives HH:mm, and one
        // less gives 昨天HH:mm with no space. Otherwise, and from two days on, the year prefix is
        // cut to leave MM-dd HH:mm.
        if (ts / (60 * 1000) <= 15) {
            time = "刚刚";
        } else if (d < 2) {
            if (dd == thisdd) {//同一天
                time = HH + ":" + mm;
            } else if (thisdd - dd == 1) {
                time = "昨天" + HH + ":" + mm;
            } else {
                if (time.length() > 5) {
                    time = time.substring(5, time.length());
                }
            }
        } else {
            if (time.length() > 5) {
                time = time.substring(5, time.length());
            }
        }
        return time;
    }

    public static String getSportsTime(long date) {
        String time = TimeUtil.getChatTime2(date);
        String HH = time.substring(11, 13);
        String mm = time.substring(14, 16);

        int dd = Integer.parseInt(time.substring(8, 10));
        long timemillis = System.currentTimeMillis();
        int thisdd = Integer.parseInt(TimeUtil.getChatTime2(timemillis).substring(8, 10));
        long ts = timemillis - date;
        long d = ts / 86400000;
        long h = ts / 3600000;
        // Banded by elapsed minutes: up to 15 prints 15分钟前, and 16 to 30 prints 30分钟前. Within one
        // elapsed day, the same day-of-month prints whole hours (150 minutes gives 2小时前) and a
        // different day prints 1天前. From one day on, the full yyyy-MM-dd HH:mm text is kept.
        if (ts / (60 * 1000) <= 15) {
            time = "15分钟前";
        }else if (ts / (60 * 1000) > 15 && ts / (60 * 1000) <= 30) {
            time = "30分钟前";
        }else if (d < 1) {
            if (dd == thisdd) {//同一天
                time = h + "小时前";
            } else {
                time = "1天前";
            }

        }

        return time;
    }


    public static String getTimeLineTime(long date) {
        String time = TimeUtil.getChatTime2(date);
        long timemillis = System.currentTimeMillis();
        long ts = timemillis - date;
        // Each unit comes from the one below by integer division, with a month fixed at 30 days
        // and a year at 12 such months. For example, 45 days gives M = 1 and 1月前, and 400 days
        // gives M = 13, Y = 1 and 1年前.
        long m = ts / (60 * 1000);//分钟
        long h = m / 60;//小时
        long d = h / 24;//天
        long M = d / 30;//月
        long Y = M / 12;//年

        // Up to 59 minutes prints minutes, including 0分钟前 for under a minute. The later branches
        // pick the largest unit that is at least 1.
        if (m <= 59) {
            time = m + "分钟前";
        } else if (d < 1) {
            time = h + "小时前";
        } else if (d >= 1 && d < 30) {
            time = d + "天前";
        } else if (M >= 1 && M < 12) {
            time = M + "月前";
        } else if (Y >= 1) {
            time = Y + "年前";
        }
        return time;
    }


    public static String getLocalTime(long date) {
        String time = TimeUtil.getChatTime2(date);
        String HH = time.substring(11, 13);
        String mm = time.substring(14, 16);
        int dd = Integer.parseInt(time.substring(8, 10));
        long timemillis = System.currentTimeMillis();
        int thisdd = Integer.parseInt(TimeUtil.getChatTime2(timemillis).substring(8, 10));
        long ts = timemillis - date;
        // d is whole days elapsed since date. Within 15 minutes it prints 刚刚; within a day it
        // prints HH:mm or 昨天HH:mm by day-of-month; anything older gets MM-dd HH:mm from
        // getChatTime4.
        long d = ts / 86400000;//天
        long h = ts / 3600000;
        if (ts / (60 * 1000) <= 15) {
            time = "刚刚";
        } else if (d < 1) {
            if (dd == thisdd) {//同一天
                time = HH + ":" + mm;
            } else {
                time = "昨天" + HH + ":" + mm;
            }
        } else {
            time = TimeUtil.getChatTime4(date);
        }


        return time;
    }

    /**
     * 10位时间戳按秒处理，其余按毫秒处理
     *
     * @param time
     * @return
     */
    public static String getPlayBillTime(long time) {
        long ts;
        // The count of decimal digits decides the unit. A 10-digit value such as 1,600,000,000 is
        // taken as seconds and scaled to milliseconds; any other length, such as a 13-digit value,
        // is used as milliseconds. A minus sign counts toward the length.
        if (Long.valueOf(time).toString().length() == 10) {
            ts = time * 1000;
        } else {
            ts = time;
        }
        Date date = new Date(ts);
        return new SimpleDateFormat(
                "yyyy-MM-dd HH:mm").format(date);
    }



    public static boolean isPlayBillLive(long beginTime, long endTime) {
        long now = System.currentTimeMillis();
        long nowSecond = now / 1000;
        // beginTime is compared against milliseconds and endTime against seconds, so callers must
        // pass them in those units. Both bounds are exclusive.
        if (now > beginTime && nowSecond < endTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 格式化的时间
     *
     * @param millionSecond
     * @return
     */
    public static String getMillTimeToNow(long millionSecond) {

        //1分钟=60*1000毫秒=60000毫秒
        long oneMinutes = 60000;
        // Truncates to whole minutes, so anything under 60,000 ms, including 0, gives 不足1分钟. For
        // example, 90,061,000 ms is 1501 minutes, which is 25 hours, giving 1天1小时1分钟, with each
        // lower unit taken as a remainder.
        long minuteCount = millionSecond / oneMinutes;
        if (minuteCount == 0) {
            return "不足1分钟";
        }
        //小于60分钟
        if (minuteCount < 60) {
            return minuteCount + "分钟";
        }
        long hourCount = minuteCount / 60;
        //大于1小时并且小于24小时
        if (hourCount < 24) {
            return hourCount + "小时" + minuteCount % 60 + "分钟";
        }
        //大于1天
        long dayCount = hourCount / 24;
        return dayCount + "天" + hourCount % 24 + "小时" + minuteCount % 60 + "分钟";
    }

    /**
     * 获取所给时间次日零点（即当天结束）的时间
     *
     * @param timeMillis
     * @return
     */
    public static long getStartTimeOfDay(long timeMillis, String timeZone) {
        //时区设置
        timeZone = TextUtils.isEmpty(timeZone) ? "GMT+8" : timeZone;
        // An empty or null zone falls back to GMT+8, and TimeZone.getTimeZone returns GMT for any
        // ID it does not recognise.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        calendar.setTimeInMillis(timeMillis);
        //设置小时
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        //设置分钟
        calendar.set(Calendar.MINUTE, 0);
        //设置秒
        calendar.set(Calendar.SECOND, 0);
        //设置毫秒
        calendar.set(Calendar.MILLISECOND, 0);

        // Setting HOUR_OF_DAY to 24 on the lenient Calendar rolls over to 00:00 of the following
        // day in that zone. With minutes, seconds and milliseconds zeroed, the result is
        // 00:00:00.000 of the next day.
        return calendar.getTimeInMillis();
    }

    /**
     * 秒转分钟
     * 返回截去秒数后的毫秒时间
     *
     * @param time
     * @return
     */
    public static long getSecToMin(long time) {
        // time is in seconds. Formatting to minute precision and parsing back drops the seconds
        // and milliseconds in the device zone, e.g. 125 gives 120000. A parse failure returns 0.
        long ts = time * 1000;
        Date date = new Date(ts);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String millonsecond = sdf.format(date);
        Date timeMillon = null;
        try {
            timeMillon = sdf.parse(millonsecond);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return timeMillon.getTime();
    }


    /**
     * 比较当前时间是否在指定时间段内
     *
     * @param minDiff 起始时间戳
     * @param maxDiff 结束时间戳
     * @param timeUnit 时间单位，只支持 TimeUnit.MILLISECONDS、TimeUnit.SECONDS
     */
    public static boolean isNowInRegion(long minDiff, long maxDiff, TimeUnit timeUnit) {
        long nowTimeDiff = System.currentTimeMillis();
        // Only SECONDS and MILLISECONDS are accepted; any other unit throws
        // IllegalArgumentException. The bounds are inclusive, so now equal to minDiff or maxDiff
        // counts as inside.
        switch (timeUnit) {
            case SECONDS:
                nowTimeDiff /= 1000;
                break;
            case MILLISECONDS:
                break;
            default:
                throw new IllegalArgumentException("no time unit assigned!");
        }
        if (nowTimeDiff < minDiff || nowTimeDiff > maxDiff) {
            return false;
        }
        return true;
    }



    /**
     * 将毫秒转变成时分秒
     *
     * @param timeMs
     * @return
     */
    public static String generateTime(long timeMs) {

        // Fractional seconds are dropped and hours are not wrapped at 24. For example, 3,725,000
        // ms gives 01:02:05 and 65,000 ms gives 01:05 with no hour field. Locale.US keeps the
        // digits ASCII whatever the device locale.
        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 获取格式化的时间
     *
     * @return yyyyMMdd_HH:mm
     */
    public static String getCurTime() {
        long mill = getCurrentMillisTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH:mm");
        Date date = new Date(mill);
        String currentTime = sdf.format(date);
        return currentTime;
    }

    public static SimpleDateFormat getDateFormat() {
        // Creates a yyyy-MM-dd formatter the first time a thread asks. Later calls on that thread
        // get the same instance, so any change a caller makes to it also affects JudgmentDay on
        // that thread.
        if (DateLocal.get() == null) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * 根据时间，判断这个时间是在年或者是周内的第几天用，然后加上与今天的时间比较结果。周几
     *
     * @param time
     * @return 昨天、今天、明天返回“昨天/今天/明天，星期几”，其余返回“原日期，星期几”
     */
    public static String getTitleDay(String time) {


        // dateToWeek runs first and, on unparseable text, yields the current weekday. JudgmentDay
        // then throws, so bad input returns null. Input is yyyy-MM-dd, and offsets other than -1,
        // 0 and 1 fall through to the raw text plus its weekday.
        String week = dateToWeek(time);
        try {
            int dayDiff = JudgmentDay(time);
            switch (dayDiff) {


                case YESTERDY:
                    return "昨天，" + week;
                case TODAY:

                    return "今天，" + week;
                case TOMORROWDAT:
                    return "明天，" + week;
                default:
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();

            return null;
        }
        return time + "，" + week;
    }



    /**
     * 参数为String类型
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static int JudgmentDay(String time) throws ParseException {

        //先拿到系统当前的时间
        Calendar today = Calendar.getInstance();

        today.setTime(new Date(System.currentTimeMillis()));

        //拿到传来的时间
        Calendar day = Calendar.getInstance();
        // Parses with the per-thread formatter, and a ParseException propagates to the caller.
        // Only the year and day-of-year are compared, so time of day plays no part.
        Date date = getDateFormat().parse(time);
        day.setTime(date);


        // The day difference is taken only within one calendar year, so a date in another year
        // yields OTHER_DAY even when it is one day away.
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            //传来的日期是今年，求出相差的天数，判断是否是明天或者是今天
            int dayDiff = day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            switch (dayDiff) {


                case YESTERDY:
                    return YESTERDY;
                case TODAY:

                    return TODAY;
                case TOMORROWDAT:
                    return TOMORROWDAT;
                default:
                    break;
            }
            return OTHER_DAY;

        } else {

            return OTHER_DAY;
        }

    }


    /**
     * 将给的日期时间转化成周几的时间
     *
     * @param time
     * @return
     */
    public static String dateToWeek(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String dayNames[] = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};
        Calendar c = Calendar.getInstance();
        try {
            // On ParseException the calendar still holds the current time, so the current weekday
            // is returned.
            c.setTime(simpleDateFormat.parse(time));
        } catch (ParseException e) {

            e.printStackTrace();
        }
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes
        // dayNames from 星期日.
        int dayIndex = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayIndex < 0) {
            dayIndex = 0;
        }
        return dayNames[dayIndex];
    }


    /**
     * 转换播放时的真实可读时间
     *
     * @param publishTime
     * @return
     */
    public static String getTimeStr(long publishTime) {
        // publishTime is in seconds; 0 is treated as no time and gives an empty string.
        if (publishTime == 0) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(publishTime * 1000);
        Date date = calendar.getTime();
        Calendar t = Calendar.getInstance();
        // t starts at today 23:59 with the seconds and milliseconds of now, and each later check
        // moves t earlier: midnight today, midnight yesterday, then January 1. The first threshold
        // the time is after picks the format, so the order of the checks matters.
        t.set(Calendar.HOUR_OF_DAY, 23);
        t.set(Calendar.MINUTE, 59);
        if (t.before(calendar)) { // 今天以后
            return new SimpleDateFormat("yyyy年MM月dd日").format(date);
        }
        t.set(Calendar.HOUR_OF_DAY, 0);
        t.set(Calendar.MINUTE, 0);
        t.set(Calendar.SECOND, 0);
        t.set(Calendar.MILLISECOND, 0);
        if (t.before(calendar)) { // 今天
            return new SimpleDateFormat("HH:mm").format(date);
        }
        t.add(Calendar.DAY_OF_MONTH, -1);
        if (t.before(calendar)) { // 昨天
            return "昨天";
        }
        // t is at yesterday's midnight here; setting day 1 and month 0 moves it to midnight of
        // January 1 of that year.
        t.set(Calendar.DAY_OF_MONTH, 1);
        t.set(Calendar.MONTH, 0);
        if (t.before(calendar)) { // 今年
            return new SimpleDateFormat("M月d日").format(date);
        }

        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    /**
     * 转换聊天时间为相应可读时间
     *
     * @param chatTime
     * @return
     */
    public static String getChatTimeStr(long chatTime) {
        if (chatTime == 0) return "";
        Calendar calendar = Calendar.getInstance();
        // chatTime is in seconds and 0 gives an empty string. A time at or after now prints the
        // full date. Past times then step through today (HH:mm), yesterday (昨天 HH:mm) and this
        // year (M月d日 HH:mm), and older ones print the full date with the time.
        calendar.setTimeInMillis(chatTime * 1000);
        Date date = calendar.getTime();
        Calendar t = Calendar.getInstance();
        if (!t.after(calendar)) { // 不早于当前时间
            return new SimpleDateFormat("yyyy年MM月dd日").format(date);
        }
        // 修改今天零时
        t.set(Calendar.HOUR_OF_DAY, 0);
        t.set(Calendar.MINUTE, 0);
        t.set(Calendar.SECOND, 0);
        t.set(Calendar.MILLISECOND, 0);
        if (t.before(calendar)) { // 今天
            return new SimpleDateFormat("HH:mm").format(date);
        }
        // 昨天零时
        t.add(Calendar.DAY_OF_MONTH, -1);
        if (t.before(calendar)) { // 昨天
            return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
        }
        // 今年零时
        t.set(Calendar.DAY_OF_MONTH, 1);
        t.set(Calendar.MONTH, 0);
        if (t.before(calendar)) { // 今年
            return new SimpleDateFormat("M月d日 HH:mm").format(date);
        }

        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date);
    }
}
