/*
 * Stores plain strings in files in the app's private files directory and rebuilds the app's entity
 * objects from delimiter-separated text. setCache writes a whole string to a named file and
 * getCache reads it back. cacheIsOutDate compares that file's last-modified time with a lifetime
 * picked by a type code, so a caller can write, later test the file's age, and then either read it
 * or fetch fresh data. setStrings, setTimeControlStrings and setSuperVisionStrings join objects'
 * toString output with a record separator. Each get parser does the reverse: it splits text by
 * record separator and then by field separator, maps each field by position to a setter, and
 * catches every exception, returning a blank object or an empty list instead of throwing.
 */
package com.example.appmessge.Utils;

import android.content.Context;

import com.example.appmessge.entity.AppLimitType;
import com.example.appmessge.entity.AppUseTime;
import com.example.appmessge.entity.ChildTable;
import com.example.appmessge.entity.Contact;
import com.example.appmessge.entity.Extend;
import com.example.appmessge.entity.IntegralDetails;
import com.example.appmessge.entity.MemberCard;
import com.example.appmessge.entity.MemberOrder;
import com.example.appmessge.entity.Message;
import com.example.appmessge.entity.NowAppUseTime;
import com.example.appmessge.entity.Nowele;
import com.example.appmessge.entity.Patriarch;
import com.example.appmessge.entity.Realtimepositioning;
import com.example.appmessge.entity.StarRule;
import com.example.appmessge.entity.SuperVision;
import com.example.appmessge.entity.TemporaryLock;
import com.example.appmessge.entity.TimeControl;
import com.example.appmessge.entity.TimingLock;
import com.example.appmessge.entity.WishList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, and every member except cacheIsOutDate is static, so only that method
 * needs an instance. Each parser expects the fields of a record in a fixed order and count. A
 * field that is exactly the text null is treated as absent: its setter is skipped and the entity
 * keeps its default. Tokens past the last index a parser reads are ignored, so a record may carry
 * extra trailing fields without harm.
 */
public class FileCacheUtil {
    public static final String docCache = "docs_cache.txt";
    /**
     * 5 * 60 * 1000 = 300,000 ms; like the other timeouts here, this is an int count of
     * milliseconds.
     */
    public static final int CACHE_TEXT_TIMEOUT = 5 * 60 * 1000; // 5分钟过期
    /**
     * 60,000 ms; cacheIsOutDate multiplies it by any type code other than 0 to 3, so code 5 gives
     * 300,000 ms.
     */
    public static final int CACHE_MIN_TIMEOUT = 1 * 60 * 1000; // 1分钟过期
    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms, the limit cacheIsOutDate applies for type code 0.
     */
    public static final int CACHE_LITTLE_TIMEOUT = 6 * 60 * 60 * 1000; // 6小时
    /**
     * 18 * 60 * 60 * 1000 = 64,800,000 ms, the limit cacheIsOutDate applies for type code 1.
     */
    public static final int CACHE_SHORT_TIMEOUT = 18 * 60 * 60 * 1000; // 18小时
    public static final int CACHE_SEC_TIMEOUT = 1000; // 1秒
    /**
     * 24 * 60 * 60 * 1000 * 7 = 604,800,000 ms, the limit for type code 2. It stays under the int
     * maximum of 2,147,483,647, but the same int expression with 25 days would overflow, so a
     * longer lifetime needs long arithmetic.
     */
    public static final int CACHE_LONG_TIMEOUT = 24 * 60 * 60 * 1000 * 7; // 7天

    /**
     * 将数据写入文件
     *
     * @param strings
     * @param context
     * @param fileName
     */
    public static void setCache(String strings, Context context, String fileName, int mode) {
        // Writes the whole string as UTF-8 bytes through Context.openFileOutput, so the file lands
        // in the directory getCachePath returns and getCache can read it by the same name. The
        // mode is passed through unchanged: Context.MODE_PRIVATE replaces earlier content, and
        // Context.MODE_APPEND adds to it. I/O failures are only printed, so the caller gets no
        // signal that nothing was written.
        DateTransUtils dateUtio = new DateTransUtils();
        FileOutputStream fos = null;
        try {
            // Opening creates the file if it is absent. With a replacing mode the old content is
            // gone from this point on, even if the write below then fails.
            fos = context.openFileOutput(fileName, mode);
            // A null string throws NullPointerException here, which neither catch handles. The
            // exception leaves the method after the file was already opened, and the finally block
            // still closes the stream.
            fos.write(strings.getBytes(StandardCharsets.UTF_8));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // fos stays null when opening itself failed, hence the check. Closing in finally
            // releases the file descriptor on every path, including both exception paths.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从文件中读取缓存
     *
     * @param context
     * @param filename
     * @return
     */
    public static String getCache(Context context, String filename) {
        // Reads the named file from the app files directory in 1024-char chunks and returns its
        // full text. It returns null when the file does not exist or reading fails, and an empty
        // string for an existing empty file, so callers must test for null before using the
        // result. The reader uses the platform default charset, which is UTF-8 on Android and so
        // matches what setCache writes.
        StringBuffer sb = new StringBuffer();
        DateTransUtils dateUtio = new DateTransUtils();
        FileInputStream fis = null;
        try {
            // A FileNotFoundException from this call is the usual case of no cache yet, and it
            // turns into a null return.
            fis = context.openFileInput(filename);
            InputStreamReader reader = new InputStreamReader(fis);
            char[] iBuf = new char[1024];
            int len = 0;
            // read returns the number of chars it filled, at most 1024, and -1 at end of file.
            // Only the first len chars are appended, because a short final read leaves stale chars
            // from the previous chunk in the rest of iBuf.
            while ((len = reader.read(iBuf)) != -1) {
                sb.append(new String(iBuf, 0, len));
            }
        } catch (FileNotFoundException e) {
            // The null return still runs the finally block, so the stream is closed on this path
            // too.
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * 返回 data/data/PackageName/files的路径
     *
     * @param context
     * @return
     */
    public static String getCachePath(Context context) {
        // Returns the absolute path of Context.getFilesDir(), the directory openFileOutput and
        // openFileInput use. A name given to setCache therefore resolves to getCachePath(context)
        // + "/" + name, which is how cacheIsOutDate finds the file.
        java.io.File f = context.getFilesDir();
        return f.getAbsolutePath();
    }

    /**
     * 是否过期
     *
     * @return true过期，false无过期
     */
    public boolean cacheIsOutDate(int Type, String filename, Context context) {
        // Reports whether the file has existed at least as long as the lifetime Type selects: 0
        // means 6 hours, 1 means 18 hours, 2 means 7 days, 3 means 20 seconds, and any other value
        // means Type minutes. A file that does not exist has lastModified 0, so its age equals the
        // current epoch time and the result is true, the same as for a stale file. Example: Type
        // 10 gives 10 * 60,000 = 600,000 ms, so a file written 11 minutes ago is out of date.
        long filetime = new java.io.File(getCachePath(context) + "/"
                + filename).lastModified();
        // Both values are epoch milliseconds, so their difference is the file's age. A clock set
        // back to before the write gives a negative age and a result of false.
        long nowtime = System.currentTimeMillis();
        // The int limit widens to long for the comparison. The Type * CACHE_MIN_TIMEOUT branch is
        // an int product, so it stays exact only up to Type 35791 (2,147,460,000 ms). A negative
        // Type gives a negative limit, so any non-negative age counts as expired.
        return (nowtime - filetime) >= (Type == 0 ? CACHE_LITTLE_TIMEOUT :
                Type == 1 ? CACHE_SHORT_TIMEOUT :
                        Type == 2 ? CACHE_LONG_TIMEOUT :
                                Type == 3 ? 20 * 1000 :
                                        Type * CACHE_MIN_TIMEOUT);
    }

    /**
     * Joins each element's toString with ";" and no trailing separator, so [a, b, c] becomes
     * "a;b;c" and a one-element list gives just that element's text. An empty list returns null
     * rather than an empty string, so passing the result straight to setCache needs a null check.
     * The ';'-splitting parsers such as getMessageLists can read the text back only when each
     * element's text is comma-separated fields in the order they index.
     */
    public static String setStrings(List mArrayList) {
        // The result stays null until the first element arrives, which is why the first pass
        // assigns instead of appending.
        String returnString = null;
        for (int i = 0; i < mArrayList.size(); i++) {
            // A null element throws NullPointerException on toString, and this method does not
            // catch it.
            String temp = mArrayList.get(i).toString();
            if (i == 0) {
                returnString = temp;
            } else {
                returnString += ";" + temp;
            }
        }
        return returnString;
    }

    /**
     * The same join as setStrings, but with "=-=" between elements, the record separator that
     * getTimeControlLists and getAppLimitTypes split on. For [a, b] it returns "a=-=b", and for an
     * empty list it returns null.
     */
    public static String setTimeControlStrings(List mArrayList) {
        String returnString = null;
        for (int i = 0; i < mArrayList.size(); i++) {
            String temp = mArrayList.get(i).toString();
            if (i == 0) {
                returnString = temp;
            } else {
                // Because the record separator is three characters, the parsers that split on it
                // let a record itself contain ';', which the ';'-joined form cannot.
                returnString += "=-=" + temp;
            }
        }
        return returnString;
    }

    /**
     * Produces output identical to setTimeControlStrings. For getSuperVisionLists to read the
     * result back, each element's text must separate its own fields with "-,-" rather than ','.
     */
    public static String setSuperVisionStrings(List mArrayList) {
        String returnString = null;
        for (int i = 0; i < mArrayList.size(); i++) {
            String temp = mArrayList.get(i).toString();
            if (i == 0) {
                returnString = temp;
            } else {
                returnString += "=-=" + temp;
            }
        }
        return returnString;
    }

    /**
     * Returns the object's own toString, and throws NullPointerException on null. The overload is
     * chosen at compile time. An argument whose static type is a List calls the joining
     * setStrings(List) above, while a list held in an Object variable lands here and gets the
     * list's own toString instead of a ';' join.
     */
    public static String setStrings(Object mObject) {
        return mObject.toString();
    }

    /**
     * Builds one Patriarch from a single comma-separated record of at least 22 fields, read by
     * position from 0 to 21. Fields 0, 1, 2, 5, 12, 13, 14, 18 and 19 must be integer text; the
     * rest are strings. Text without any comma yields a blank Patriarch, and so does any failure,
     * so a caller cannot tell a bad record from an empty one.
     */
    public static Patriarch getPatriachs(String string) {
        Patriarch mPatriarch = new Patriarch();
        try {
            // A null argument throws NullPointerException here, and the catch below turns it into
            // a blank Patriarch.
            if (string.contains(",")) {
                // String.split drops trailing empty tokens, so a record whose last fields are
                // empty comes back shorter than 22 and the index reads below throw. A field that
                // itself contains a comma shifts every later field by one position.
                String temps[] = string.split(",");
                // Integer.parseInt rejects empty text, the word null and values outside the int
                // range. Each of these ends in the catch.
                mPatriarch.setId(Integer.parseInt(temps[0]));
                mPatriarch.setUserId(Integer.parseInt(temps[1]));
                mPatriarch.setBinDingChildId(Integer.parseInt(temps[2]));
                // The check is an exact, case-sensitive match, so a token spelled NULL or padded
                // with spaces is stored as given.
                if (!temps[3].equals("null")) {
                    mPatriarch.setPatriarchName(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mPatriarch.setMobile(temps[4]);
                }
                mPatriarch.setPart(Integer.parseInt(temps[5]));
                if (!temps[6].equals("null")) {
                    mPatriarch.setRegtime(temps[6]);
                }
                if (!temps[7].equals("null")) {
                    mPatriarch.setInsertTime(temps[7]);
                }
                if (!temps[8].equals("null")) {
                    mPatriarch.setHeadPortrait(temps[8]);
                }
                if (!temps[9].equals("null")) {
                    mPatriarch.setNetworkPicturePath(temps[9]);
                }
                if (!temps[10].equals("null")) {
                    mPatriarch.setBirthday(temps[10]);
                }
                if (!temps[11].equals("null")) {
                    mPatriarch.setLocation(temps[11]);
                }
                mPatriarch.setIsMember(Integer.parseInt(temps[12]));
                mPatriarch.setMemberType(Integer.parseInt(temps[13]));
                mPatriarch.setIsNewUser(Integer.parseInt(temps[14]));
                if (!temps[15].equals("null")) {
                    mPatriarch.setRemarks(temps[15]);
                }
                if (!temps[16].equals("null")) {
                    mPatriarch.setIdentificationCode(temps[16]);
                }
                if (!temps[17].equals("null")) {
                    mPatriarch.setInvitationCode(temps[17]);
                }
                mPatriarch.setStatu(Integer.parseInt(temps[18]));
                mPatriarch.setUserRole(Integer.parseInt(temps[19]));
                if (!temps[20].equals("null")) {
                    mPatriarch.setStartDate(temps[20]);
                }
                if (!temps[21].equals("null")) {
                    mPatriarch.setEndDate(temps[21]);
                }
            }
            return mPatriarch;
        } catch (Exception e) {
            // A new object is returned instead of mPatriarch, so fields set before the failure are
            // dropped rather than returned half-filled.
            return new Patriarch();
        }
    }

    /**
     * Parses one comma-separated record into an AppLimitType. Field 0 is the id and field 1 the
     * childId, both integers; fields 2 to 8 fill the seven day values in order, 9 the remark and
     * 10 the creation date. Example: "3,7,60,60,60,60,60,120,120,null,null" gives id 3, childId 7,
     * DayOne to DayFive "60", DaySix and DaySeven "120", and leaves remark and date unset. Fewer
     * than 11 fields, a non-numeric id or no comma at all give a blank AppLimitType.
     */
    public static AppLimitType getAppLimitType(String string) {
        AppLimitType mAppLimitType = new AppLimitType();
        try {
            // Only a comma triggers parsing, so a single bare value is not treated as a record and
            // yields the blank object.
            if (string.contains(",")) {
                String temps[] = string.split(",");
                mAppLimitType.setId(Integer.parseInt(temps[0]));
                mAppLimitType.setChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mAppLimitType.setDayOne(temps[2]);
                }
                if (!temps[3].equals("null")) {
                    mAppLimitType.setDayTwo(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mAppLimitType.setDayThree(temps[4]);
                }
                if (!temps[5].equals("null")) {
                    mAppLimitType.setDayFour(temps[5]);
                }
                if (!temps[6].equals("null")) {
                    mAppLimitType.setDayFive(temps[6]);
                }
                if (!temps[7].equals("null")) {
                    mAppLimitType.setDaySix(temps[7]);
                }
                if (!temps[8].equals("null")) {
                    mAppLimitType.setDaySeven(temps[8]);
                }
                if (!temps[9].equals("null")) {
                    mAppLimitType.setRemark(temps[9]);
                }
                if (!temps[10].equals("null")) {
                    mAppLimitType.setCreateDate(temps[10]);
                }
            }
            return mAppLimitType;
        } catch (Exception e) {
            // Any failure, including a null argument, discards the partly filled object and
            // returns a fresh one.
            return new AppLimitType();
        }
    }

    /**
     * Turns ';'-separated records of six comma-separated fields into NowAppUseTime objects: id and
     * childId as integers, then app name, app type, use time and creation time as strings.
     * Example: "1,7,A,x,30,null;2,7,B,y,null,null" yields two entries, the second with no use
     * time. Text with neither separator gives an empty list, and so does any failure in any
     * record.
     */
    public static List<NowAppUseTime> getNowAppUseTimeLists(String string) {
        List<NowAppUseTime> nowAppUseTimeList = new ArrayList<>();
        try {
            // The ';' test comes first so that several records are never read as one. With no ';'
            // but a comma, the whole text is treated as one record, and a field that contains ';'
            // would be cut in two.
            if (string.contains(";")) {
                // split drops trailing empty records, so text ending in ';' is fine. An empty
                // record in the middle, as in "a;;b", fails parseInt on its id and empties the
                // whole result.
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    // Each record needs at least six fields; tokens beyond index 5 are ignored.
                    String temps[] = mStr[i].split(",");
                    NowAppUseTime mNowAppUseTime = new NowAppUseTime();
                    mNowAppUseTime.setId(Integer.parseInt(temps[0]));
                    mNowAppUseTime.setChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mNowAppUseTime.setAppName(temps[2]);
                    }
                    if (!temps[3].equals("null")) {
                        mNowAppUseTime.setAppType(temps[3]);
                    }
                    if (!temps[4].equals("null")) {
                        mNowAppUseTime.setUseTime(temps[4]);
                    }
                    if (!temps[5].equals("null")) {
                        mNowAppUseTime.setCreateTime(temps[5]);
                    }
                    nowAppUseTimeList.add(mNowAppUseTime);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                NowAppUseTime mNowAppUseTime = new NowAppUseTime();
                mNowAppUseTime.setId(Integer.parseInt(temps[0]));
                mNowAppUseTime.setChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mNowAppUseTime.setAppName(temps[2]);
                }
                if (!temps[3].equals("null")) {
                    mNowAppUseTime.setAppType(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mNowAppUseTime.setUseTime(temps[4]);
                }
                if (!temps[5].equals("null")) {
                    mNowAppUseTime.setCreateTime(temps[5]);
                }
                nowAppUseTimeList.add(mNowAppUseTime);
            }
            return nowAppUseTimeList;
        } catch (Exception e) {
            // Clearing instead of returning what was parsed makes the result all or nothing: one
            // malformed record removes every valid entry before it.
            nowAppUseTimeList.clear();
            return nowAppUseTimeList;
        }
    }

    /**
     * Uses the same record scheme as getNowAppUseTimeLists, but with eight fields. Id and childId
     * are integers; app name, app type and use time are strings; ExtendTime and AllExtendTime at
     * positions 5 and 6 are integers; creation time at 7 is a string. The text null at position 5
     * or 6 fails parseInt and empties the whole list, unlike the string fields, where null is
     * simply skipped.
     */
    public static List<AppUseTime> getAppUseTimeLists(String string) {
        List<AppUseTime> appUseTimeList = new ArrayList<>();
        try {
            // Records are split on ';' only when one is present. Otherwise a comma marks a single
            // record, and text with neither gives an empty list.
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    AppUseTime mAppUseTime = new AppUseTime();
                    mAppUseTime.setId(Integer.parseInt(temps[0]));
                    mAppUseTime.setChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mAppUseTime.setAppName(temps[2]);
                    }
                    if (!temps[3].equals("null")) {
                        mAppUseTime.setAppType(temps[3]);
                    }
                    if (!temps[4].equals("null")) {
                        mAppUseTime.setUseTime(temps[4]);
                    }
                    // parseInt accepts a leading sign, so "-5" is stored as -5. A value beyond
                    // 2,147,483,647 throws and clears the list.
                    mAppUseTime.setExtendTime(Integer.parseInt(temps[5]));
                    mAppUseTime.setAllExtendTime(Integer.parseInt(temps[6]));
                    if (!temps[7].equals("null")) {
                        mAppUseTime.setCreateTime(temps[7]);
                    }
                    appUseTimeList.add(mAppUseTime);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                AppUseTime mAppUseTime = new AppUseTime();
                mAppUseTime.setId(Integer.parseInt(temps[0]));
                mAppUseTime.setChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mAppUseTime.setAppName(temps[2]);
                }
                if (!temps[3].equals("null")) {
                    mAppUseTime.setAppType(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mAppUseTime.setUseTime(temps[4]);
                }
                mAppUseTime.setExtendTime(Integer.parseInt(temps[5]));
                mAppUseTime.setAllExtendTime(Integer.parseInt(temps[6]));
                if (!temps[7].equals("null")) {
                    mAppUseTime.setCreateTime(temps[7]);
                }
                appUseTimeList.add(mAppUseTime);
            }
            return appUseTimeList;
        } catch (Exception e) {
            // Any failure, including a null argument, leaves the caller an empty list, never a
            // partial one.
            appUseTimeList.clear();
            return appUseTimeList;
        }
    }

    /**
     * Parses TimeControl records joined by "=-=", the form setTimeControlStrings produces, each
     * with 23 comma-separated fields at positions 0 to 22. Integers are expected at 0, 1, 4, 8,
     * 16, 17 and 20 (id, childId, ruleid, number, star, flag and yesOrNo); all other fields are
     * strings, skipped when they read null. Since records split on "=-=" and fields on ',', a
     * field may contain ';' but not a comma.
     */
    public static List<TimeControl> getTimeControlLists(String string) {
        List<TimeControl> mTimeControlList = new ArrayList<>();
        try {
            // String.split takes a regular expression, but "=-=" contains no special characters,
            // so it matches literally.
            if (string.contains("=-=")) {
                String mStr[] = string.split("=-=");
                for (int i = 0; i < mStr.length; i++) {
                    // A record with fewer than 23 fields, for example because its last fields were
                    // empty and split dropped them, throws on the missing index and empties the
                    // list.
                    String temps[] = mStr[i].split(",");
                    TimeControl mTimeControl = new TimeControl();
                    mTimeControl.setId(Integer.parseInt(temps[0]));
                    mTimeControl.setChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mTimeControl.setName(temps[2]);
                    }
                    if (!temps[3].equals("null")) {
                        mTimeControl.setTitle(temps[3]);
                    }
                    // ruleid, number, star, flag and yesOrNo have no null check, so each of those
                    // positions must hold integer text.
                    mTimeControl.setRuleid(Integer.parseInt(temps[4]));
                    if (!temps[5].equals("null")) {
                        mTimeControl.setGrade(temps[5]);
                    }
                    if (!temps[6].equals("null")) {
                        mTimeControl.setQuantity(temps[6]);
                    }
                    if (!temps[7].equals("null")) {
                        mTimeControl.setType(temps[7]);
                    }
                    mTimeControl.setNumber(Integer.parseInt(temps[8]));
                    if (!temps[9].equals("null")) {
                        mTimeControl.setFormulateDate(temps[9]);
                    }
                    if (!temps[10].equals("null")) {
                        mTimeControl.setPmp3url(temps[10]);
                    }
                    if (!temps[11].equals("null")) {
                        mTimeControl.setMp3url(temps[11]);
                    }
                    if (!temps[12].equals("null")) {
                        mTimeControl.setPurl(temps[12]);
                    }
                    if (!temps[13].equals("null")) {
                        mTimeControl.setUrl(temps[13]);
                    }
                    if (!temps[14].equals("null")) {
                        mTimeControl.setMp3Name(temps[14]);
                    }
                    if (!temps[15].equals("null")) {
                        mTimeControl.setUrlName(temps[15]);
                    }
                    mTimeControl.setStar(Integer.parseInt(temps[16]));
                    mTimeControl.setFlag(Integer.parseInt(temps[17]));
                    if (!temps[18].equals("null")) {
                        mTimeControl.setStartEndTime(temps[18]);
                    }
                    if (!temps[19].equals("null")) {
                        mTimeControl.setRemarks(temps[19]);
                    }
                    mTimeControl.setYesOrNo(Integer.parseInt(temps[20]));
                    if (!temps[21].equals("null")) {
                        mTimeControl.setUploadTime(temps[21]);
                    }
                    if (!temps[22].equals("null")) {
                        mTimeControl.setCreateTime(temps[22]);
                    }
                    mTimeControlList.add(mTimeControl);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                TimeControl mTimeControl = new TimeControl();
                mTimeControl.setId(Integer.parseInt(temps[0]));
                mTimeControl.setChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mTimeControl.setName(temps[2]);
                }
                if (!temps[3].equals("null")) {
                    mTimeControl.setTitle(temps[3]);
                }
                mTimeControl.setRuleid(Integer.parseInt(temps[4]));
                if (!temps[5].equals("null")) {
                    mTimeControl.setGrade(temps[5]);
                }
                if (!temps[6].equals("null")) {
                    mTimeControl.setQuantity(temps[6]);
                }
                if (!temps[7].equals("null")) {
                    mTimeControl.setType(temps[7]);
                }
                mTimeControl.setNumber(Integer.parseInt(temps[8]));
                if (!temps[9].equals("null")) {
                    mTimeControl.setFormulateDate(temps[9]);
                }
                if (!temps[10].equals("null")) {
                    mTimeControl.setPmp3url(temps[10]);
                }
                if (!temps[11].equals("null")) {
                    mTimeControl.setMp3url(temps[11]);
                }
                if (!temps[12].equals("null")) {
                    mTimeControl.setPurl(temps[12]);
                }
                if (!temps[13].equals("null")) {
                    mTimeControl.setUrl(temps[13]);
                }
                if (!temps[14].equals("null")) {
                    mTimeControl.setMp3Name(temps[14]);
                }
                if (!temps[15].equals("null")) {
                    mTimeControl.setUrlName(temps[15]);
                }
                mTimeControl.setStar(Integer.parseInt(temps[16]));
                mTimeControl.setFlag(Integer.parseInt(temps[17]));
                if (!temps[18].equals("null")) {
                    mTimeControl.setStartEndTime(temps[18]);
                }
                if (!temps[19].equals("null")) {
                    mTimeControl.setRemarks(temps[19]);
                }
                mTimeControl.setYesOrNo(Integer.parseInt(temps[20]));
                if (!temps[21].equals("null")) {
                    mTimeControl.setUploadTime(temps[21]);
                }
                if (!temps[22].equals("null")) {
                    mTimeControl.setCreateTime(temps[22]);
                }
                mTimeControlList.add(mTimeControl);
            }
            return mTimeControlList;
        } catch (Exception e) {
            // The list is cleared so that callers see an empty result rather than the records
            // parsed before the failure.
            mTimeControlList.clear();
            return mTimeControlList;
        }
    }

    /**
     * Parses ';'-separated records of six comma fields into Realtimepositioning objects. Id and
     * PelevanceChildId are integers, time and address are strings, and latitude and longitude are
     * parsed as doubles. Example: "3,7,null,null,31.2,121.5" gives one entry with no time or
     * address and coordinates 31.2 and 121.5. An address containing a comma moves the coordinates
     * to the wrong positions, which usually fails parsing and empties the list.
     */
    public static List<Realtimepositioning> getRealtimeLists(String string) {
        List<Realtimepositioning> mRealtimepositioningList = new ArrayList<>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    Realtimepositioning mRealtimepositioning = new Realtimepositioning();
                    mRealtimepositioning.setId(Integer.parseInt(temps[0]));
                    mRealtimepositioning.setPelevanceChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mRealtimepositioning.setPositiondatatime(temps[2]);
                    }
                    if (!temps[3].equals("null")) {
                        mRealtimepositioning.setPositionAddr(temps[3]);
                    }
                    // Double.parseDouble accepts forms such as 1e2 and NaN but throws on the text
                    // null, so a missing coordinate empties the whole list instead of being
                    // skipped.
                    mRealtimepositioning.setAlatitude(Double.parseDouble(temps[4]));
                    mRealtimepositioning.setAlongitude(Double.parseDouble(temps[5]));
                    mRealtimepositioningList.add(mRealtimepositioning);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                Realtimepositioning mRealtimepositioning = new Realtimepositioning();
                mRealtimepositioning.setId(Integer.parseInt(temps[0]));
                mRealtimepositioning.setPelevanceChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mRealtimepositioning.setPositiondatatime(temps[2]);
                }
                if (!temps[3].equals("null")) {
                    mRealtimepositioning.setPositionAddr(temps[3]);
                }
                mRealtimepositioning.setAlatitude(Double.parseDouble(temps[4]));
                mRealtimepositioning.setAlongitude(Double.parseDouble(temps[5]));
                mRealtimepositioningList.add(mRealtimepositioning);
            }
            return mRealtimepositioningList;
        } catch (Exception e) {
            // Any exception, including from null input, ends here with an empty list.
            mRealtimepositioningList.clear();
            return mRealtimepositioningList;
        }
    }

    /**
     * Parses ';'-separated records of nine comma fields into WishList objects. Integers are
     * expected at 0, 1, 5, 6 and 7 (id, RelevanceChildId, WishIntegral, Statu and IsExchange);
     * name, introduction, image and exchange time at 2, 3, 4 and 8 are strings, skipped when they
     * read null. Example: "5,7,Ball,null,null,30,0,0,null" gives id 5, child 7, name Ball and
     * WishIntegral 30.
     */
    public static List<WishList> getWishLists(String string) {
        List<WishList> mWishListList = new ArrayList<>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    WishList mWishList = new WishList();
                    mWishList.setId(Integer.parseInt(temps[0]));
                    mWishList.setRelevanceChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mWishList.setWishName(temps[2]);
                    }
                    if (!temps[3].equals("null")) {
                        mWishList.setWishIntroduction(temps[3]);
                    }
                    if (!temps[4].equals("null")) {
                        mWishList.setWishImage(temps[4]);
                    }
                    // Positions 5 to 7 are parsed back to back without null checks, so all three
                    // must be integer text.
                    mWishList.setWishIntegral(Integer.parseInt(temps[5]));
                    mWishList.setStatu(Integer.parseInt(temps[6]));
                    mWishList.setIsExchange(Integer.parseInt(temps[7]));
                    if (!temps[8].equals("null")) {
                        mWishList.setExchangeTime(temps[8]);
                    }
                    mWishListList.add(mWishList);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                WishList mWishList = new WishList();
                mWishList.setId(Integer.parseInt(temps[0]));
                mWishList.setRelevanceChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mWishList.setWishName(temps[2]);
                }
                if (!temps[3].equals("null")) {
                    mWishList.setWishIntroduction(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mWishList.setWishImage(temps[4]);
                }
                mWishList.setWishIntegral(Integer.parseInt(temps[5]));
                mWishList.setStatu(Integer.parseInt(temps[6]));
                mWishList.setIsExchange(Integer.parseInt(temps[7]));
                if (!temps[8].equals("null")) {
                    mWishList.setExchangeTime(temps[8]);
                }
                mWishListList.add(mWishList);
            }
            return mWishListList;
        } catch (Exception e) {
            // One bad wish record empties the whole result.
            mWishListList.clear();
            return mWishListList;
        }
    }

    /**
     * Parses ';'-separated records of nine comma fields into Message objects. Id, childId and
     * ContentFlag at positions 0, 1 and 6 are integers; the rest are strings. Message text is
     * split on ',' and ';' like every other field, so a title or body containing either character
     * breaks the record apart: it then fails parsing or puts later fields into the wrong setters.
     */
    public static List<Message> getMessageLists(String string) {
        List<Message> mMessageList = new ArrayList<>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    Message mMessage = new Message();
                    mMessage.setId(Integer.parseInt(temps[0]));
                    mMessage.setChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mMessage.setCorp(temps[2]);
                    }
                    if (!temps[3].equals("null")) {
                        mMessage.setContentTitle(temps[3]);
                    }
                    if (!temps[4].equals("null")) {
                        mMessage.setContentText(temps[4]);
                    }
                    if (!temps[5].equals("null")) {
                        mMessage.setToActivity(temps[5]);
                    }
                    // ContentFlag is the only integer after the first two positions, and a null
                    // here fails the whole list.
                    mMessage.setContentFlag(Integer.parseInt(temps[6]));
                    if (!temps[7].equals("null")) {
                        mMessage.setCreateTime(temps[7]);
                    }
                    if (!temps[8].equals("null")) {
                        mMessage.setRemark(temps[8]);
                    }
                    mMessageList.add(mMessage);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                Message mMessage = new Message();
                mMessage.setId(Integer.parseInt(temps[0]));
                mMessage.setChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mMessage.setCorp(temps[2]);
                }
                if (!temps[3].equals("null")) {
                    mMessage.setContentTitle(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mMessage.setContentText(temps[4]);
                }
                if (!temps[5].equals("null")) {
                    mMessage.setToActivity(temps[5]);
                }
                mMessage.setContentFlag(Integer.parseInt(temps[6]));
                if (!temps[7].equals("null")) {
                    mMessage.setCreateTime(temps[7]);
                }
                if (!temps[8].equals("null")) {
                    mMessage.setRemark(temps[8]);
                }
                mMessageList.add(mMessage);
            }
            return mMessageList;
        } catch (Exception e) {
            // Any failure leaves an empty list, so callers cannot tell corrupt text from no
            // messages.
            mMessageList.clear();
            return mMessageList;
        }
    }

    /**
     * Parses SuperVision records joined by "=-=", whose fields are separated by "-,-" instead of a
     * comma. This lets plain commas inside a field such as an app name stay in that field. Each
     * record needs 15 fields: id and childId at 0 and 1 are integers, and name, package, icon,
     * state, limit mode, seven day values and remarks at 2 to 14 are strings.
     */
    public static List<SuperVision> getSuperVisionLists(String string) {
        List<SuperVision> mSuperVisionList = new ArrayList<>();
        try {
            // Records are checked first. Text with no "=-=" but with "-,-" is one record, and text
            // that uses only plain commas matches neither test and gives an empty list.
            if (string.contains("=-=")) {
                String mStr[] = string.split("=-=");
                for (int i = 0; i < mStr.length; i++) {
                    // "-,-" contains no regular-expression special characters outside a character
                    // class, so it splits literally.
                    String temps[] = mStr[i].split("-,-");
                    SuperVision mSuperVision = new SuperVision();
                    // Only positions 0 and 1 are integers. A record therefore fails only on those
                    // two, on a short token count, or on null input.
                    mSuperVision.setId(Integer.parseInt(temps[0]));
                    mSuperVision.setChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mSuperVision.setAppName(temps[2]);
                    }
                    if (!temps[3].equals("null")) {
                        mSuperVision.setAppPack(temps[3]);
                    }
                    if (!temps[4].equals("null")) {
                        mSuperVision.setAppIcon(temps[4]);
                    }
                    if (!temps[5].equals("null")) {
                        mSuperVision.setAppState(temps[5]);
                    }
                    if (!temps[6].equals("null")) {
                        mSuperVision.setLimitMode(temps[6]);
                    }
                    if (!temps[7].equals("null")) {
                        mSuperVision.setDayOne(temps[7]);
                    }
                    if (!temps[8].equals("null")) {
                        mSuperVision.setDayTwo(temps[8]);
                    }
                    if (!temps[9].equals("null")) {
                        mSuperVision.setDayThree(temps[9]);
                    }
                    if (!temps[10].equals("null")) {
                        mSuperVision.setDayFour(temps[10]);
                    }
                    if (!temps[11].equals("null")) {
                        mSuperVision.setDayFive(temps[11]);
                    }
                    if (!temps[12].equals("null")) {
                        mSuperVision.setDaySix(temps[12]);
                    }
                    if (!temps[13].equals("null")) {
                        mSuperVision.setDaySeven(temps[13]);
                    }
                    if (!temps[14].equals("null")) {
                        mSuperVision.setRemarks(temps[14]);
                    }
                    mSuperVisionList.add(mSuperVision);
                }
            } else if (string.contains("-,-")) {
                String temps[] = string.split("-,-");
                SuperVision mSuperVision = new SuperVision();
                mSuperVision.setId(Integer.parseInt(temps[0]));
                mSuperVision.setChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mSuperVision.setAppName(temps[2]);
                }
                if (!temps[3].equals("null")) {
                    mSuperVision.setAppPack(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mSuperVision.setAppIcon(temps[4]);
                }
                if (!temps[5].equals("null")) {
                    mSuperVision.setAppState(temps[5]);
                }
                if (!temps[6].equals("null")) {
                    mSuperVision.setLimitMode(temps[6]);
                }
                if (!temps[7].equals("null")) {
                    mSuperVision.setDayOne(temps[7]);
                }
                if (!temps[8].equals("null")) {
                    mSuperVision.setDayTwo(temps[8]);
                }
                if (!temps[9].equals("null")) {
                    mSuperVision.setDayThree(temps[9]);
                }
                if (!temps[10].equals("null")) {
                    mSuperVision.setDayFour(temps[10]);
                }
                if (!temps[11].equals("null")) {
                    mSuperVision.setDayFive(temps[11]);
                }
                if (!temps[12].equals("null")) {
                    mSuperVision.setDaySix(temps[12]);
                }
                if (!temps[13].equals("null")) {
                    mSuperVision.setDaySeven(temps[13]);
                }
                if (!temps[14].equals("null")) {
                    mSuperVision.setRemarks(temps[14]);
                }
                mSuperVisionList.add(mSuperVision);
            }
            return mSuperVisionList;
        } catch (Exception e) {
            // Any exception clears the list and returns it empty.
            mSuperVisionList.clear();
            return mSuperVisionList;
        }
    }

    /**
     * Parses ';'-separated records of five comma fields into MemberCard objects. Position 1 is the
     * card type as a string; positions 0, 2, 3 and 4 are integers. Example: "1,month,30,25,20"
     * gives id 1, CardType "month", CardMoney 30, CardMoneyDis 25 and CardMoneyDis2 20.
     */
    public static List<MemberCard> getMemberCardLists(String string) {
        List<MemberCard> mMemberCardList = new ArrayList<MemberCard>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    MemberCard mMemberCard = new MemberCard();
                    mMemberCard.setId(Integer.parseInt(temps[0]));
                    if (!temps[1].equals("null")) {
                        mMemberCard.setCardType(temps[1]);
                    }
                    // The three money values are ints, so decimal text such as 29.9 throws
                    // NumberFormatException and empties the list.
                    mMemberCard.setCardMoney(Integer.parseInt(temps[2]));
                    mMemberCard.setCardMoneyDis(Integer.parseInt(temps[3]));
                    mMemberCard.setCardMoneyDis2(Integer.parseInt(temps[4]));
                    mMemberCardList.add(mMemberCard);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                MemberCard mMemberCard = new MemberCard();
                mMemberCard.setId(Integer.parseInt(temps[0]));
                if (!temps[1].equals("null")) {
                    mMemberCard.setCardType(temps[1]);
                }
                mMemberCard.setCardMoney(Integer.parseInt(temps[2]));
                mMemberCard.setCardMoneyDis(Integer.parseInt(temps[3]));
                mMemberCard.setCardMoneyDis2(Integer.parseInt(temps[4]));
                mMemberCardList.add(mMemberCard);
            }
            return mMemberCardList;
        } catch (Exception e) {
            // Failure anywhere returns an empty list rather than the cards already read.
            mMemberCardList.clear();
            return mMemberCardList;
        }
    }

    /**
     * Parses ';'-separated records of six comma fields into Nowele objects. Id, childId, Ele and
     * State at positions 0, 1, 2 and 5 are integers; Nowapp and UpdateTime at 3 and 4 are strings,
     * skipped when they read null.
     */
    public static List<Nowele> getNowEleLists(String string) {
        List<Nowele> mNoweleList = new ArrayList<>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    Nowele mNowele = new Nowele();
                    mNowele.setId(Integer.parseInt(temps[0]));
                    mNowele.setChildId(Integer.parseInt(temps[1]));
                    // Ele has no null check, so a record with null at position 2 fails and clears
                    // the list.
                    mNowele.setEle(Integer.parseInt(temps[2]));
                    if (!temps[3].equals("null")) {
                        mNowele.setNowapp(temps[3]);
                    }
                    if (!temps[4].equals("null")) {
                        mNowele.setUpdateTime(temps[4]);
                    }
                    mNowele.setState(Integer.parseInt(temps[5]));
                    mNoweleList.add(mNowele);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                Nowele mNowele = new Nowele();
                mNowele.setId(Integer.parseInt(temps[0]));
                mNowele.setChildId(Integer.parseInt(temps[1]));
                mNowele.setEle(Integer.parseInt(temps[2]));
                if (!temps[3].equals("null")) {
                    mNowele.setNowapp(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mNowele.setUpdateTime(temps[4]);
                }
                mNowele.setState(Integer.parseInt(temps[5]));
                mNoweleList.add(mNowele);
            }
            return mNoweleList;
        } catch (Exception e) {
            // The result is empty after any exception, including a null argument.
            mNoweleList.clear();
            return mNoweleList;
        }
    }

    /**
     * Parses ';'-separated records of 22 comma fields into ChildTable objects. Integers are
     * expected at 0, 1, 2, 12 and 21 (id, userId, RelevancePatriarchId, Integral and PowerState);
     * positions 3 to 11 and 13 to 20 are strings, skipped when they read null. Names, grades and
     * paths must not contain ',' or ';', or the later fields shift.
     */
    public static List<ChildTable> getChildTableLists(String string) {
        List<ChildTable> mChildTableList = new ArrayList<>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    ChildTable mChildTable = new ChildTable();
                    mChildTable.setId(Integer.parseInt(temps[0]));
                    mChildTable.setUserId(Integer.parseInt(temps[1]));
                    mChildTable.setRelevancePatriarchId(Integer.parseInt(temps[2]));
                    if (!temps[3].equals("null")) {
                        mChildTable.setAccountName(temps[3]);
                    }
                    if (!temps[4].equals("null")) {
                        mChildTable.setIdentificationCode(temps[4]);
                    }
                    if (!temps[5].equals("null")) {
                        mChildTable.setRegtime(temps[5]);
                    }
                    if (!temps[6].equals("null")) {
                        mChildTable.setChildName(temps[6]);
                    }
                    if (!temps[7].equals("null")) {
                        mChildTable.setGrade(temps[7]);
                    }
                    if (!temps[8].equals("null")) {
                        mChildTable.setHeadPortrait(temps[8]);
                    }
                    if (!temps[9].equals("null")) {
                        mChildTable.setNetworkPicturePath(temps[9]);
                    }
                    if (!temps[10].equals("null")) {
                        mChildTable.setBirthday(temps[10]);
                    }
                    if (!temps[11].equals("null")) {
                        mChildTable.setLocation(temps[11]);
                    }
                    // Integral is the one integer between the string runs from 3 to 11 and from 13
                    // to 20.
                    mChildTable.setIntegral(Integer.parseInt(temps[12]));
                    if (!temps[13].equals("null")) {
                        mChildTable.setPart(temps[13]);
                    }
                    if (!temps[14].equals("null")) {
                        mChildTable.setAnswerDetails(temps[14]);
                    }
                    if (!temps[15].equals("null")) {
                        mChildTable.setViewName(temps[15]);
                    }
                    if (!temps[16].equals("null")) {
                        mChildTable.setViewDuratio(temps[16]);
                    }
                    if (!temps[17].equals("null")) {
                        mChildTable.setVideoName(temps[17]);
                    }
                    if (!temps[18].equals("null")) {
                        mChildTable.setReadDuration(temps[18]);
                    }
                    if (!temps[19].equals("null")) {
                        mChildTable.setMobileIdentification(temps[19]);
                    }
                    if (!temps[20].equals("null")) {
                        mChildTable.setNickname(temps[20]);
                    }
                    // PowerState is the last field read. A record whose final field is empty loses
                    // that token to split, so this index read throws.
                    mChildTable.setPowerState(Integer.parseInt(temps[21]));
                    mChildTableList.add(mChildTable);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                ChildTable mChildTable = new ChildTable();
                mChildTable.setId(Integer.parseInt(temps[0]));
                mChildTable.setUserId(Integer.parseInt(temps[1]));
                mChildTable.setRelevancePatriarchId(Integer.parseInt(temps[2]));
                if (!temps[3].equals("null")) {
                    mChildTable.setAccountName(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mChildTable.setIdentificationCode(temps[4]);
                }
                if (!temps[5].equals("null")) {
                    mChildTable.setRegtime(temps[5]);
                }
                if (!temps[6].equals("null")) {
                    mChildTable.setChildName(temps[6]);
                }
                if (!temps[7].equals("null")) {
                    mChildTable.setGrade(temps[7]);
                }
                if (!temps[8].equals("null")) {
                    mChildTable.setHeadPortrait(temps[8]);
                }
                if (!temps[9].equals("null")) {
                    mChildTable.setNetworkPicturePath(temps[9]);
                }
                if (!temps[10].equals("null")) {
                    mChildTable.setBirthday(temps[10]);
                }
                if (!temps[11].equals("null")) {
                    mChildTable.setLocation(temps[11]);
                }
                mChildTable.setIntegral(Integer.parseInt(temps[12]));
                if (!temps[13].equals("null")) {
                    mChildTable.setPart(temps[13]);
                }
                if (!temps[14].equals("null")) {
                    mChildTable.setAnswerDetails(temps[14]);
                }
                if (!temps[15].equals("null")) {
                    mChildTable.setViewName(temps[15]);
                }
                if (!temps[16].equals("null")) {
                    mChildTable.setViewDuratio(temps[16]);
                }
                if (!temps[17].equals("null")) {
                    mChildTable.setVideoName(temps[17]);
                }
                if (!temps[18].equals("null")) {
                    mChildTable.setReadDuration(temps[18]);
                }
                if (!temps[19].equals("null")) {
                    mChildTable.setMobileIdentification(temps[19]);
                }
                if (!temps[20].equals("null")) {
                    mChildTable.setNickname(temps[20]);
                }
                mChildTable.setPowerState(Integer.parseInt(temps[21]));
                mChildTableList.add(mChildTable);
            }
            return mChildTableList;
        } catch (Exception e) {
            // Any failing record empties the whole list.
            mChildTableList.clear();
            return mChildTableList;
        }
    }

    /**
     * Parses ';'-separated records of eight comma fields into IntegralDetails objects. Id,
     * RelevanceChildId and Number at 0, 1 and 3 are integers; item name, unit, type, generation
     * date and remarks at 2 and 4 to 7 are strings, skipped when they read null.
     */
    public static List<IntegralDetails> getIntegralDetailsLists(String string) {
        List<IntegralDetails> mIntegralDetailsList = new ArrayList<>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    IntegralDetails mIntegralDetails = new IntegralDetails();
                    mIntegralDetails.setId(Integer.parseInt(temps[0]));
                    mIntegralDetails.setRelevanceChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mIntegralDetails.setItemName(temps[2]);
                    }
                    // Number is parsed with parseInt, so a sign is allowed: "-5" stores -5, while
                    // "5.0" throws.
                    mIntegralDetails.setNumber(Integer.parseInt(temps[3]));
                    if (!temps[4].equals("null")) {
                        mIntegralDetails.setUnit(temps[4]);
                    }
                    if (!temps[5].equals("null")) {
                        mIntegralDetails.setType(temps[5]);
                    }
                    if (!temps[6].equals("null")) {
                        mIntegralDetails.setGenerationDate(temps[6]);
                    }
                    if (!temps[7].equals("null")) {
                        mIntegralDetails.setRemarks(temps[7]);
                    }
                    mIntegralDetailsList.add(mIntegralDetails);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                IntegralDetails mIntegralDetails = new IntegralDetails();
                mIntegralDetails.setId(Integer.parseInt(temps[0]));
                mIntegralDetails.setRelevanceChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mIntegralDetails.setItemName(temps[2]);
                }
                mIntegralDetails.setNumber(Integer.parseInt(temps[3]));
                if (!temps[4].equals("null")) {
                    mIntegralDetails.setUnit(temps[4]);
                }
                if (!temps[5].equals("null")) {
                    mIntegralDetails.setType(temps[5]);
                }
                if (!temps[6].equals("null")) {
                    mIntegralDetails.setGenerationDate(temps[6]);
                }
                if (!temps[7].equals("null")) {
                    mIntegralDetails.setRemarks(temps[7]);
                }
                mIntegralDetailsList.add(mIntegralDetails);
            }
            return mIntegralDetailsList;
        } catch (Exception e) {
            // Returns an empty list after any exception.
            mIntegralDetailsList.clear();
            return mIntegralDetailsList;
        }
    }

    /**
     * Parses ';'-separated records of ten comma fields into MemberOrder objects. Only the id at
     * position 0 is an integer. Order number, member type, mobile, TotalFree, pay type, status,
     * start, end and creation dates at 1 to 9 are strings, so an amount such as 29.9 is kept as
     * text.
     */
    public static List<MemberOrder> getMemberOrderLists(String string) {
        List<MemberOrder> mMemberOrderList = new ArrayList<>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    MemberOrder mMemberOrder = new MemberOrder();
                    // The id is the only numeric field; an order whose id is the text null fails
                    // and empties the list.
                    mMemberOrder.setId(Integer.parseInt(temps[0]));
                    if (!temps[1].equals("null")) {
                        mMemberOrder.setOrderNo(temps[1]);
                    }
                    if (!temps[2].equals("null")) {
                        mMemberOrder.setMemberType(temps[2]);
                    }
                    if (!temps[3].equals("null")) {
                        mMemberOrder.setUserMobile(temps[3]);
                    }
                    if (!temps[4].equals("null")) {
                        mMemberOrder.setTotalFree(temps[4]);
                    }
                    if (!temps[5].equals("null")) {
                        mMemberOrder.setPayType(temps[5]);
                    }
                    if (!temps[6].equals("null")) {
                        mMemberOrder.setStatu(temps[6]);
                    }
                    if (!temps[7].equals("null")) {
                        mMemberOrder.setStartDate(temps[7]);
                    }
                    if (!temps[8].equals("null")) {
                        mMemberOrder.setEndDate(temps[8]);
                    }
                    if (!temps[9].equals("null")) {
                        mMemberOrder.setCreateDate(temps[9]);
                    }
                    mMemberOrderList.add(mMemberOrder);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                MemberOrder mMemberOrder = new MemberOrder();
                mMemberOrder.setId(Integer.parseInt(temps[0]));
                if (!temps[1].equals("null")) {
                    mMemberOrder.setOrderNo(temps[1]);
                }
                if (!temps[2].equals("null")) {
                    mMemberOrder.setMemberType(temps[2]);
                }
                if (!temps[3].equals("null")) {
                    mMemberOrder.setUserMobile(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mMemberOrder.setTotalFree(temps[4]);
                }
                if (!temps[5].equals("null")) {
                    mMemberOrder.setPayType(temps[5]);
                }
                if (!temps[6].equals("null")) {
                    mMemberOrder.setStatu(temps[6]);
                }
                if (!temps[7].equals("null")) {
                    mMemberOrder.setStartDate(temps[7]);
                }
                if (!temps[8].equals("null")) {
                    mMemberOrder.setEndDate(temps[8]);
                }
                if (!temps[9].equals("null")) {
                    mMemberOrder.setCreateDate(temps[9]);
                }
                mMemberOrderList.add(mMemberOrder);
            }
            return mMemberOrderList;
        } catch (Exception e) {
            // Any failure returns an empty list.
            mMemberOrderList.clear();
            return mMemberOrderList;
        }
    }

    /**
     * Parses ';'-separated records whose eight fields are separated by single spaces, not commas,
     * into Extend objects. Id, childId, YesOrNo and Number at 0, 1, 3 and 5 are integers; Grade,
     * Name, ExtendMin and CreateTime at 2, 4, 6 and 7 are strings. Example: "1 7 A 0 x 3 10 null;2
     * 7 B 1 y 2 5 null" yields two entries.
     */
    public static List<Extend> getExtendLists(String string) {
        List<Extend> mExtendList = new ArrayList<>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    // split(" ") treats each single space as a separator. Two spaces in a row
                    // produce an empty token that shifts later fields, and any value containing a
                    // space is cut in two.
                    String temps[] = mStr[i].split(" ");
                    Extend mExtend = new Extend();
                    mExtend.setId(Integer.parseInt(temps[0]));
                    mExtend.setChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mExtend.setGrade(temps[2]);
                    }
                    mExtend.setYesOrNo(Integer.parseInt(temps[3]));
                    if (!temps[4].equals("null")) {
                        mExtend.setName(temps[4]);
                    }
                    mExtend.setNumber(Integer.parseInt(temps[5]));
                    if (!temps[6].equals("null")) {
                        mExtend.setExtendMin(temps[6]);
                    }
                    if (!temps[7].equals("null")) {
                        mExtend.setCreateTime(temps[7]);
                    }
                    mExtendList.add(mExtend);
                }
            } else if (string.contains(" ")) {
                String temps[] = string.split(" ");
                Extend mExtend = new Extend();
                mExtend.setId(Integer.parseInt(temps[0]));
                mExtend.setChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mExtend.setGrade(temps[2]);
                }
                mExtend.setYesOrNo(Integer.parseInt(temps[3]));
                if (!temps[4].equals("null")) {
                    mExtend.setName(temps[4]);
                }
                mExtend.setNumber(Integer.parseInt(temps[5]));
                if (!temps[6].equals("null")) {
                    mExtend.setExtendMin(temps[6]);
                }
                if (!temps[7].equals("null")) {
                    mExtend.setCreateTime(temps[7]);
                }
                mExtendList.add(mExtend);
            }
            return mExtendList;
        } catch (Exception e) {
            // Any exception leaves an empty list.
            mExtendList.clear();
            return mExtendList;
        }
    }

    /**
     * Parses ';'-separated records of seven space-separated fields into StarRule objects. Id,
     * childId, Star and Number at 0, 1, 3 and 4 are integers; Name, Remarks and CreateTime at 2, 5
     * and 6 are strings, so none of them may contain a space.
     */
    public static List<StarRule> getStarRuleLists(String string) {
        List<StarRule> mStarRuleList = new ArrayList<StarRule>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(" ");
                    StarRule mStarRule = new StarRule();
                    mStarRule.setId(Integer.parseInt(temps[0]));
                    mStarRule.setChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mStarRule.setName(temps[2]);
                    }
                    // Star and Number are both parsed without null checks and must be integer
                    // text.
                    mStarRule.setStar(Integer.parseInt(temps[3]));
                    mStarRule.setNumber(Integer.parseInt(temps[4]));
                    if (!temps[5].equals("null")) {
                        mStarRule.setRemarks(temps[5]);
                    }
                    if (!temps[6].equals("null")) {
                        mStarRule.setCreateTime(temps[6]);
                    }
                    mStarRuleList.add(mStarRule);
                }
            } else if (string.contains(" ")) {
                String temps[] = string.split(" ");
                StarRule mStarRule = new StarRule();
                mStarRule.setId(Integer.parseInt(temps[0]));
                mStarRule.setChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mStarRule.setName(temps[2]);
                }
                mStarRule.setStar(Integer.parseInt(temps[3]));
                mStarRule.setNumber(Integer.parseInt(temps[4]));
                if (!temps[5].equals("null")) {
                    mStarRule.setRemarks(temps[5]);
                }
                if (!temps[6].equals("null")) {
                    mStarRule.setCreateTime(temps[6]);
                }
                mStarRuleList.add(mStarRule);
            }
            return mStarRuleList;
        } catch (Exception e) {
            // Failure in any record returns an empty list.
            mStarRuleList.clear();
            return mStarRuleList;
        }
    }

    /**
     * Parses ';'-separated records of five comma fields into Contact objects. Id, childId and
     * PatriarchId at 0, 1 and 2 are integers; PhoneName and Phone at 3 and 4 are strings. Because
     * the phone is stored as text, leading zeros and a plus sign survive.
     */
    public static List<Contact> getContactLists(String string) {
        List<Contact> mContactList = new ArrayList<Contact>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    Contact mContact = new Contact();
                    mContact.setId(Integer.parseInt(temps[0]));
                    mContact.setChildId(Integer.parseInt(temps[1]));
                    // PatriarchId has no null check, so every contact must carry integer text
                    // here.
                    mContact.setPatriarchId(Integer.parseInt(temps[2]));
                    if (!temps[3].equals("null")) {
                        mContact.setPhoneName(temps[3]);
                    }
                    if (!temps[4].equals("null")) {
                        mContact.setPhone(temps[4]);
                    }
                    mContactList.add(mContact);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                Contact mContact = new Contact();
                mContact.setId(Integer.parseInt(temps[0]));
                mContact.setChildId(Integer.parseInt(temps[1]));
                mContact.setPatriarchId(Integer.parseInt(temps[2]));
                if (!temps[3].equals("null")) {
                    mContact.setPhoneName(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mContact.setPhone(temps[4]);
                }
                mContactList.add(mContact);
            }
            return mContactList;
        } catch (Exception e) {
            // Any exception clears the contacts already read.
            mContactList.clear();
            return mContactList;
        }
    }

    /**
     * Parses ';'-separated records of nine comma fields into TimingLock objects. Integers are
     * expected at 0, 1, 2, 3, 6 and 7 (id, RelevanceChildId, Lockcreenday, Lockscreenduration,
     * Lstatu and LockType); StartTime, Endtime and CreateDate at 4, 5 and 8 are strings, skipped
     * when they read null.
     */
    public static List<TimingLock> getTimingLockLists(String string) {
        List<TimingLock> mTimingLockList = new ArrayList<TimingLock>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    TimingLock mTimingLock = new TimingLock();
                    mTimingLock.setId(Integer.parseInt(temps[0]));
                    mTimingLock.setRelevanceChildId(Integer.parseInt(temps[1]));
                    // Both lock values at positions 2 and 3 are integers, while the start and end
                    // times that follow stay strings.
                    mTimingLock.setLockcreenday(Integer.parseInt(temps[2]));
                    mTimingLock.setLockscreenduration(Integer.parseInt(temps[3]));
                    if (!temps[4].equals("null")) {
                        mTimingLock.setStartTime(temps[4]);
                    }
                    if (!temps[5].equals("null")) {
                        mTimingLock.setEndtime(temps[5]);
                    }
                    mTimingLock.setLstatu(Integer.parseInt(temps[6]));
                    mTimingLock.setLockType(Integer.parseInt(temps[7]));
                    if (!temps[8].equals("null")) {
                        mTimingLock.setCreateDate(temps[8]);
                    }
                    mTimingLockList.add(mTimingLock);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                TimingLock mTimingLock = new TimingLock();
                mTimingLock.setId(Integer.parseInt(temps[0]));
                mTimingLock.setRelevanceChildId(Integer.parseInt(temps[1]));
                mTimingLock.setLockcreenday(Integer.parseInt(temps[2]));
                mTimingLock.setLockscreenduration(Integer.parseInt(temps[3]));
                if (!temps[4].equals("null")) {
                    mTimingLock.setStartTime(temps[4]);
                }
                if (!temps[5].equals("null")) {
                    mTimingLock.setEndtime(temps[5]);
                }
                mTimingLock.setLstatu(Integer.parseInt(temps[6]));
                mTimingLock.setLockType(Integer.parseInt(temps[7]));
                if (!temps[8].equals("null")) {
                    mTimingLock.setCreateDate(temps[8]);
                }
                mTimingLockList.add(mTimingLock);
            }
            return mTimingLockList;
        } catch (Exception e) {
            // Returns an empty list after any failure.
            mTimingLockList.clear();
            return mTimingLockList;
        }
    }

    /**
     * Parses ';'-separated records of eight comma fields into TemporaryLock objects. The layout
     * matches getTimingLockLists only in id and child id. After that, position 2 is a string
     * (Lockcreendata), Lockscreenduration and Lstatu at 3 and 4 are integers, and StartTime,
     * Endtime and CreateDate at 5, 6 and 7 are strings.
     */
    public static List<TemporaryLock> getTemporaryLockLists(String string) {
        List<TemporaryLock> mTemporaryLockList = new ArrayList<TemporaryLock>();
        try {
            if (string.contains(";")) {
                String mStr[] = string.split(";");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    TemporaryLock mTemporaryLock = new TemporaryLock();
                    mTemporaryLock.setId(Integer.parseInt(temps[0]));
                    mTemporaryLock.setRelevanceChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mTemporaryLock.setLockcreendata(temps[2]);
                    }
                    // Lockscreenduration and Lstatu are parsed without null checks and must be
                    // integer text.
                    mTemporaryLock.setLockscreenduration(Integer.parseInt(temps[3]));
                    mTemporaryLock.setLstatu(Integer.parseInt(temps[4]));
                    if (!temps[5].equals("null")) {
                        mTemporaryLock.setStartTime(temps[5]);
                    }
                    if (!temps[6].equals("null")) {
                        mTemporaryLock.setEndtime(temps[6]);
                    }
                    if (!temps[7].equals("null")) {
                        mTemporaryLock.setCreateDate(temps[7]);
                    }
                    mTemporaryLockList.add(mTemporaryLock);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                TemporaryLock mTemporaryLock = new TemporaryLock();
                mTemporaryLock.setId(Integer.parseInt(temps[0]));
                mTemporaryLock.setRelevanceChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mTemporaryLock.setLockcreendata(temps[2]);
                }
                mTemporaryLock.setLockscreenduration(Integer.parseInt(temps[3]));
                mTemporaryLock.setLstatu(Integer.parseInt(temps[4]));
                if (!temps[5].equals("null")) {
                    mTemporaryLock.setStartTime(temps[5]);
                }
                if (!temps[6].equals("null")) {
                    mTemporaryLock.setEndtime(temps[6]);
                }
                if (!temps[7].equals("null")) {
                    mTemporaryLock.setCreateDate(temps[7]);
                }
                mTemporaryLockList.add(mTemporaryLock);
            }
            return mTemporaryLockList;
        } catch (Exception e) {
            // Any exception empties the list.
            mTemporaryLockList.clear();
            return mTemporaryLockList;
        }
    }

    /**
     * This is the list form of getAppLimitType. Records are joined by "=-=", as
     * setTimeControlStrings and setSuperVisionStrings produce, and each record has the same 11
     * comma fields: id and childId as integers, then seven day values, remark and creation date as
     * strings. Unlike getAppLimitType, a failure gives an empty list rather than a blank object,
     * and text without any comma also gives an empty list.
     */
    public static List<AppLimitType> getAppLimitTypes(String string) {
        List<AppLimitType> mAppLimitTypeList = new ArrayList<AppLimitType>();
        try {
            // "=-=" splits literally because it has no regular-expression special characters, so
            // ';' inside a field is kept.
            if (string.contains("=-=")) {
                String mStr[] = string.split("=-=");
                for (int i = 0; i < mStr.length; i++) {
                    String temps[] = mStr[i].split(",");
                    AppLimitType mAppLimitType = new AppLimitType();
                    mAppLimitType.setId(Integer.parseInt(temps[0]));
                    mAppLimitType.setChildId(Integer.parseInt(temps[1]));
                    if (!temps[2].equals("null")) {
                        mAppLimitType.setDayOne(temps[2]);
                    }
                    if (!temps[3].equals("null")) {
                        mAppLimitType.setDayTwo(temps[3]);
                    }
                    if (!temps[4].equals("null")) {
                        mAppLimitType.setDayThree(temps[4]);
                    }
                    if (!temps[5].equals("null")) {
                        mAppLimitType.setDayFour(temps[5]);
                    }
                    if (!temps[6].equals("null")) {
                        mAppLimitType.setDayFive(temps[6]);
                    }
                    if (!temps[7].equals("null")) {
                        mAppLimitType.setDaySix(temps[7]);
                    }
                    if (!temps[8].equals("null")) {
                        mAppLimitType.setDaySeven(temps[8]);
                    }
                    if (!temps[9].equals("null")) {
                        mAppLimitType.setRemark(temps[9]);
                    }
                    if (!temps[10].equals("null")) {
                        mAppLimitType.setCreateDate(temps[10]);
                    }
                    mAppLimitTypeList.add(mAppLimitType);
                }
            } else if (string.contains(",")) {
                String temps[] = string.split(",");
                AppLimitType mAppLimitType = new AppLimitType();
                mAppLimitType.setId(Integer.parseInt(temps[0]));
                mAppLimitType.setChildId(Integer.parseInt(temps[1]));
                if (!temps[2].equals("null")) {
                    mAppLimitType.setDayOne(temps[2]);
                }
                if (!temps[3].equals("null")) {
                    mAppLimitType.setDayTwo(temps[3]);
                }
                if (!temps[4].equals("null")) {
                    mAppLimitType.setDayThree(temps[4]);
                }
                if (!temps[5].equals("null")) {
                    mAppLimitType.setDayFour(temps[5]);
                }
                if (!temps[6].equals("null")) {
                    mAppLimitType.setDayFive(temps[6]);
                }
                if (!temps[7].equals("null")) {
                    mAppLimitType.setDaySix(temps[7]);
                }
                if (!temps[8].equals("null")) {
                    mAppLimitType.setDaySeven(temps[8]);
                }
                if (!temps[9].equals("null")) {
                    mAppLimitType.setRemark(temps[9]);
                }
                if (!temps[10].equals("null")) {
                    mAppLimitType.setCreateDate(temps[10]);
                }
                mAppLimitTypeList.add(mAppLimitType);
            }
            return mAppLimitTypeList;
        } catch (Exception e) {
            // Clearing makes the result all or nothing: a single bad record returns no limit types
            // at all.
            mAppLimitTypeList.clear();
            return mAppLimitTypeList;
        }
    }

}
