/* Stand-in for Matisse (com.zhihu.matisse.engine): the image loader Matisse's own gallery would draw with; the system picker needs none. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
