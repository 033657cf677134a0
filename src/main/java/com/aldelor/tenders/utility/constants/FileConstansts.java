/*
 * Two folder names: a main directory and a media directory.
 */
package com.aldelor.tenders.utility.constants;

public class FileConstansts {
    public static final String MAIN_DIRECTORY_IDEATIVITY = "BidddingSource";
    public static final String MAIN_MEDIA = "Media";

}
