/* Stand-in for Matisse (com.zhihu.matisse.internal.entity): where Matisse's camera tile would save a photo (public storage or not, FileProvider authority); the system picker offers its own sources. */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
