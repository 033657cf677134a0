/*
 * Download progress states, each holding an integer code; from maps a code back, and any unknown
 * value becomes NotSet.
 */
package com.aldelor.tenders.utility.constants;

public enum DownloadState {
    NotSet(0),
    Downloading(1),
    Downloaded(2);
    private final int value;
    DownloadState(int value){
        this.value=value;
    }
    public static DownloadState from(int findValue){
        switch (findValue){
            case 0: return NotSet;
            case 1:return Downloading;
            case 2: return Downloaded;
        }
        return NotSet;
    }
}
