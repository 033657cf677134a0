package com.aldelor.tenders.controller.ui.components.progressBar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round-corner progress bar of com.akexorcist.roundcornerprogressbar under this package. Its
 * API, OnProgressChangedListener included, is the library's.
 */
public abstract class BaseRoundCornerProgressBar extends com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar {

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
