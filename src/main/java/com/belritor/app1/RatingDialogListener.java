/*
 * The view passed in must be the dialog's own inflated layout, since the rating bar is looked up
 * in it when the button is clicked. Both branches send the bar's progress as the event value.
 */
package com.belritor.app1;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final View view;

    RatingDialogListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // High ratings open the store page; every rating is sent to analytics
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        // The threshold compares getProgress, not getRating. Example: with progress counted in
        // whole stars, 4 or 5 stars take the store branch and 3 stars falls through to the else
        // branch.
        if (ratingBar.getProgress() >= 4) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.belritor.app1"));
            // If no app handles market links, startActivity throws, and the Above-3 event below is
            // then never sent.
            activity.startActivity(intent);
            MyApp.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Rating").setAction("Above-3").setValue(ratingBar.getProgress()).build());
        } else {
            MyApp.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Rating").setAction("Below-3").setValue(ratingBar.getProgress()).build());
            Toast.makeText(activity.getApplicationContext(), "Thanks for your rating.", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
