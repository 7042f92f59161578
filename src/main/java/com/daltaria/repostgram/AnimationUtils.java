/*
 * Animates a view's layout height with a ValueAnimator. expand starts from zero height and ends
 * VISIBLE, collapse runs down to zero and ends GONE, and both go through animateHeight, which
 * writes each animated value into the layout params.
 */
package com.daltaria.repostgram;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Height animations for the "link copied" banner of MainActivity.
 */
public class AnimationUtils {

    /** Shows the view and grows its height from 0 to targetHeight (px) over duration ms. */
    public static void expand(final View v, int duration, int targetHeight) {
        // The height is set to 0 before the view becomes visible, so it does not show at full size
        // for a frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        animateHeight(v, duration, 0, targetHeight, View.VISIBLE);
    }

    /** Shrinks the view's height from initialHeight (px) to 0 over duration ms, then hides it. */
    public static void collapse(final View v, int duration, int initialHeight) {
        animateHeight(v, duration, initialHeight, 0, View.GONE);
    }

    private static void animateHeight(final View v, int duration, int from, int to, final int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            // setLayoutParams is what requests a new layout with the new height; changing
            // params.height alone would not redraw it.
            v.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The visibility changes only when the animation ends, so a collapsing view stays
                // visible while it shrinks: collapse(v, 300, 120) goes from 120 px to 0 in 300 ms
                // and only then becomes GONE.
                v.setVisibility(endVisibility);
            }
        });
        animator.start();
    }
}
