/*
 * Gives a view a quick pulse through one shared instance: it grows to 1.2 times its size over 60
 * ms, then shrinks back to full size over another 60 ms.
 */
package com.aldelor.tenders.controller.ui.animaton;

import android.view.View;

public class AnimationEffect {

    private static AnimationEffect ourInstance = new AnimationEffect();
    /**
     * Both scale values are public, static and not final, so changing them affects every later
     * pulse.
     */
    public static float SCALE_TO_HIGH = 1.2f;
    public static float MAIN_SCALE = 1f;

    public static AnimationEffect getInstance() {
        return ourInstance;
    }

    public void animateScale(View view) {
        view.animate()
                .scaleX(SCALE_TO_HIGH)
                .scaleY(SCALE_TO_HIGH)
                .setDuration(60)
                .alpha(1f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.animate().setDuration(60)
                                .scaleX(MAIN_SCALE)
                                .scaleY(MAIN_SCALE)
                                .alpha(1f)
                                .start();
                    }
                }).start();

    }
}
