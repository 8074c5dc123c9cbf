/*
 * Animation contract: Draw receives a Bitmap, and AnimationFinished reports whether the animation
 * is complete.
 */
package com.kt.android.showtouch.util;

import android.graphics.Bitmap;

public interface IAnimatable {
    boolean AnimationFinished();
    void Draw(Bitmap bitmap);
}
