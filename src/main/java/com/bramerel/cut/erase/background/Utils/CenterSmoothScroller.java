package com.bramerel.cut.erase.background.Utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public final int millisPerInch = 100;
   
   public CenterSmoothScroller(Context context) {
      super(context);
   }

   // Offset that puts the centre of the view on the centre of the box
   @Override
   public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      // A view spanning 0–100 in a box spanning 0–400 gives 200 - 50 = 150, moving the view right
      // by 150. snapPreference is ignored.
      return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
   }

   @Override
   public final int getHorizontalSnapPreference() {
      return millisPerInch;
   }
}
