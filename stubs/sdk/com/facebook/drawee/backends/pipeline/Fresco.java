// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.Fresco (its image pipeline needs Android-only
// native code): initialize only remembers the context.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
