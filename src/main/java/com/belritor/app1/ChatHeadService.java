/*
 * Keeps the launcher icon floating over other apps as an overlay window for as long as this
 * started, unbound service lives. onCreate builds the ImageView and its window parameters,
 * attaches a ChatHeadTouchListener that receives this service, and adds the view to the
 * WindowManager. onDestroy removes the view again.
 */
package com.belritor.app1;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

public class ChatHeadService extends Service{

    WindowManager windowManager;
    ImageView chatHeadView;
    WindowManager.LayoutParams layoutParams;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        chatHeadView = new ImageView(this);
        chatHeadView.setImageResource(R.mipmap.ic_launcher);

        // TYPE_PHONE places the view above ordinary app windows. FLAG_NOT_FOCUSABLE keeps key
        // input going to whatever app is underneath.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // start at the top-left corner
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 100;

        chatHeadView.setOnTouchListener(new ChatHeadTouchListener(this));
        windowManager.addView(chatHeadView, layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The view is added in onCreate, so removing it here keeps the overlay from outliving the
        // service.
        if (chatHeadView != null) windowManager.removeView(chatHeadView);
    }
}
