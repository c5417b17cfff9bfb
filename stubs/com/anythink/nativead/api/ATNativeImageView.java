/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): an image of a native ad. Nothing is fetched: an
 * image with an address shows a plain placeholder.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the real SDK, downloads nothing; any address shows plain gray.
     */
    public void setImage(String url) {
        setImageDrawable(TextUtils.isEmpty(url) ? null : new ColorDrawable(Color.LTGRAY));
    }
}
