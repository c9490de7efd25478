/*
 * Formats seconds as minutes:seconds without zero padding, so 65 gives "1:5".
 */
package cn.garritro.clipui;

public class TimeUtils {
    public static String SecondToString(int second){
        return second/60 + ":" + second%60;
    }
}
