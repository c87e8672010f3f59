/*
 * Hides the splash layout when its slide-out animation ends, so the view stops taking part in
 * layout once it has moved off screen.
 */
package com.belritor.app1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SplashFadeListener extends AnimatorListenerAdapter {
    final PageLoadWebViewClient client;

    SplashFadeListener(PageLoadWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        client.activity.findViewById(R.id.splashLayout).setVisibility(View.GONE);
    }
}
