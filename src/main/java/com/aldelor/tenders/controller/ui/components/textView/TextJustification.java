package com.aldelor.tenders.controller.ui.components.textView;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Justifies a TextView by putting a transparent ImageSpan over every inner space, sized so that
 * each line except the last fills the full view width.
 */
public class TextJustification {
    public static void justify(final TextView textView) {
        final AtomicBoolean isJustify = new AtomicBoolean(false);
        final String textString = textView.getText().toString();
        final TextPaint textPaint = textView.getPaint();
        final Spannable builder;
        CharSequence spannable=textView.getText();
        if(spannable instanceof Spannable) {
            builder= ((Spannable) spannable);
        }
        else {
            builder= new SpannableString(textString);
        }
        // Runs after the next layout pass, because getWidth(), getLineCount() and getLayout() only
        // have real values once the view is laid out.
        textView.post(new Runnable() {
            @Override
            public void run() {
                // The flag is set after the spans are applied, so a second run of this same
                // runnable changes nothing.
                if (isJustify.get()) {
                    return;
                }
                int textViewWidth = textView.getWidth();
                int lineCount = textView.getLineCount();
                for (int i = 0; i < lineCount; i++) {
                    int lineStart = textView.getLayout().getLineStart(i);
                    int lineEnd = textView.getLayout().getLineEnd(i);
                    String lineString = textString.substring(lineStart, lineEnd);
                    // The last line is left ragged, and nothing after it needs a span, so the loop
                    // stops here.
                    if(i == lineCount - 1) {
                        break;
                    }
                    String trimSpaceText = lineString.trim();
                    String removeSpaceText = trimSpaceText.replaceAll(" ", "");
                    // Pixels given to each inner space. The divisor counts only inner spaces,
                    // because trim() keeps them and replaceAll removes them all; a newline ending
                    // the line goes with the trim, so it is neither measured nor counted. Example:
                    // width 300, text without spaces 240, two inner spaces, giving 30 px each. With no
                    // inner spaces the result is never applied, since every space on such a line
                    // is a leading or trailing one.
                    float gapWidth = (textViewWidth - textPaint.measureText(removeSpaceText)) / (trimSpaceText.length() - removeSpaceText.length());
                    // Leading and trailing spaces get zero width so they take no room on the line.
                    Set<Integer> spacePosition = spacePositionInEnds(lineString);
                    for (int j = 0; j < lineString.length(); j++) {
                        char c = lineString.charAt(j);
                        // fully transparent white
                        Drawable drawable = new ColorDrawable(0x00FFFFFF);
                        if (c == ' ') {
                            if (spacePosition.contains(j)){
                                drawable.setBounds(0, 0, 0, 0);
                            }
                            else {
                                drawable.setBounds(0, 0, (int) gapWidth, 0);
                            }
                            ImageSpan span = new ImageSpan(drawable);
                            // Span positions are absolute in the full text, so the line offset is
                            // added to j.
                            builder.setSpan(span, lineStart + j, lineStart + j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                textView.setText(builder);
                isJustify.set(true);
            }
        });
    }

    /**
     * Returns the indices of leading and trailing spaces. An all-space line returns early after
     * the first loop. The second loop stops before index 0, which the first loop already covers.
     */
    private static Set<Integer> spacePositionInEnds(String lineString) {
        Set<Integer> set = new HashSet<>();
        for(int i=0;i<lineString.length() && lineString.charAt(i)==' ';i++){
            set.add(i);
        }
        if(set.size()==lineString.length()){
            return set;
        }
        for(int i=lineString.length()-1;i>0 && lineString.charAt(i)==' ';i--){
            set.add(i);
        }
        return set;
    }
}
