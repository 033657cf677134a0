/*
 * Lists three upload states, each tied to an integer; from maps 0, 1 and 2 back to a state and any
 * other number to NotSet.
 */
package com.aldelor.tenders.utility.constants;

public enum UploadState {
    NotSet(0),
    Uploading(1),
    Uploaded(2);

    private final int value;

    UploadState(int value) {
        this.value = value;
    }

    public static UploadState from(int val) {
        switch (val) {
            case 0: {
                return NotSet;
            }
            case 1: {
                return Uploading;
            }
            case 2: {
                return Uploaded;
            }
        }
        return NotSet;
    }
}
