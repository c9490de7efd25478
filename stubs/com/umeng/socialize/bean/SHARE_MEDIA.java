/* Stand-in for the Umeng share SDK (com.umeng.socialize.bean): the share targets; MORE is the system share sheet. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    MORE
}
