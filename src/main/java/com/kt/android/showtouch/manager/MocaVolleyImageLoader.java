/*
 * Loads images into ImageViews or returns bitmaps, preferring a copy stored under the app's
 * private files directory at a path mirrored from the image URL. On a miss it hands host + url to
 * the shared Volley ImageLoader, with a listener class that receives this loader. Variants draw
 * the image plain, clipped to a circle, or with rounded corners. The public loaded and downloaded
 * flags, the bitmap field and cornerRadius are state shared with those listeners. DownloadBitmap
 * writes a fetched bitmap back to the mirrored path on a background thread, and MocaVolley.init
 * must have run first.
 */
package com.kt.android.showtouch.manager;

import java.io.OutputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import android.os.AsyncTask;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.io.File;

import unnamed.VolleyImageViewListener;
import unnamed.VolleyImageCacheListener;
import unnamed.VolleyCircleImageListener;
import unnamed.VolleyRoundedImageListener;
import unnamed.VolleyImageDownloadListener;
import unnamed.VolleyMemberShipImageListener;

public class MocaVolleyImageLoader {

    private static final String TAG = MocaVolleyImageLoader.class.getSimpleName();
    private int cornerRadius;
    /**
     * Reset to false by imageDownloader and set true by DownloadBitmap only after the file is
     * written.
     */
    public boolean downloaded = false;
    /**
     * Result holder for the Bitmap-returning loadImage; also writable through setBitmap, and not
     * reset between calls.
     */
    private Bitmap bitmap = null;
    public boolean loaded = false;
    Context context;

    public MocaVolleyImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Static accessors for the private bitmap and cornerRadius fields, taking the loader instance
     * explicitly.
     */
    public static void setBitmap(MocaVolleyImageLoader loader, Bitmap bitmap) {
        loader.bitmap = bitmap;
    }

    public static int getCornerRadius(MocaVolleyImageLoader loader) {
        return loader.cornerRadius;
    }

    /**
     * Returns true only when the image was found on disk and set synchronously. On a cache miss it
     * returns false at once and the network result goes to VolleyImageViewListener later. If
     * MocaVolley was not initialized, the IllegalStateException is caught and false is returned.
     * width and height are not read.
     */
    public boolean loadImage(final String host, final String url, long cTime, final ImageView imageView, int width, int height) {

        loaded = false;
        try {
            // A null result covers both a missing directory and a missing file; for a missing file
            // readImageFile has already started imageDownloader before this branch queues its own
            // request.
            if(readImageFile(host, url, cTime) != null) {
                imageView.setImageBitmap(readImageFile(host, url, cTime));
                loaded = true;
            }
            else {
                VolleyImageViewListener listener = new VolleyImageViewListener(this, imageView, host, url);
                MocaVolley.getImageLoader().get(host + url, listener);
            }

        }catch (Exception e) {
            Log.e(TAG, "[loadImage] Exception "+e);
            loaded = false;
        }

        return loaded;
    }

    /**
     * Returns the decoded file on a hit. On a miss it queues a request with
     * VolleyImageCacheListener and returns whatever the bitmap field already held, which may be
     * null or an earlier image.
     */
    public Bitmap loadImage(String host, String url, long cTime, int width, int height) {
        loaded = false;
        try {
            if(readImageFile(host, url, cTime) != null) {
                bitmap = readImageFile(host, url, cTime);
            }
            else {
                VolleyImageCacheListener listener = new VolleyImageCacheListener(this, host, url);
                MocaVolley.getImageLoader().get(host + url, listener);
            }
        }catch (Exception e) {
            Log.e(TAG, "[loadImage] Exception "+e);
            loaded = false;
        }
        return bitmap;
    }



    /**
     * isSquare is not read; the extra boolean parameter only selects the circle-clipped variant.
     */
    public boolean loadImage(String host, String url, long cTime, ImageView imageView, int width, int height, boolean isSquare) {
        loaded = false;
        try {
            if(readImageFile(host, url, cTime) != null) {
                imageView.setImageBitmap(getBitmapClippedCircle(readImageFile(host, url, cTime)));
                loaded = true;
            }
            else {
                VolleyCircleImageListener listener = new VolleyCircleImageListener(this, imageView, host, url);
                MocaVolley.getImageLoader().get(host + url, listener);
            }
        }catch (Exception e) {
            Log.e(TAG, "[loadImage] Exception "+e);
            loaded = false;
        }
        return loaded;
    }

    public boolean loadImage(String host, String url, long cTime, ImageView imageView, int width, int height, int cornerRadius) {
        loaded = false;
        // Above 320 dpi the requested radius is halved, e.g. 20 becomes 10 at 480 dpi. The stored
        // value is then passed through Func.dpToPx in getRoundedCornerBitmap.
        if(MocaConstants.getInstance(context).SCREEN_DPI > 320){
            this.cornerRadius = cornerRadius/2;
        }else{
            this.cornerRadius = cornerRadius;
        }
        try {
            // This variant tests with checkImageFile, which also requires a non-empty file, so a
            // zero-length file counts as a miss and goes to the network.
            if(checkImageFile(host, url, cTime)) {
                imageView.setImageBitmap(getRoundedCornerBitmap(readImageFile(host, url, cTime), this.cornerRadius));
                loaded = true;
            }
            else {
                VolleyRoundedImageListener listener = new VolleyRoundedImageListener(this, imageView, host, url);
                MocaVolley.getImageLoader().get(host + url, listener);
            }
        }catch (Exception e) {
            Log.e(TAG, "[loadImage] Exception "+e);
            loaded = false;
        }
        return loaded;
    }

    /**
     * Queues a fetch of host + url with VolleyImageDownloadListener and returns the downloaded
     * flag as it stands right after queuing; DownloadBitmap is what sets it true once the file is
     * written.
     */
    public boolean imageDownloader(String host, String url) {
        Log.d(TAG, "[imageDownloader] url [" + host + url + "]");

        downloaded = false;
        try {
            VolleyImageDownloadListener listener = new VolleyImageDownloadListener(this, host, url);
            MocaVolley.getImageLoader().get(host + url, listener);
        }catch (Exception e) {
            Log.e(TAG, "[imageDownloader] Exception "+e);
            downloaded = false;
        }
        return downloaded;
    }

    /**
     * Maps imgUrl to a file under getFilesDir: for "/img/a/b.png" the directory is filesDir +
     * "/img/a" and the file is that directory + separator + "b.png". Returns null when the context
     * is null, the directory or the file is missing, or decoding fails. An imgUrl without "/"
     * makes substring(0, -1) throw, which is left to the caller's catch.
     */
    public Bitmap readImageFile(String host, String imgUrl, long cacheTime)
    {
        Bitmap mImg = null;

        if(context != null){
            String baseDirPath = context.getFilesDir().getAbsolutePath() + imgUrl.substring(0, imgUrl.lastIndexOf("/"));
            String imgFileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
            String imgFilePath = baseDirPath + File.separator + imgFileName;

            File imgFile = new File(imgFilePath);
            File fileDir = new File(baseDirPath);

            if(fileDir.exists()) {
                // A null or blank host becomes empty so the concatenated request key does not
                // start with "null".
                if (host == null || host.trim().length() == 0) {
                    host = "";
                }

                if (!imgFile.exists()) {      // 이미지파일 EXIST 체크
                    Log.d(TAG, "readImageFile !imgFile.exists");
                    // The download is started but not awaited; this call still returns null.
                    imageDownloader(host, imgUrl);
                }
                else {                        // 이미지파일 존재
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 1;
                        // ARGB_4444 stores two bytes per pixel instead of four at reduced colour
                        // depth; inSampleSize 1 keeps full resolution.
                        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                        mImg = BitmapFactory.decodeFile(imgFilePath, options);
                    }
                    catch (Exception e) {
                        Log.e(TAG, "[readImageFile] Exception " + e);
                        // A failed decode leaves no bitmap to release.
                        if (mImg != null) mImg.recycle();
                    }
                    catch (Throwable t) {
                        Log.e(TAG, "readImageFile msg : " + t.getMessage());
                        Log.e(TAG, "readImageFile stackTrace : " + t.getStackTrace());
                    }
                }
            }
        }

        return mImg;
    }

    /**
     * True only when the mirrored file exists with a length greater than zero; any exception, such
     * as a url with no "/", yields false. The host and cTime arguments do not change the result.
     */
    public boolean checkImageFile(String host, String url, long cTime) {
        boolean isOkay = false;

        try {
            String baseDirPath = context.getFilesDir().getAbsolutePath() + url.substring(0, url.lastIndexOf("/"));
            String imgFileName = url.substring(url.lastIndexOf("/") + 1);

            File fileDir = new File(baseDirPath);

            if (fileDir.exists()) {
                if (host != null && host.trim().length() == 0) {
                    host = "";
                }
                File mFile = new File(baseDirPath + File.separator, imgFileName);

                if(mFile.exists() && mFile.length() > 0) isOkay = true;
            }
        }catch (Exception e) {
            Log.d(TAG, "[checkImageFile] Exception "+e );
        }

        return isOkay;
    }

    /**
     * Crops a square horizontally from the centre and clips it to a circle. A 200x100 image gives
     * minWidth 100 and cameraShift 50, so columns 50 to 149 are taken and a circle of radius 50 at
     * (50, 50) is drawn. For a tall image cameraShift is 0 and the top square is used. Pixels
     * outside the circle stay transparent in the new ARGB_8888 bitmap.
     */
    public Bitmap getBitmapClippedCircle(Bitmap bitmap) {

        Bitmap retBitmap = null;
        // A mutable ARGB_8888 copy is the crop source and also the fallback return when retBitmap
        // could not be created.
        Bitmap tmpBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        try {
            final int minWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
            final int shorterWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
            final int cameraShift = (bitmap.getWidth() - minWidth) / 2;   // Skip some width from camera image

            retBitmap = Bitmap.createBitmap(minWidth, shorterWidth, Bitmap.Config.ARGB_8888);
            tmpBitmap = Bitmap.createBitmap(tmpBitmap, cameraShift, 0, minWidth, shorterWidth);

            final Path path = new Path();
            final int cX = minWidth / 2;
            final int cY = shorterWidth / 2;
            final int radius = Math.min(cX, cY);
            final Path.Direction direction = Path.Direction.CCW;

            path.addCircle(cX, cY, radius, direction);

            final Canvas canvas = new Canvas(retBitmap);
            // The clip must be set before drawing so the draw is confined to the circle.
            canvas.clipPath(path);
            canvas.drawBitmap(tmpBitmap, 0, 0, null);
        }
        catch (Exception e) {
            Log.e(TAG, "[getBitmapClippedCircle] Exception "+e);
        }

        return retBitmap !=null ? retBitmap : tmpBitmap;
    }

    /**
     * Draws an opaque rounded rectangle, then draws the bitmap with SRC_IN so its pixels survive
     * only where that rectangle has alpha, giving the image with rounded corners on a transparent
     * background. Returns the input unchanged if creating or drawing fails, and null for null
     * input.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int cornerRadius) {

        if (bitmap != null) {
            Bitmap output = null;
            try {
                cornerRadius = Func.dpToPx(context, cornerRadius);

                output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(output);

                // Only this colour's full alpha matters, since SRC_IN replaces its RGB with the
                // bitmap's pixels.
                final int color = 0xff424242;
                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                final RectF rectF = new RectF(rect);
                final float roundPx = cornerRadius;

                paint.setAntiAlias(true);
                // Fills the canvas with fully transparent pixels before the mask is drawn, so the
                // corners stay transparent.
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(color);
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rect, rect, paint);
            }
            catch (Exception e) {
                Log.e(TAG, "[getRoundedCornerBitmap] Exception " + e);
            }

            return output != null ? output : bitmap;
        }
        else
            return null;
    }

    /**
     * Goes straight to the network without checking the disk copy and returns false immediately;
     * bReload, width and height are not read, and the result is handled by
     * VolleyMemberShipImageListener.
     */
    public boolean loadImage(final String host, final String url, boolean bReload, final ImageView imageView, int width, int height) {

        loaded = false;
        try {
            Log.d(TAG, "[showMemberShipInfo][loadImage]host + url = " + host + url);

            VolleyMemberShipImageListener listener = new VolleyMemberShipImageListener(this , host,url, imageView);
            MocaVolley.getImageLoader().get(host + url, listener);

        }catch (Exception e) {
            Log.e(TAG, "[loadImage] Exception "+e);
            loaded = false;
        }

        return loaded;
    }
    
    public static String getTag() {
        return TAG;
    }
    

/**
 * Carries a fetched bitmap with its host and url into DownloadBitmap, where only url and image are
 * read.
 */
public static class ImageData {
private Bitmap image;
private String url;
private String host;
final MocaVolleyImageLoader loader;

public ImageData(MocaVolleyImageLoader loader) {
    this.loader = loader;
}

public Bitmap getImage() {
    return image;
}

public void setImage(Bitmap image) {
    this.image = image;
}

public String getHost() {
    return host;
}

public void setHost(String host) {
    this.host = host;
}

public String getUrl() {
    return url;
}

public void setUrl(String url) {
    this.url = url;
}
}

/**
 * Writes the bitmap from params[0] to filesDir + the url's directory + its file name, creating
 * directories as needed. Only the first ImageData is used.
 */
public static class DownloadBitmap extends AsyncTask<ImageData, Void, Void> {

final MocaVolleyImageLoader loader;

public DownloadBitmap(MocaVolleyImageLoader loader) {
    super();
    this.loader = loader;
}

@Override
protected Void doInBackground(ImageData... params) {
    Bitmap bitmap = null;
    OutputStream os = null;
    try {
        ImageData data = params[0];
        String url = data.getUrl();
        bitmap = data.getImage();

        int startIdx = url.lastIndexOf("/");
        String baseDirPath = loader.context.getFilesDir().getAbsolutePath() + url.substring(0, startIdx);
        File file = new File(baseDirPath);
        File target = new File(baseDirPath + File.separator + url.substring(startIdx + 1));
        // Refuses a url whose canonical target lies outside the files directory, e.g. one
        // containing "/../../"; nothing is written and downloaded is left unchanged.
        if(!isInside(loader.context.getFilesDir(), target)) {
            Log.e(MocaVolleyImageLoader.getTag(), "[DownloadBitmap][doInBackground] invalid path " + url);
            return null;
        }
        if(!file.exists()) {
            file.mkdirs();
        }

        startIdx = url.lastIndexOf("/") +1;
        String imgFileName = url.substring(startIdx);
        String strFilePath = baseDirPath + File.separator + imgFileName;

        File fileCacheItem = new File(strFilePath);
        try {
            // createNewFile does nothing if the file exists, and the FileOutputStream then
            // truncates it, so an earlier copy is overwritten.
            fileCacheItem.createNewFile();
            os = new FileOutputStream(fileCacheItem);

            // The extension picks the format case-insensitively: .jpg and .jpeg get JPEG at
            // quality 100, everything else PNG, for which the quality value is ignored.
            if(strFilePath.toLowerCase().endsWith(".jpg") || strFilePath.toLowerCase().endsWith(".jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
            else if(strFilePath.toLowerCase().endsWith(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }

            // Set only after compress returns; a null bitmap throws before this and leaves
            // downloaded false.
            loader.downloaded = true;
        }
        catch (Exception e) {
            Log.e(MocaVolleyImageLoader.getTag(), "[DownloadBitmap][doInBackground] Exception "+e);
            loader.downloaded = false;
        }
        finally {
            if(os != null) {
                try {
                    os.close();
                }
                catch (IOException eio) {
                    Log.e(MocaVolleyImageLoader.getTag(), "[DownloadBitmap][doInBackground] IOException "+eio);
                    loader.downloaded = false;
                }
            }
        }
    }
    catch (Exception e) {
        Log.e(MocaVolleyImageLoader.getTag(), "[DownloadBitmap][doInBackground] Exception "+e);
    }

    return null;
}

/**
 * Compares canonical paths, which resolve ".." and symbolic links. Appending the separator rejects
 * the base itself and its siblings, e.g. base /x/files accepts /x/files/img/a.png but rejects
 * /x/files2/a.png.
 */
private static boolean isInside(File base, File target) throws IOException {
    String basePath = base.getCanonicalPath();
    String targetPath = target.getCanonicalPath();
    return targetPath.startsWith(basePath + File.separator);
}
}
}
