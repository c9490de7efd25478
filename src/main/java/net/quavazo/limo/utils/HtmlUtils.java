/*
 * Has one instance method, htmlDivParse, whose empty body does nothing.
 */
package net.quavazo.limo.utils;

public class HtmlUtils {


    //div备用 暂时不用
    public void htmlDivParse(){
    }
}
