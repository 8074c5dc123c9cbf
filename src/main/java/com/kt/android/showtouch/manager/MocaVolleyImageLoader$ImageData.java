package com.kt.android.showtouch.manager;

import android.graphics.Bitmap;

/**
 * Carries a bitmap and the URL it came from into DownloadBitmap, where the URL decides the file
 * path.
 */
public class MocaVolleyImageLoader$ImageData {
private Bitmap image;
private String url;
private String host;
final MocaVolleyImageLoader loader;

public MocaVolleyImageLoader$ImageData(MocaVolleyImageLoader loader) {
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
