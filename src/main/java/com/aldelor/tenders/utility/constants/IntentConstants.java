/*
 * Keys for bundles, intent extras and download or media player messages, plus file-extension lists
 * used to classify files by type. Nested interfaces group the keys by feature.
 */
package com.aldelor.tenders.utility.constants;

public class IntentConstants {
        public interface bundleConstant {
                String FILTER_ID = "filterId";
                String TENDER_ID = "tenderId";
                String MESSAGE_ID = "messageId";
                String CONTACT_SUBJECT = "contactSubject";
                String MESSAGE_URL = "messageUrl";
        }

        /**
         * Extra key carrying whether the network is connected.
         */
        public static final String IS_NETWORK_CONNECTED = "isNetworkConnected";
        public static final String EXTRA_TABLE_HTML = "EXTRA_TABLE_HTML";

        public interface extenstionConstants {
                /**
                 * Entries are lower case with a leading dot, so an exact, case-sensitive
                 * comparison would not match "photo.JPG". Interface fields are implicitly final,
                 * but the array contents can still be changed by any code.
                 */
                public static String[] validExtentionImage = new String[]{
                        ".jpeg", ".jpg",
                        ".png", ".svg",
                        ".psd"
                };
                public static String[] validExtentionAudio = new String[]{
                        ".mp3", ".wav",
                        ".ogg", ".3gp", ".m4a", ".flac", ".amr", ".aac"
                };
                /**
                 * Shares .3gp with the audio list, so the order in which the lists are checked
                 * decides how a .3gp file is classified.
                 */
                public static String[] validExtentionVideo = new String[]{
                        ".mpg",
                        ".mp4", ".mpeg", ".3gp", ".avi",
                };
                public static String[] validExtentionDoc = new String[]{
                        ".doc", ".docx", ".pdf"
                };
        }


        public interface fileTypeConstants {
                public final static String FILE = "file";
                public final static String VIDEO = "video";
                public final static String audio = "audio";
        }

        public interface postConstants {
                /**
                 * This key and documentConstants.FILE_URL are both "FileUrl", while
                 * downloadConstants uses "fileUrl". Keys are case-sensitive, so these two
                 * spellings do not match each other.
                 */
                public static final String FILE_URL = "FileUrl";
                public static final String POST_ID = "postId";
                public static final String MEMBER_ID = "memberId";
        }

        public interface documentConstants {
                /**
                 * Request code for picking from the gallery.
                 */
                public static final int GALLERY = 1001;
                public static final String FILE_URL = "FileUrl";
        }

         public interface mediaplayerConstants {
                /**
                 * Keys for media player state: current and total progress, playback start, updates
                 * and the file path.
                 */
                String PROGRESS = "progress";
                String TOTAL_PROGRESS = "totalProgress";
                String RECEIVE_MUSIC_PLAYER = "receiveMusicPlayer";
                String PLAY_START = "playStart";
                String UPDATE_PROGRESS = "updateProgress";
                String FILE_PATH = "filePath";
        }

        public interface downloadConstants {
                 /**
                  * Action and extra names for the download flow. RECEIVE_DOWNLOAD_COMPELETED is a
                  * dotted, qualified string, while the others are single words.
                  */
                 public static final String SUCCESSFUL = "successful";
                 public static final String ERROR = "error";
                 public static final String START_DOWNLOAD = "startDownload";
                 public static final String DOWNLOAD_COMPELETED = "downloadCompelete";
                 public static final String DOWNLOAD = "download";
                 public static final String DOWNLOAD_SERVICES_ACTION = "downloadServiceAction";
                 public static final String ON_DOWNLOAD_PROGRESS = "onDownloadProgress";
                 public static final String RECEIVE_DOWNLOAD_COMPELETED = "ir.nortatix.ideativity.receiveDownloadCopeleted";
                 public static final String FILE_NAME = "fileName";
                 public static final String FILE_URL = "fileUrl";
                 public static final String FILE_POST = "filePost";
                 public static final String FILE_IS_DOWNLOADING = "fileIsDownloading";
        }


}
