/*
 * Animates a loading indicator by copying frames into a bitmap supplied by the caller. Four frames
 * are cut once from the progressbar drawable and kept in static fields shared by all instances.
 * Each Draw copies the current frame horizontally centred, then advances through frames 0 to 3
 * cyclically. AnimationFinished turns true after ten draws.
 */
package com.kt.android.showtouch.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.util.IAnimatable;

public class ProgressWidget implements IAnimatable {

    private static int[][] frames;
    private int frameIndex = 0;
    private static int frameWidth, frameHeight;
    /**
     * Counts down once per Draw; the vertical offset is remainingFrames * 2, so the first draw is
     * at y = 20 and the tenth at y = 2.
     */
    private int remainingFrames = 10;

    public ProgressWidget(Context context, View displayElement) {
        frameIndex = 0;
        loadFrames(context,R.drawable.progressbar);
    }

    private void loadFrames(Context context, int progressBitmap)
    {
        if (frames == null)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Disabling density scaling keeps the source pixel size, so the width splits into four
            // equal frames.
            options.inScaled = false;
            Bitmap progressBitmaps = BitmapFactory.decodeResource(context.getResources(), progressBitmap, options);
            // the bitmap holds four frames side by side
            frameWidth = progressBitmaps.getWidth() / 4;
            frameHeight = progressBitmaps.getHeight();
            frames = new int[4][frameWidth * frameHeight];
            for (int i = 0; i < 4; i++)
            {
                progressBitmaps.getPixels(frames[i], 0, frameWidth, frameWidth * i, 0, frameWidth, frameHeight);
            }
        }
    }

    @Override
    public boolean AnimationFinished() {
        return this.remainingFrames == 0;
    }

    @Override
    public void Draw(Bitmap frameBuffer) {
        // frameBuffer must be at least frameWidth wide and frameHeight + 20 tall, or setPixels
        // throws IllegalArgumentException.
        frameBuffer.setPixels(frames[frameIndex], 0, frameWidth, (frameBuffer.getWidth() - frameWidth) / 2, remainingFrames * 2, frameWidth, frameHeight);
        remainingFrames--;
        frameIndex++;
        // Wraps 3 → 0, so the frames cycle 0, 1, 2, 3, 0 and so on.
        frameIndex %= 4;
    }
}
