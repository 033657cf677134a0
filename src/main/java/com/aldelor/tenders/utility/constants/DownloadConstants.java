/*
 * Two string keys that tell attachment downloads apart from app package downloads.
 */
package com.aldelor.tenders.utility.constants;

public class DownloadConstants {

    public static final String ATTCHMENT_DOWNLOAD = "attachmentDoenload";
    public static final String APK_DOWNLOAD = "apkDownload";
}
