/*
 * Animation listener for an animate-to move: when the animation ends it clears the container's
 * current animation, applies the target frame, and reports completion with the caller's data
 * string.
 */
package com.dralanix.uniwebview;

import android.view.animation.Animation;

public final class AnimateToFinishedListener implements Animation.AnimationListener {
    public AnimateToFinishedListener(WebViewContainer owner, int left, int top, int right, int bottom, String data) {
        this.owner = owner;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.data = data;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.animation = null;
        // The frame is set here because a view animation only moves the drawing, not the view's
        // layout bounds.
        this.owner.updateFrame(this.left, this.top, this.right, this.bottom);
        this.owner.eventSender.sendEvent(this.owner.webView.getName(), WebViewEvent.AnimateToFinished, this.data);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public final int bottom;
    public final String data;
    public final int left;
    public final WebViewContainer owner;
    public final int right;
    public final int top;
}
