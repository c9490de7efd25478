/*
 * Builds MD5 request signatures. A parameter map is turned into a key-sorted key=value&… string,
 * URL-encoded as a whole with spaces as %20, and signed as md5(md5(encoded) + md5(key)) in
 * lowercase hex. One map variant prefixes the hash with sign= and appends every pair, while the
 * other returns the bare hash. md5simple hashes a fixed-order string of device, app and caller
 * fields followed directly by the key.
 */
package net.quavazo.limo.utils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 用于Md5签名
 */
public class MD5Utils {

    /**
     * Key mixed into every signature built here, so changing it changes every hash.
     */
    private static final String md5Key = "MD5_SIGN_KEY_PLACEHOLDER";

    private static String MD5EncryptFromMap(Map<String, String> parameters) {
        // The array is sized from the map, so the map must not change while the keys are copied.
        Object[] array = new String[parameters.size()];
        int index = 0;
        Set<Map.Entry<String, String>> entrySet = parameters.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            array[index] = next.getKey();
            index++;
        }
        // Sorts by String natural order, so uppercase sorts before lowercase: keys b, a, B become
        // B, a, b.
        Arrays.sort(array);
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if (i != 0) {
                sBuffer.append("&");
            }
            // A null value is written as the text "null".
            sBuffer.append(array[i] + "=");
            sBuffer.append(parameters.get(array[i]));

        }
        String replace = sBuffer.toString();
        try {
            // The whole joined string is encoded, so '=' and '&' become %3D and %26. For example,
            // {a:"1", b:"x y"} gives "a%3D1%26b%3Dx%20y". If encoding throws, the unencoded text
            // is hashed instead.
            replace = URLEncoder.encode(sBuffer.toString(), "utf-8").replaceAll("\\+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sign = "sign=" + parseStrToMd5L32(parseStrToMd5L32(replace) + parseStrToMd5L32(md5Key));
        // The appended pairs follow the map's iteration order, not the sorted order. Each value is
        // encoded on its own, with spaces as '+', and a pair whose encoding fails is left out.
        Iterator<Map.Entry<String, String>> pairIterator = parameters.entrySet().iterator();
        while (pairIterator.hasNext()) {
            Map.Entry<String, String> pair = pairIterator.next();
            try {
                sign = sign + "&" + pair.getKey() + "=" + URLEncoder.encode(pair.getValue(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sign;
    }

    /**
     * Builds the same sorted, encoded string as MD5EncryptFromMap but returns only the
     * 32-character hash, with no sign= prefix or pairs.
     */
    private static String MD5EncryptFromMapForGetSign(Map<String, String> parameters) {
        Object[] array = new String[parameters.size()];
        int index = 0;
        Set<Map.Entry<String, String>> entrySet = parameters.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            array[index] = next.getKey();
            index++;
        }
        Arrays.sort(array);
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if (i != 0) {
                sBuffer.append("&");
            }
            sBuffer.append(array[i] + "=");
            sBuffer.append(parameters.get(array[i]));

        }
        String replace = sBuffer.toString();
        try {
            replace = URLEncoder.encode(sBuffer.toString(), "utf-8").replaceAll("\\+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseStrToMd5L32(parseStrToMd5L32(replace) + parseStrToMd5L32(md5Key));
    }

    /**
     * 对手机号、roamingCode及设备信息进行MD5签名
     *
     * @param roamingCode roamingCode
     * @param mobile      手机号
     * @param type        类型
     * @return MD5字符串
     */
    public static String md5simple(String roamingCode, String mobile, int type) {
        // Fields are joined in this fixed order with literal project and system values; mobile and
        // roamingCode are inserted as given, without URL-encoding.
        String params
                = "android_sdk_code=" + DeviceUtils.getSDKVersionCode() + "&appver=" + AppUtils.getAppVersionName()
                + "&mobile=" + mobile + "&project=rv&roamingCode=" + roamingCode + "&system=android&type=" + String.valueOf(type);
        String md5 = "";
        try {
            // The key is appended to the plain string and hashed once, unlike the double hash used
            // for maps.
            md5 = parseStrToMd5L32(params + md5Key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    //********对字符串md5加密(小写+字母)*********
    public static String parseStrToMd5L32(String str) {
        String reStr = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed as encoded
            // by that charset.
            byte[] bytes = md5.digest(str.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bytes) {
                // Masking maps the signed byte to 0–255: byte -1 becomes 255, giving hex "ff"
                // rather than "ffffffff".
                int bt = b & 0xff;
                // toHexString drops leading zeros, so bytes below 16 are padded: 0x0a gives "0a",
                // which keeps the result at 32 characters.
                if (bt < 16) {
                    stringBuffer.append(0);
                }
                stringBuffer.append(Integer.toHexString(bt));
            }
            reStr = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returns null if the MD5 algorithm is unavailable.
        return reStr;
    }
}
