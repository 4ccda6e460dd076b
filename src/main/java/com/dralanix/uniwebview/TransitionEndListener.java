/*
 * Animation listener for show and hide transitions: when the animation ends it clears the
 * container's current animation and sends the matching finished event with the callback id.
 */
package com.dralanix.uniwebview;

import android.view.View;
import android.view.animation.Animation;

public final class TransitionEndListener implements Animation.AnimationListener {
    public TransitionEndListener(WebViewContainer owner, boolean show, String callbackId) {
        this.owner = owner;
        this.show = show;
        this.callbackId = callbackId;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.animation = null;
        if (this.show) {
            this.owner.eventSender.sendEvent(this.owner.webView.getName(), WebViewEvent.ShowTransitionFinished, this.callbackId);
        } else {
            // The layout is hidden only after the animation finishes, so the hide transition stays
            // visible while it plays; INVISIBLE still keeps the layout's space.
            this.owner.layout.setVisibility(View.INVISIBLE);
            this.owner.eventSender.sendEvent(this.owner.webView.getName(), WebViewEvent.HideTransitionFinished, this.callbackId);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public final String callbackId;
    public final WebViewContainer owner;
    public final boolean show;
}
