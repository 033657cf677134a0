/*
 * Wraps android.util.Log behind static level methods that first check an "EnableLogApp" flag in
 * the "NonErasable" shared preferences and return 0 without logging when it is off. The short
 * overloads prefix the tag with the level, as in " E copy", and pass writeToFile as true. Those
 * calls may lazily build the single instance, whose constructor opens a dated log folder under the
 * external temp path and an appending writer to allLogs.txt. writeAllLogs adds each message to a
 * per-tag file and to allLogs.txt, but only while enableLogToFile is true, and it starts out
 * false.
 */
package com.aldelor.tenders.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.utility.constants.StorageAddress;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogApp {

    private static LogApp logApp;
    private FileWriter allLogsWriter = null;
    private File logFolder;
    /**
     * Stays null when the temp path constant is null, which makes writeAllLogs return early.
     */
    private String cacheFolder= null;
    private boolean enableLogToFile = false;

    private LogApp() {
        try {
            cacheFolder = StorageAddress.EXTERNAL_TEMP_PATH_FINAL;
            if (cacheFolder != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                // The folder is named after the date at construction, in the form yyyy_MM_dd;
                // because the instance is kept, later days keep writing into that first day's
                // folder.
                String dateFolder = sdf.format(new Date()).replaceAll("/", "_");
                String address = cacheFolder + File.separator + "Logs" + File.separator + dateFolder;
                logFolder = new File(address);
                if (!logFolder.exists())
                    logFolder.mkdirs();
                File logFile = new File(logFolder, "allLogs.txt");
                try {
                    // Opened in append mode, so a restart on the same day adds to the existing
                    // allLogs.txt; on failure the writer stays null.
                    allLogsWriter = new FileWriter(logFile, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {

        }

    }

    private static LogApp getInstance() {
        if (logApp == null) {
            logApp = new LogApp();
        }
        return logApp;
    }

    /**
     * Reads the flag with a default of false. If the application context or preferences cannot be
     * reached, the catch falls through and logging counts as enabled.
     */
    private static boolean getEnableLogApp() {
        try {
            SharedPreferences sharedPreferences=MyApplication.getInstance().getAppContext().
                    getSharedPreferences("NonErasable", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("EnableLogApp", false);
        } catch (Exception ignored) {

        }
        return true;
    }

    /**
     * apply() saves in the background; any failure is swallowed and the old value stays.
     */
    public static void setEnableLogApp(boolean value) {
        try {
            SharedPreferences sharedPreferences = MyApplication.getInstance().getAppContext().
                    getSharedPreferences("NonErasable", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("EnableLogApp", value);
            editor.apply();
        } catch (Exception ignored) {

        }
    }

    /**
     * Each short form puts a padded level letter before the tag and always asks for file output,
     * so the per-tag file name carries the prefix too, as in " V net.txt".
     */
    public static int v(String tag, String msg) {
        return v(" V " + tag, msg, true);
    }

    public static int v(String tag, String msg, Throwable tr) {
        return v(" V " + tag, msg, tr, true);
    }

    public static int i(String tag, String msg) {
        return i(" I " + tag, msg, true);
    }

    public static int e(String tag, String msg) {
        return e(" E " + tag, msg, true);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return e(" E " + tag, msg, tr, true);
    }

    public static int w(String tag, String msg) {
        return w(" W " + tag, msg, true);
    }

    public static int d(String tag, String msg) {
        return d(" D " + tag, msg, true);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return d(" D " + tag, msg, tr, true);
    }

    /**
     * Checks the preference on every call, then returns what android.util.Log returns, or 0 when
     * logging is disabled.
     */
    public static int v(String tag, String msg, boolean writeToFile) {
        if (getEnableLogApp()) {
            if (writeToFile)
                LogApp.getInstance().writeAllLogs("V", tag, msg);
            return Log.v(tag, msg);
        }
        return 0;
    }

    /**
     * The file text gets only the throwable's message, while Log gets the full throwable.
     */
    public static int v(String tag, String msg, Throwable tr, boolean writeToFile) {
        if (getEnableLogApp()) {
            if (writeToFile)
                LogApp.getInstance().writeAllLogs("V", tag, msg + " Error:" + tr.getMessage());
            return Log.v(tag, msg, tr);
        }
        return 0;
    }

    public static int i(String tag, String msg, boolean writeToFile) {
        if (getEnableLogApp()) {
            if (writeToFile)
                LogApp.getInstance().writeAllLogs("I", tag, msg);
            return Log.i(tag, msg);
        }
        return 0;
    }

    public static int e(String tag, String msg, boolean writeToFile) {
        // This overload alone wraps its body in a try, returning 0 on any exception.
        try {
            if (getEnableLogApp()) {
                if (writeToFile)
                    LogApp.getInstance().writeAllLogs("E", tag, msg);
                return Log.e(tag, msg);
                }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    public static int e(String tag, String msg, Throwable tr, boolean writeToFile) {
        if (getEnableLogApp()) {
            if (writeToFile)
                LogApp.getInstance().writeAllLogs("E", tag, msg + " Error:" + tr.getMessage());
            return Log.e(tag, msg, tr);
        }
        return 0;
    }

    public static int w(String tag, String msg, boolean writeToFile) {
        if (getEnableLogApp()) {
            if (writeToFile)
                LogApp.getInstance().writeAllLogs("W", tag, msg);
            return Log.w(tag, msg);
        }
        return 0;
    }

    public static int d(String tag, String msg, boolean writeToFile) {
        if (getEnableLogApp()) {
            if (writeToFile)
                LogApp.getInstance().writeAllLogs("D", tag, msg);
            return Log.d(tag, msg);
        }
        return 0;
    }

    public static int d(String tag, String msg, Throwable tr, boolean writeToFile) {
        if (getEnableLogApp()) {
            if (writeToFile)
                LogApp.getInstance().writeAllLogs("D", tag, msg + " Error:" + tr.getMessage());
            return Log.d(tag, msg, tr);
        }
        return 0;
    }

    /**
     * Per-tag lines read "\r\n<date> : <type> : <msg>" in <logFolder>/<tag>.txt, which is opened
     * and closed on each call. Lines in allLogs.txt read "\r\n<date> <tag>:<msg>" and go through
     * the long-lived writer. Exceptions are printed rather than thrown.
     */
    private void writeAllLogs(String type, String tag, String msg) {
        try {
            if(!enableLogToFile){
                return;
            }
            if (cacheFolder == null) {
                return;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String date = sdf.format(new Date());
            File file = new File(logFolder, tag + ".txt");
                try {
                    FileWriter fileOutputStream = new FileWriter(file, true);
                    fileOutputStream.append("\r\n" + date + " : " + type + " : " + msg);
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            try {
                allLogsWriter.append("\r\n" + date + " " + tag + ":" + msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
