// Stand-in for Fresco's com.facebook.drawee.view.SimpleDraweeView (Fresco needs Android-only native code):
// an ImageView usable in layouts that shows its image as an ImageView does.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Network URIs stay blank here, because ImageView does not download them as Fresco does.
 */
public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
