/*
 * Builds absolute paths for media kept under the external temp and gallery folders, creating each
 * target directory on demand before returning a path. getSendTempFile and getGalleryFileAddress
 * pick a subfolder and extension from the message content type. When the path already exists
 * according to FileUtility.exist, they rename it to the base name plus "__" plus the current
 * milliseconds, using the private getFileName and getFileExtension splitters. The two timestamp
 * thumbnail getters and getThumbnailAddress(long) share the lastFileName field, so each call
 * compares against the last path handed out by any of them. Only directories are created here;
 * files are not.
 */
package com.aldelor.tenders.utility;

import com.aldelor.tenders.utility.constants.MessageContentType;
import com.aldelor.tenders.utility.constants.StorageAddress;

import java.io.File;

public class AddressFactory {
    /**
     * Single shared instance, created lazily by getInstance on its first call and then reused.
     */
    private static AddressFactory addressFactory;
    /**
     * Last path returned by either timestamp thumbnail getter or by getThumbnailAddress(long); it
     * starts empty, so the first comparison cannot match a real path.
     */
    private String lastFileName="";

    public static AddressFactory getInstance() {
        if (addressFactory == null) {
            addressFactory = new AddressFactory();
        }
        return addressFactory;
    }

    /**
     * Passes an empty file name, so the name always comes from the current time.
     */
    public String getSendTempFile(int contentType) {
        return getSendTempFile(contentType, "");
    }

    public String getSendTempFile(int contentType, String fileName) {
        // The base name defaults to the current epoch milliseconds; only the file and audio
        // branches below let a caller-given name replace it.
        String defaultFileName = String.valueOf(System.currentTimeMillis());

        // Content types not listed below keep an empty suffix and the .jpg extension, so their
        // path sits directly in the temp root.
        String suffix = (contentType==MessageContentType.IMAGE_MESSAGE ?File.separator+"Images":"");
        String extension = ".jpg";
        if (contentType == MessageContentType.FILE_MESSAGE) {
            suffix = File.separator + "Files";
            extension = "";
            defaultFileName = (fileName.equals("") ? defaultFileName : fileName);
        }
        if (contentType == MessageContentType.AUDIO_MESSAGE) {
            suffix = File.separator + "Sounds";
            // A caller-given audio name is used as is, with no extension added; only the generated
            // timestamp name gets .m4a, so "" becomes "<millis>.m4a" while "memo.aac" stays
            // "memo.aac".
            extension = (fileName.equals("") ? ".m4a" : "");
            defaultFileName = (fileName.equals("") ? defaultFileName : fileName);
        }
        if (contentType == MessageContentType.LOCATION_MESSAGE) {
            suffix = File.separator + "Location";
            extension = ".jpg";
        }
        if (contentType == MessageContentType.VIDEO_MESSAGE) {
            suffix = File.separator + "Videos";
            extension = ".mp4";
        }
        // Every suffix already starts with a separator, so it is appended to the temp root without
        // adding one.
        File file = new File(StorageAddress.EXTERNAL_TEMP_PATH_FINAL
                + suffix);
        if (!file.exists())
            file.mkdirs();
        String fullName = defaultFileName + extension;
        String address = file.getAbsolutePath() + File.separator + fullName;
        // On a clash the name is rebuilt as the text before the first dot, then "__", then the
        // current milliseconds, then the text after the last dot: "a.b.jpg" becomes
        // "a__<millis>.jpg", and a name with no dot gets no extension.
        if (FileUtility.exist(address)) {
            address = file.getAbsolutePath() + File.separator + getFileName(fullName) + "__" + System.currentTimeMillis() + (fullName.contains(".") ? "." + getFileExtension(fullName) : "");
        }
        return address;
    }

    public String getProfileAddress() {
        File file = new File(StorageAddress.EXTERNAL_TEMP_PATH_FINAL, StorageAddress.PROFILE_ORIGINAL_FOLDER + File.separator);
        if (!file.exists())
            file.mkdirs();
        // The name is only the current milliseconds plus .jpg; unlike getSendTempFile, it does not
        // check for an existing file.
        String address = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        return address;
    }

    public String getThumbnailAddress() {
        File file = new File(StorageAddress.EXTERNAL_TEMP_PATH_FINAL + File.separator + "Thumbnail");
        if (!file.exists())
            file.mkdirs();
        String oldAddress=lastFileName;
        long time = System.currentTimeMillis();
        lastFileName = file.getAbsolutePath() + File.separator + time + ".jpg";
        // Bumps the timestamp until the path differs from the one handed out last, so a repeat
        // call at time T yields "T+1.jpg". Only that single previous path is compared, not the
        // files on disk.
        while (oldAddress.equals(lastFileName)) {
            time=time+1;
            lastFileName = file.getAbsolutePath() + File.separator + time + ".jpg";
        }
        return lastFileName;
    }
    public String getLocationThumbnailAddress() {
        File file = new File(StorageAddress.EXTERNAL_TEMP_PATH_FINAL + File.separator + "Location");
        if (!file.exists())
            file.mkdirs();
        // Shares lastFileName with getThumbnailAddress even though the folders differ, so the loop
        // only changes the name when the previous path was also in Location.
        String oldAddress=lastFileName;
        long time = System.currentTimeMillis();
        lastFileName = file.getAbsolutePath() + File.separator + time + ".jpg";
        while (oldAddress.equals(lastFileName)) {
            time=time+1;
            lastFileName = file.getAbsolutePath() + File.separator + time + ".jpg";
        }
        return lastFileName;
    }

    public String getThumbnailAddress(long id) {
        String address = id + ".jpg";
        File file = new File(StorageAddress.EXTERNAL_TEMP_PATH_FINAL + File.separator + "Thumbnail");
        if (!file.exists())
            file.mkdirs();
        // Records this id-based path in lastFileName too, so the next timestamp getter compares
        // against it.
        lastFileName = file.getAbsolutePath() + File.separator + address;
        return lastFileName;
    }

    /**
     * Joins the file name as given, with no clash check.
     */
    public String getFileAddress(String fileName) {
        String suffix = File.separator + "Files";
        File file = new File(StorageAddress.EXTERNAL_TEMP_PATH_FINAL+ suffix);
        if (!file.exists())
            file.mkdirs();
        String address = file.getAbsolutePath() + File.separator +
                fileName;
        return address;
    }

    /**
     * For images and videos the passed fileName is replaced by the id plus .jpg or .mp4; files and
     * audio keep the caller's name. Any other type keeps the given name and lands directly in the
     * gallery root.
     */
    public String getGalleryFileAddress(long id, int messageType, String fileName) {
        String suffix = "";
        if (messageType == MessageContentType.IMAGE_MESSAGE) {
            fileName = id + ".jpg";
            suffix = "Images";
        } else if (messageType == MessageContentType.VIDEO_MESSAGE) {
            fileName = id + ".mp4";
            suffix = "Videos";
        } else if (messageType == MessageContentType.FILE_MESSAGE) {
            suffix = "Files";
        } else if (messageType == MessageContentType.AUDIO_MESSAGE) {
            suffix = "Sounds";
        }

        File file = new File(StorageAddress.EXTERNAL_GALLERY_PATH_FINAL + File.separator + suffix + File.separator);
        if (!file.exists())
            file.mkdirs();
        String address = file.getAbsolutePath() + File.separator + fileName;
        // Uses the same clash rename as getSendTempFile, so "12.jpg" becomes "12__<millis>.jpg".
        if (FileUtility.exist(address)) {
            address = file.getAbsolutePath() + File.separator + getFileName(fileName) + "__" + System.currentTimeMillis() + (fileName.contains(".") ? "." + getFileExtension(fileName) : "");
        }
        return address;
    }

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz"; a name with no dot comes back
     * whole.
     */
    public String getFileExtension(String fileName) {
        String splitPattern = "\\.";
        String[] fragments = fileName.split(splitPattern);
        return fragments[fragments.length - 1];
    }

    /**
     * Returns the text before the first dot, so "a.tar.gz" gives "a" and ".hidden" gives an empty
     * string; a name made only of dots splits to nothing and is returned unchanged.
     */
    private String getFileName(String fileName) {
        String splitPattern = "\\.";
        String[] fragments = fileName.split(splitPattern);
        if (fragments.length >= 1)
            return fragments[0];
        return fileName;
    }


    /**
     * Always appends .jpg, so fileName is taken without an extension; folder is a subfolder of the
     * temp root.
     */
    public String getSaveImageToSdCardAddress(String fileName, String folder) {
        File file = new File(StorageAddress.EXTERNAL_TEMP_PATH_FINAL + File.separator
                + folder);
        if (!file.exists())
            file.mkdirs();
        String address = file.getAbsolutePath() + File.separator + fileName + ".jpg";
        return address;
    }

    /**
     * Creates the parent folders of a slash-separated path: for "/a/b/c.jpg" the last segment is
     * "c.jpg" and "/a/b/" is created. It splits only on "/", whatever File.separator is.
     */
    public void makeDirectories(String fileNameAddress) {
        if (fileNameAddress != null && fileNameAddress != "") {
            String splitPattern = "\\/";
            String[] fragments = fileNameAddress.split(splitPattern);
            String fileName = fragments[fragments.length - 1];
            String address = fileNameAddress.substring(0, fileNameAddress.lastIndexOf(fileName));
            File file = new File(address);
            if (!file.exists())
                file.mkdirs();
        }
    }
}
