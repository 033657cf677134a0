/*
 * Integer codes for chat message content types, running from 0 to 10, with 99 reserved for server
 * notices.
 */
package com.aldelor.tenders.utility.constants;

public class MessageContentType {

    public static final int DEFAULT_MESSAGE = 0;
    public static final int TEXT_MESSAGE = 1;
    public static final int IMAGE_MESSAGE = 2 ;
    public static final int VIDEO_MESSAGE = 3;
    public static final int AUDIO_MESSAGE = 4;
    public static final int MUSIC_MESSAGE = 5;
    public static final int PROFILE_PICTURE = 6;
    public static final int LOCATION_MESSAGE = 7;
    public static final int FILE_MESSAGE = 8;
    public static final int STICKER_MESSAGE = 9;
    public static final int CONTACT_MESSAGE = 10;
    /**
     * Sits outside the 0 to 10 range, so it never collides with a content-type code.
     */
    public static final int SERVER_NOTIFY = 99;
}
