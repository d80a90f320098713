/*
 * Static string checks for form input, plus a helper that wraps text in an HTML font tag.
 */
package com.zalmevio.sparta.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {
    /**
     * 用颜色标签包裹字符串 <font color=""></font>
     * 
     * @param src 要添加标签的字符串
     * @param color Html颜色
     * @return 带颜色标签的字符串
     */
    public static String wrapInColorFont(String src, String color) {
        StringBuilder builder = new StringBuilder();
        // Example: src 5 and color #f00 give <font color="#f00" >5</font>.
        builder.append("<font color=\"").append(color).append("\" >").append(src).append("</font>");
        return builder.toString();
    }

    /**
     *是否为邮箱格式
     */
    public static boolean isEmail(String content) {
        Pattern regex = Pattern.compile("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$");
        Matcher matcher = regex.matcher(content.trim());
        return matcher.matches();
    }

    /**
     * 是否为数字和.的组合
     *
     * @param num
     *            [positive number]
     */
    public static boolean isValidDecimal(String num, int maxIntDigits, int maxDecimals) {
        if (maxIntDigits < 1 || maxDecimals < 0) {
            throw new IllegalArgumentException();
        }

        if(!TextUtils.isEmpty(num)) {
            // With maxIntDigits 3 and maxDecimals 2, 123.45, 0.5 and 12. match, while 1234, 05 and
            // 1.234 do not.
            String regex = "^([1-9][0-9]{0," + (maxIntDigits - 1) + "}(\\.\\d{0," + maxDecimals + "})?)|(0(\\.\\d{0," + maxDecimals + "})?)$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(num);
            return matcher.matches();
        }
        return false;
    }

    /**
     *是否为手机
     */
    public static boolean isPhoneNumber(String text) {
        // Accepts exactly 11 digits after trimming, with no sign, spaces or separators.
        Pattern regex = Pattern.compile("^\\d{11}$");
        Matcher matcher = regex.matcher(text.trim());
        return matcher.matches();
    }
}
