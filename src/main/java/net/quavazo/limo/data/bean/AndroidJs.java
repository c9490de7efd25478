/*
 * Exposes longClick to WebView JavaScript; it shows the passed string as a short toast, and a null
 * argument prints as "null".
 */
package net.quavazo.limo.data.bean;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import net.quavazo.limo.base.BaseApplication;

public class AndroidJs {

    @JavascriptInterface
    public void longClick(String longUriStr){
        Toast.makeText(BaseApplication.getBaseApplication(),longUriStr+"",Toast.LENGTH_SHORT).show();
    }
}
