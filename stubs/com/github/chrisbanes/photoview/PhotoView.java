// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview): the served PhotoView 1.2.4 under the 2.x name.
package com.github.chrisbanes.photoview;

import android.content.Context;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }
}
