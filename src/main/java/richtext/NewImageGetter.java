package richtext;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 废弃 experimental
 * If a element has a start tag <img> or it self-closed <img/> ,this method works.
 *
 * 自定义的图片获取类，我们继承 ImageGetter ，重写 getDrawable 方法
 */
public class NewImageGetter implements Html.ImageGetter {

    /**
     * @param url <img src="xxx">中的xxx是url
     */
    @Override
    public Drawable getDrawable(String url) {
        // Always returns null, so img tags get no drawable from this getter.
        return null;
    }
}
