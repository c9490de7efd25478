/* Stand-in for the Umeng share SDK (com.umeng.socialize): the SDK's entry point; shares go to the system sheet here, which returns no result to route. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Nothing to do: the system share sheet is started without asking for a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
