package com.aldelor.tenders.controller.ui.components.textView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text from the layout is justified once it has been laid out (see
 * TextJustification). Text set later is not justified.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextJustification.justify(this);
    }
}
