/*
 * Sets up process-wide state at app start and exposes it through the static getInstance()
 * singleton: a serif font override, screen size in pixels, a Handler on the main looper, the Room
 * database and the World country data. Other classes reach the database as
 * MyApplication.getInstance().database, so a call made before onCreate runs finds a null instance.
 * A static flag records whether an activity is in the foreground, set by activityResumed and
 * activityPaused, and getTypeFace maps style constants to fonts.
 */
package com.aldelor.tenders;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.room.Room;

import com.aldelor.tenders.database.roomDb.AppDatabase;
import com.aldelor.tenders.utility.helper.FontFactory;

import ir.nortatix.ideativity.utility.TypefaceUtil;

import widget.com.countrypicker.World;

public class MyApplication extends Application {

    private static MyApplication singleton;
    private Context appContext;
    private FontFactory mFontFactory;
    private static boolean activityVisible;
    public static Typeface font;
    private int screenWidth;
    private int screenHeight;
    public   AppDatabase database;

    public static volatile Handler applicationHandler;
    public World world;

    public static MyApplication getInstance() {
        return singleton;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        appContext = getApplicationContext();
        singleton = this;

        TypefaceUtil.overrideFont(appContext, "SERIF", "fonts/ProximaNovaRegular.ttf");
        font = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaRegular.ttf");

        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;


        // A Handler on the main looper lets background code post work back to the UI thread.
        applicationHandler = new Handler(appContext.getMainLooper());


        // fallbackToDestructiveMigration drops and recreates the tables when the schema version
        // changes without a migration, losing stored download rows; allowMainThreadQueries lets
        // the DAO be called from the UI thread, as GetUrlDownloadState may be.
        database = Room.databaseBuilder(this, AppDatabase.class, "db-bidding")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();

        World.init(this);
    }


    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public Context getAppContext() {
        return appContext;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }


    public Typeface getTypeFace(int fontType) {
        // The FontFactory is built on the first request; any fontType outside 1 to 5, such as 0,
        // falls back to the regular face.
        if (mFontFactory == null) {
            mFontFactory = new FontFactory(this);
        }
        switch (fontType) {
            case Constants.MEDIUM:
                return mFontFactory.getMedium();
            case Constants.BOLD:
                return mFontFactory.getBold();
            case Constants.LIGHT:
                return mFontFactory.getLight();
            case Constants.REGULAR:
                return mFontFactory.getRegular();
            case Constants.THIN:
                return mFontFactory.getThin();
            default:
                return mFontFactory.getRegular();
        }
    }

    public interface Constants {
        int MEDIUM = 1;
        int BOLD = 2;
        int LIGHT = 3;
        int REGULAR = 4;
        int THIN = 5;
    }

}
