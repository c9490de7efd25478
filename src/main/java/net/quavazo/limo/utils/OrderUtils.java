/*
 * Reorders strings by where each first matches inside a target string. sortOrder drops null
 * entries and treats each remaining entry as a regex. It records where that regex first matches in
 * the target, then bubble-sorts the entries by those positions. findStringPosition returns the
 * index of the first option containing the target text, or -1.
 */
package net.quavazo.limo.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderUtils {
    public static List<String> sortOrder(List<String> originString, String target) {
        List<String> changes = new ArrayList<>();//符合规则的字符串，原来一样但是顺序被改了
        List<String> operation = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();//整数数组，存放转换后的字符串在目标串中的下标
        for (int i=0;i<originString.size();i++){
            if (originString.get(i)!=null){
                changes.add(originString.get(i));
                operation.add(originString.get(i));
            }
        }
        // Returns null when the list was empty or every entry was null.
        if (changes.size()==0||changes==null){
            return null;
        }
        for (int i=0;i<changes.size();i++){
            // Makes "?" literal by keeping only the text around the first one: "x?y" becomes the
            // pattern "x\?y", and "x?" becomes "x\?".
            if (Pattern.compile("\\?").matcher(changes.get(i)).find()){
                operation.set(i,changes.get(i).split("\\?", -1)[0]+"\\?"+changes.get(i).split("\\?", -1)[1]);
            }
            // Other regex metacharacters such as "(" or "." keep their regex meaning.
            Pattern pattern = Pattern.compile(operation.get(i));
            Matcher matcher=pattern.matcher(target);
            matcher.reset();
            // Every entry must match somewhere in the target; if find() fails, start() throws
            // IllegalStateException.
            matcher.find();
            //修改字符串到目标串中去寻找其在目标串中的下标
            positions.add(matcher.start());
        }

        //冒泡排序，调整符合正则的字符在目标串中匹配的前后顺序
        for (int i = 0; i < positions.size(); i++) {
            for (int j = 0; j < positions.size() - i - 1; j++) {
                // The strict > keeps entries with equal positions in their original order. For
                // target "abc", entries [c, a] give positions [2, 0] and come out as [a, c].
                if (positions.get(j) > positions.get(j + 1)) {
                    //调整下标位置
                    Integer temp = positions.get(j);
                    positions.set(j, positions.get(j + 1));
                    positions.set(j + 1, temp);
                    //调整原字符串的顺序;
                    String sTemp = changes.get(j);
                    changes.set(j, changes.get(j + 1));
                    changes.set(j + 1, sTemp);
                }
            }
        }
        return changes;
    }



    public static int findStringPosition(String target,List<String> options) {
        for (int i = 0; i < options.size(); i++) {
            // Matches by substring, so target "ab" is found in option "cab".
            if (options.get(i).contains(target)) {
                return i;
            }
        }
        return -1;
    }

}
