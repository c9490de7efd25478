/* Stand-in for Matisse (com.zhihu.matisse.engine.impl): the Glide image loader for Matisse's own gallery, unused with the system picker. */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
