/*
 * Lets the user drag a floating overlay view owned by the service, and opens the main activity on
 * a tap. ACTION_DOWN records where the window and the finger start, and MOVE and UP both read
 * those fields, so DOWN must come first. Each MOVE repositions the window through the service's
 * window manager.
 */
package com.belritor.app1;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

class ChatHeadTouchListener implements View.OnTouchListener {
    final ChatHeadService service;
    private int initialX;
    private int initialY;
    private float touchStartX;
    private float touchStartY;

    ChatHeadTouchListener(ChatHeadService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = service.layoutParams.x;
                initialY = service.layoutParams.y;
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                return true;

            case MotionEvent.ACTION_UP:
                Log.d("ACTION_UP", "FIRED");
                // A drag ends here too: only a tap opens the app
                int slop = ViewConfiguration.get(service).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - touchStartX) > slop || Math.abs(event.getRawY() - touchStartY) > slop) return true;
                Intent intent = new Intent(service.getApplicationContext(), MainActivity.class);
                // NEW_TASK is needed because the activity is started from a service context.
                // SINGLE_TOP reuses the activity instead of stacking a new copy when it is already
                // on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                service.getApplicationContext().startActivity(intent);
                return true;

            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves under the finger.
                // Example: window at x=100, finger down at raw 300, then at raw 340 gives x = 100
                // + 40 = 140.
                service.layoutParams.x = initialX + (int) (event.getRawX() - touchStartX);
                service.layoutParams.y = initialY + (int) (event.getRawY() - touchStartY);
                service.windowManager.updateViewLayout(service.chatHeadView, service.layoutParams);
                return true;
        }

        return false;
    }
}
