/*
 * An empty interface: it declares no methods and no constants.
 */
package net.quavazo.limo.net.api;

public interface LimoApi {
}
