/*
 * Static file helpers that format byte counts, copy by stream or by channel, delete one file or a
 * whole tree, check existence, and register a saved image, video or audio path with MediaStore.
 */
package com.aldelor.tenders.utility;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileUtility {

    /**
     * Uses decimal units of 1000, with exp as the floor of log base 1000: 1,500,000 gives exp 2,
     * letter M and "1.5 MB". The letter table reaches exabytes, and String.format uses the default
     * locale's decimal mark.
     */
    public static String formatBytes(long bytes) {
        int unit = 1000;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = "" + ("KMGTPE").charAt(exp - 1);
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Streams src into dst in 1 KB chunks, truncating any existing dst.
     */
    public static void copy(String src, String dst) throws IOException {
        LogApp.e("copy", "src:" + src + ",dst:" + dst);
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    public static void CopyByChannel(String src, String dst) throws IOException {
        LogApp.e("copy", "src:" + src + ",dst:" + dst);
        new File(dst).createNewFile();

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // Copies the whole source size in one transferFrom call starting at position 0; the
            // finally block closes both channels even when the copy throws.
            outChannel.transferFrom(inChannel, 0,
                    inChannel.size());
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    public static boolean delete(String localAddress) throws IOException {
        File f = new File(localAddress);
        // Returns the result of File.delete, which is false when nothing was removed, such as a
        // missing path or a non-empty directory.
        boolean delete = f.delete();
        return delete;
    }

    /**
     * Inserts a MediaStore row whose DATA column points at the existing file, with DATE_TAKEN set
     * to now; the file itself stays where it is.
     */
    public static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void addVideoToGallery(final String filePath, final Context context) {
        ContentValues values = new ContentValues();

        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Works like addImageToGallery for the audio table, with MIME type audio/aac.
     */
    public static void addAudioToGallery(final String filePath, final Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/aac");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static boolean exist(String address) {
        // A null or empty address returns false without touching the file system; any other
        // address is logged at error level through LogApp before the check.
        if (address == null || address.equals("")) {
            return false;
        } else {
            LogApp.e("IMAGEUTILITYDOWNLOADER", "exist= " + address);
            File file = new File(address);
            return file.exists();
        }
    }

    /**
     * Deletes children depth-first before the directory itself, since File.delete removes only
     * empty directories; each delete result is ignored.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }
}
