package com.aldelor.tenders.database.roomDb;

import androidx.room.RoomDatabase;

import com.aldelor.tenders.database.roomDao.CountryDao;
import com.aldelor.tenders.database.roomDao.DownloadDao;
import com.aldelor.tenders.database.roomDao.NotificationDao;
import com.aldelor.tenders.database.roomDao.ProfileDao;

/**
 * The app's Room database. Room.databaseBuilder loads AppDatabase_Impl beside this class, which
 * creates the tables and hands out the DAOs.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract CountryDao countryDao();

    public abstract DownloadDao downloadDao();

    public abstract ProfileDao profileDao();

    public abstract NotificationDao notificationDao();
}
