/*
 * Prepares and signs request parameters for form POST, multipart POST and GET requests. Each entry
 * point gathers names and values into one map, where later puts overwrite earlier ones. The map
 * becomes a key-sorted key=value&… string, URL-encoded as a whole with spaces as %20, and the
 * signature is md5(md5(that string) + md5(key)) in lowercase hex. Form requests get either the
 * encoded string or sign= plus every pair. Multipart bodies get a sign part, and GET returns the
 * bare hash.
 */
package net.quavazo.limo.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;

/**
 * 用于Md5签名
 */
public class ParseUtils {

    /**
     * Key mixed into every signature built here; changing it changes every hash.
     */
    public static final String md5Key = "PARSE_SIGN_KEY_PLACEHOLDER";

    /**
     * Post请求时整理请求参数
     * @param params Post请求表单参数
     * @param baseParams 请求所需要的基本表单参数
     * @param noSign 为true时只返回排序编码后的参数串，否则返回签名后的参数
     * @return 处理后的参数
     */
    public static String orderRequestParams(FormBody params, FormBody baseParams,Boolean noSign){
        // Base parameters go in first, so a request parameter with the same name replaces the base
        // value. If one FormBody repeats a name, only its last value survives.
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < baseParams.size(); i++) {
            parameters.put(baseParams.name(i), baseParams.value(i));
        }
        if (params.size() != 0){
            for (int i = 0; i < params.size(); i++) {
                parameters.put(params.name(i), params.value(i));
            }
        }
        // noSign is a Boolean, so a null argument throws NullPointerException when unboxed.
        if(noSign){
            return parseMap2String(parameters);
        }else{
            return MD5EncryptFromMap(parameters);
        }

    }


    /**
     * MultiPost请求时对请求参数进行签名
     */
    public static MultipartBody orderRequestParams(MultipartBody params, FormBody baseParams,Boolean isSign){
        // Only fields from parts whose body is a FormBody join the signed map; other parts are
        // sent but not signed.
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < baseParams.size(); i++) {
            parameters.put(baseParams.name(i), baseParams.value(i));
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < params.parts().size(); i++) {
            MultipartBody.Part part = params.part(i);
            if (part.body() instanceof FormBody) {
                FormBody formBody = (FormBody) part.body();
                for (int i1 = 0; i1 < formBody.size(); i1++) {
                    parameters.put(formBody.name(i1), formBody.value(i1));
                }
            }
        }
        for (int i = 0; i<params.size();i++){
            // The original parts are copied in order, then the base parameters are added as
            // separate form-data parts.
            builder.addPart(params.part(i));
        }
        for (int i = 0; i < baseParams.size(); i++) {
            builder.addFormDataPart(baseParams.name(i), baseParams.value(i));
        }
        if(isSign){
            // The sign part holds the full output of MD5EncryptFromMap, which is "sign=<hash>"
            // followed by every &name=value pair, not just the hash.
            builder.addFormDataPart("sign", MD5EncryptFromMap(parameters));
        }
        return builder.build();
    }


    /**
     * Get请求对请求参数签名
     */
    public static String orderRequestParams(HttpUrl httpUrl){
        // For a repeated query name, queryParameter returns only the first value.
        Set<String> strings = httpUrl.queryParameterNames();
        Map<String, String> parameters = new HashMap<>();
        for(String string : strings){
            String s = httpUrl.queryParameter(string);
            // A name with no value maps to the empty string and appears as "name=" in the signed
            // text.
            s=s==null?"":s;
            parameters.put(string,s);
        }

        // Returns only the 32-character hash; attaching it to the request is left to the caller.
        return MD5EncryptFromMapForGetSign(parameters);
    }

    private static String MD5EncryptFromMap(Map<String, String> parameters) {
        // Hashes the sorted, encoded text from parseMap2String and prefixes the result with
        // "sign=".
        String original_string = "sign=" + parseStrToMd5L32(parseStrToMd5L32(parseMap2String(parameters)) +
                parseStrToMd5L32(md5Key));
        // The pairs follow HashMap iteration order, not the sorted order. Each value is encoded on
        // its own, with spaces as '+', and a pair that fails to encode is left out.
        Iterator<Map.Entry<String, String>> iterator = parameters.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            try {
                original_string += "&" + next.getKey() + "=" + URLEncoder.encode(next.getValue(), "utf-8");
            }  catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return original_string;
    }

    private static String MD5EncryptFromMapForGetSign(Map<String, String> parameters){
        // Builds the same string as parseMap2String inline before hashing it.
        Object [] array = new String[parameters.size()];
        int index = 0;
        Set<Map.Entry<String, String>> entrySet = parameters.entrySet();//取出键值映射的对应关系
        Iterator<Map.Entry<String,String>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            array[index] = next.getKey();
            index++;
        }
        Arrays.sort(array);//排序，先对参数的属性名按照ASCII码的顺序将请求参数排序
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if(i != 0){
                sBuffer.append("&");
            }
            sBuffer.append(array[i] + "=");
            sBuffer.append(parameters.get(array[i]));

        }

        String replace = sBuffer.toString();
        try {
            replace = URLEncoder.encode(sBuffer.toString(), "utf-8").replaceAll("\\+","%20");
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return parseStrToMd5L32(parseStrToMd5L32(replace) + parseStrToMd5L32(md5Key));
    }

    //********对字符串md5加密(小写+字母)*********
    public static String parseStrToMd5L32(String str) {
        String reStr = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] bytes = md5.digest(str.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bytes) {
                // Masking maps the signed byte to 0–255: -1 becomes 255, giving "ff".
                int bt = b & 0xff;
                if (bt < 16) {
                    // Pads single-digit bytes so the output is 32 characters long: 0x05 becomes
                    // "05".
                    stringBuffer.append(0);
                }
                stringBuffer.append(Integer.toHexString(bt));
            }
            reStr = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // null if the MD5 algorithm is unavailable.
        return reStr;
    }

    private static String parseMap2String(Map<String, String> parameters){
        Object [] array = new String[parameters.size()];
        int index = 0;
        Set<Map.Entry<String, String>> entrySet = parameters.entrySet();//取出键值映射的对应关系
        Iterator<Map.Entry<String,String>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            array[index] = next.getKey();
            index++;
        }
        // String natural order puts uppercase before lowercase: keys b, A, a sort to A, a, b.
        Arrays.sort(array);//排序，先对参数的属性名按照ASCII码的顺序将请求参数排序
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if(i != 0){
                sBuffer.append("&");
            }
            sBuffer.append(array[i] + "=");
            sBuffer.append(parameters.get(array[i]));

        }

        String replace = sBuffer.toString();
        try {
            // Encoding the joined text also escapes '=' and '&': {a:"1", b:"x y"} becomes
            // "a%3D1%26b%3Dx%20y". On failure, the plain joined text is returned.
            replace =URLEncoder.encode(sBuffer.toString(), "utf-8").replaceAll("\\+","%20");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return replace;
    }
}
