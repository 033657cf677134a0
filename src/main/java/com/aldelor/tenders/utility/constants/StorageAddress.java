/*
 * Builds the app's storage paths once, when the class is initialised: a cache directory chosen by
 * GetExternalCache, folder names, and a gallery path under the external storage root. The computed
 * fields call MyApplication.getInstance(), so the application instance must exist before any of
 * them is first read. The plain string folder names are compile-time constants, and reading them
 * does not trigger that initialisation.
 */
package com.aldelor.tenders.utility.constants;

import android.os.Environment;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.R;
import com.aldelor.tenders.utility.LogApp;

import java.io.File;

public class StorageAddress {

    /**
     * Initialised first in textual order; it depends only on MyApplication, not on any field
     * declared below it.
     */
    public static final String EXTERNAL_TEMP_PATH_FINAL = GetExternalCache();

    public static final String TEMP_FOLDER = "tmp";
    public static final String IMAGE_FOLDER = "Images";
    public static final String VIDEO_FOLDER = "Videos";
    public static final String THUMBNAIL_FOLDER = "Thumbnail";
    public static final String FILE_FOLDER = "Files";
    public static final String LOCATION_FOLDER = "Location";
    public static final String PROFILE_FOLDER = "Profiles";
    /**
     * With Android's slash separator this gives Profiles/Thumbnail; because File.separator is read
     * at run time, these joined names are not compile-time constants.
     */
    public static final String PROFILE_THUMBNAIL_FOLDER = StorageAddress.PROFILE_FOLDER + File.separator + THUMBNAIL_FOLDER;
    public static final String PROFILE_ORIGINAL_FOLDER = PROFILE_FOLDER + File.separator + "Original";
    public static final String PROFILE_IMAGE_FOLDER = PROFILE_FOLDER + File.separator + "Image";
    public static final String AUDIO_RECORDER_FOLDER = "Sounds";

    private static final String EXTERNAL_ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
    private static final String MASTER_ROOT_FOLDER = MyApplication.getInstance().getAppContext().getString(R.string.master_root_folder);
    public static final String EXTERNAL_GALLERY_PATH_FINAL = EXTERNAL_ROOT_PATH + File.separator + MASTER_ROOT_FOLDER;


    // Uses the external cache when storage is mounted, otherwise the internal cache.
    private static String GetExternalCache() {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            LogApp.e("GetExternalCacheA", new File(MyApplication.getInstance().getExternalCacheDir().getPath()).getPath());

            return new File(MyApplication.getInstance().getExternalCacheDir().getPath()).getPath();
        } else {
            LogApp.e("GetExternalCacheB", MyApplication.getInstance().getCacheDir().getPath());

            return MyApplication.getInstance().getCacheDir().getPath();
        }
    }
}
