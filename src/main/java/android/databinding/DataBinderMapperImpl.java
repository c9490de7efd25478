/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding object
 * for seven layouts. It also answers the reverse lookups: which layout id belongs to a root tag
 * string, and which property name belongs to a numeric binding id. getDataBinder and getLayoutId
 * share one set of tag strings of the form "layout/<name>_0", so a tag accepted by a case in
 * getDataBinder maps back to that same layout id in getLayoutId. Property names come from a fixed
 * array whose index is the id.
 */
package android.databinding;

import android.view.View;

import net.quavazo.limo.R;
import net.quavazo.limo.databinding.ActivityUserInfoBinding;
import net.quavazo.limo.databinding.FragmentEssBinding;
import net.quavazo.limo.databinding.FragmentHomeBinding;
import net.quavazo.limo.databinding.FragmentNewestBinding;
import net.quavazo.limo.databinding.FragmentVideoBinding;
import net.quavazo.limo.databinding.LayoutToolbarBinding;
import net.quavazo.limo.databinding.LayoutVideoToolbarBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  
    public DataBinderMapperImpl() {
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Every case runs the same two checks before constructing a binding: the root view's tag
        // must be present, and it must equal that layout's tag string. A view inflated from a
        // different layout is therefore rejected rather than bound to the wrong binding class.
        switch(layoutId) {
                case R.layout.fragment_newest: {
                    final Object tag = view.getTag();
                    // A missing tag throws a plain RuntimeException, while a present but wrong tag
                    // throws IllegalArgumentException, so callers can tell the two failures apart.
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    // The literal sits on the left of equals, so a tag that is not a String simply
                    // fails the match. For example, passing a view tagged "layout/fragment_home_0"
                    // with R.layout.fragment_newest throws, and the message quotes the received
                    // tag.
                    if(!"layout/fragment_newest_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_newest is invalid. Received: " + tag);
                    }
                    return new FragmentNewestBinding(bindingComponent, view);
                }
                case R.layout.fragment_home: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/fragment_home_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    }
                    return new FragmentHomeBinding(bindingComponent, view);
                }
                case R.layout.fragment_video: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/fragment_video_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
                    }
                    return new FragmentVideoBinding(bindingComponent, view);
                }
                case R.layout.fragment_ess: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/fragment_ess_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_ess is invalid. Received: " + tag);
                    }
                    return new FragmentEssBinding(bindingComponent, view);
                }
                case R.layout.activity_user_info: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/activity_user_info_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
                    }
                    return new ActivityUserInfoBinding(bindingComponent, view);
                }
                case R.layout.layout_video_toolbar: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/layout_video_toolbar_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for layout_video_toolbar is invalid. Received: " + tag);
                    }
                    return new LayoutVideoToolbarBinding(bindingComponent, view);
                }
                case R.layout.layout_toolbar: {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if(!"layout/layout_toolbar_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
                    }
                    return new LayoutToolbarBinding(bindingComponent, view);
                }
        }
        // A layout id that is not in the switch returns null rather than throwing.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Views with several roots never get a binding here, whatever the layout id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is handled before the switch because switching on a null String throws
        // NullPointerException; it returns 0, like any unknown tag.
        if (tag == null) {
            return 0;
        }
        switch(tag) {
            case "layout/fragment_newest_0": {
                return R.layout.fragment_newest;
            }
            case "layout/fragment_home_0": {
                return R.layout.fragment_home;
            }
            case "layout/fragment_video_0": {
                return R.layout.fragment_video;
            }
            case "layout/fragment_ess_0": {
                return R.layout.fragment_ess;
            }
            case "layout/activity_user_info_0": {
                return R.layout.activity_user_info;
            }
            case "layout/layout_video_toolbar_0": {
                return R.layout.layout_video_toolbar;
            }
            case "layout/layout_toolbar_0": {
                return R.layout.layout_toolbar;
            }
        }
        // 0 is the answer for any tag not listed. For example, "layout/fragment_home_1" returns 0
        // because only the _0 form is matched.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // The array has 37 entries, so valid ids run from 0 to 36. Id 0 gives "_all" and id 3
        // gives "bbsId", while -1 or 37 give null instead of an index exception.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The array is created only when the JVM first initialises this holder, on the first
     * convertBrIdToString call. A name's position in the array is its id, and the names are kept
     * in sorted order, so inserting a name in the middle shifts every later id.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"area"
            ,"attachment"
            ,"bbsId"
            ,"birthday"
            ,"city"
            ,"email"
            ,"fansNum"
            ,"favouriteNum"
            ,"friendsNum"
            ,"hitNum"
            ,"hp"
            ,"identity"
            ,"img_pic_id"
            ,"isTop"
            ,"is_video"
            ,"listpublicReply"
            ,"listpublicTopic"
            ,"logIntegerime"
            ,"loginIp"
            ,"mobile"
            ,"nickName"
            ,"pNum"
            ,"postTimeStamp"
            ,"pp"
            ,"rNum"
            ,"register"
            ,"replyNum"
            ,"replyTimeStamp"
            ,"sex"
            ,"title"
            ,"token"
            ,"underWrite"
            ,"userCertStat"
            ,"userId"
            ,"userInfo"
            ,"userName"};
    }
}
