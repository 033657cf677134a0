package com.aldelor.tenders.controller.ui.components.progressBar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Layout tag for the library's round-corner progress bar.
 */
public class RoundCornerProgressBar extends BaseRoundCornerProgressBar {

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
