package com.aldelor.tenders.utility;

import android.webkit.MimeTypeMap;

import com.aldelor.tenders.MyApplication;
import com.aldelor.tenders.utility.constants.FileConstansts;

import java.io.File;
import java.util.Locale;

/**
 * The download folder and file-name helpers for the files DownloadController fetches.
 */
public class FileUtils {

    /**
     * BidddingSource/Media under the app's external files folder, or under its internal files
     * folder when no external storage is there. Fixed when the class first loads, so MyApplication
     * must hold its instance by then.
     */
    public static final String BIDDING_MEDIA_DIRECTORY = mediaRoot().getPath() + File.separator
            + FileConstansts.MAIN_DIRECTORY_IDEATIVITY + File.separator + FileConstansts.MAIN_MEDIA;

    private static File mediaRoot() {
        File external = MyApplication.getInstance().getExternalFilesDir(null);
        return external != null ? external : MyApplication.getInstance().getFilesDir();
    }

    public static void createFolderAppDirectory() {
        new File(BIDDING_MEDIA_DIRECTORY).mkdirs();
    }

    /**
     * Last path segment of the url, query and fragment left out, e.g. "https://h/f/app.apk?v=2"
     * gives "app.apk".
     */
    public static String getName(String url) {
        String path = url.replaceFirst("[?#].*$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Takes a url, a path or a bare extension such as "pdf". Null when the type is not known.
     */
    public static String getMimeType(String urlOrExtension) {
        String extension = urlOrExtension.contains(".") || urlOrExtension.contains("/")
                ? Utility.getInstance().fileExt(urlOrExtension) : urlOrExtension.toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
