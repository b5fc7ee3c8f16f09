// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.Fresco (its image pipeline needs Android-only
// native code): nothing to set up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
