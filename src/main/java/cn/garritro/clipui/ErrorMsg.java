/*
 * Holds one constant message reporting that the event listener is null.
 */
package cn.garritro.clipui;

public class ErrorMsg {
    public static final String  ERR_NO_CLIP_EVENT_LISTENER="点击事件监听器为null";
}
