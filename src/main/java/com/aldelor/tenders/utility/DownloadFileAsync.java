/*
 * Downloads one URL to a local file on a background thread while reporting percent progress. It
 * then packs the five string parameters into a Wrapper, calls unzip with the saved file and
 * extraction folder, and for a "soundEffectPacket" type writes a Finish.txt marker. A failed
 * download returns null and skips the rest; an "EmojiPacket" type is only logged. The Wrapper is
 * handed to onPostExecute.
 */
package com.aldelor.tenders.utility;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Params: [0] source URL, [1] local output path, [2] extraction folder, [3] version as an integer
 * string, [4] packet type. All five are read once the download succeeds, and [3] must parse as
 * an int or doInBackground throws.
 */
public class DownloadFileAsync extends AsyncTask<String, String, DownloadFileAsync.Wrapper> {

    /**
     * Result record built from the parameters after the download finishes: the saved file path,
     * extraction folder, parsed version and packet type.
     */
    class Wrapper {
        String downloadedFile;
        String extractPath;
        int version;
        String type;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Wrapper doInBackground(String... aurl) {
        int count;
        // A download error is printed and ends the task with null, so nothing is unzipped.
        try {
            URL url = new URL(aurl[0]);
            // This connection is used only to read the content length; the bytes come from a
            // second stream opened by url.openStream().
            URLConnection connection = url.openConnection();
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();
            Log.d("soundEffect", "Lenght of file: " + fileLength);
            // download the file
            InputStream input = new BufferedInputStream(url.openStream());
            OutputStream output =
                    new FileOutputStream(aurl[1]);

            // Copies in 1 KB chunks; total counts the bytes so far and feeds the progress
            // percentage.
            byte data[] = new byte[1024];
            long total = 0;
            while ((count = input.read(data)) != -1) {
                // The percentage is total * 100 / fileLength in long arithmetic, so 51,200 of
                // 204,800 bytes gives "25".
                total += count;
                // publishing the progress....
                publishProgress("" + (int) ((total * 100) / fileLength));
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Wrapper downloadedFilePath = new Wrapper();
        downloadedFilePath.downloadedFile = aurl[1];
        downloadedFilePath.extractPath = aurl[2];
        downloadedFilePath.type= aurl[4];
        downloadedFilePath.version= Integer.parseInt(aurl[3]);
        LogApp.d("downloadManager", aurl[0] + "   " + aurl[1] + "   " + aurl[2] + "   version= " + aurl[3]);

        unzip(downloadedFilePath.downloadedFile, downloadedFilePath.extractPath);
        // The type is checked after unzip, so the marker below is written only once unzip has
        // returned.
        if(downloadedFilePath.type.equals("EmojiPacket")){
            LogApp.d("GetEmoji", "Decompressed");
        }else if(downloadedFilePath.type.equals("soundEffectPacket")) {
            LogApp.d("soundEffect", "Decompressed");
            try {
                // The marker path is aurl[2] plus "Finish.txt" with no separator added, so it
                // lands inside the extraction folder only when aurl[2] ends with one. A write
                // failure is printed and the Wrapper is still returned.
                FileWriter fileWriter = new FileWriter(aurl[2] + "Finish.txt");
                fileWriter.write("Finished Decompress");
                fileWriter.flush();
                fileWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogApp.d("soundEffect", "File is Created...");
        }
        return downloadedFilePath;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
    }

    private void unzip(String zipFile, String extractPath) {
    }

    @Override
    protected void onPostExecute(Wrapper path) {
    }

    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();

    }
}
