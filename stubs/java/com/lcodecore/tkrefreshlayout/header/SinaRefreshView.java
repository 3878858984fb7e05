// Stand-in for SinaRefreshView (library com.lcodecore:tkrefreshlayout): the pull header, a plain View here.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.View;

public class SinaRefreshView extends View {

    public SinaRefreshView(Context context) {
        super(context);
    }
}
