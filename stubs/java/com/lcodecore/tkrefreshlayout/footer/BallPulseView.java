// Stand-in for BallPulseView (library com.lcodecore:tkrefreshlayout): the load-more footer, a plain View here.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.View;

public class BallPulseView extends View {

    public BallPulseView(Context context) {
        super(context);
    }
}
