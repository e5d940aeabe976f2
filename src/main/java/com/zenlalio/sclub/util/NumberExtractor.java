/*
 * Returns the first run of digits that follows key in src, without the key, or an empty string
 * when nothing matches.
 */
package com.zenlalio.sclub.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberExtractor {

    public static String extractNumberAfterPrefix(String key, String src){
            //截取关键字后面的数字 如：key = "comment-", src = "person_comment-12次数" 匹配后为 12
            int keyLength = 0;//关键字长度
            Pattern pattern;
            if (TextUtils.isEmpty(key)) {
                pattern = Pattern.compile("[0-9]+");
            }else {
                keyLength = key.length();
                // key goes into the regex unquoted, so characters such as '.' or '+' keep their
                // regex meaning.
                pattern = Pattern.compile(key + "[0-9]+");
            }

        Matcher matcher = pattern.matcher(src);
            if (matcher.find()) {
                return src.substring(matcher.start() + keyLength,
                        matcher.end());
            }
            return "";
    }
}
