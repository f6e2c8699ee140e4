/*
 * Returns to MainActivity from the back arrow. FLAG_ACTIVITY_CLEAR_TOP brings an existing
 * MainActivity in the task to the top and closes the activities above it.
 */
package com.bramerel.cut.erase.background.activity.blend;

import android.content.Intent;
import android.view.View;

import com.bramerel.cut.erase.background.activity.MainActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final BlendActivity activity;

    public HomeClickListener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
