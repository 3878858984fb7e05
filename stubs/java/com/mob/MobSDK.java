// Stand-in for MobSDK (library ShareSDK's core, com.mob): start-up call that does nothing, since no Mob service is reached.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
