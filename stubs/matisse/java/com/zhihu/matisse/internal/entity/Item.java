// Stand-in for Matisse (not served): a media item as a filter sees it.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {

    public final Uri uri;
    public final String mimeType;
    public final long size;

    public Item(Uri uri, String mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }
}
