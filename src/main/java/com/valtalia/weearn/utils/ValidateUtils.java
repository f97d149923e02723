/*
 * Validation helpers that return an empty string when input passes and otherwise one localized
 * error message read from string resources, so callers check the result for emptiness. Password,
 * phone and three nickname variants each test for empty input first, then format or length. The
 * first two nickname checks weight Chinese characters double by way of countChinese.
 */
package com.valtalia.weearn.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valtalia.weearn.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具类
 */
public class ValidateUtils {
    //中文字符规则，只包含汉字
    public static final String nickNameRegex = "^[\u4e00-\u9fa5]+$";
    //密码规则，包含字母（大小写）、数字和-
    public static final String passRegex = "^[A-Za-z0-9\\-]+$";

    //判断字符串是否匹配给定的正则
    public static boolean validate(String input, String regex) {
        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(input);
        // Both regex fields are anchored with ^ and $, so find() here succeeds only when the whole
        // input matches.
        return mat.find();
    }

    //密码正则验证，非空，6-16位只能包含字母，数字，-
    public static String valPassword(Context context, String password) {
        // Stays empty on success; each failing branch replaces it with exactly one message.
        String val = "";
        if (TextUtils.isEmpty(password)) {
            val = getStr(R.string.validate_password_noempty, context);
        } else {
            int length = password.length();
            // Accepts lengths 6 through 16. The character rule runs only once the length is in
            // range, so a 3-char string reports the length error even if its characters are
            // invalid.
            if (length > 5 && length < 17) {

                if (!validate(password, passRegex)) {
                    val = getStr(R.string.validate_password_formaterror, context);
                }
            } else {
                val = getStr(R.string.validate_password_limitlength, context);
            }
        }
        return val;
    }


    //获取String
    public static String getStr(int resId, Context context) {
        return context.getResources().getString(resId);
    }


    //手机号验证，11位
    public static String valPhone(Context context, String phone) {
        String val = "";
        if (TextUtils.isEmpty(phone)) {
            val = getStr(R.string.validate_phone_noempty, context);
        } else {
            int length = phone.length();
            // Only eleven digits pass.
            if (length != 11 || !TextUtils.isDigitsOnly(phone)) {
                val = getStr(R.string.validate_phone_formaterror, context);
            }
        }
        return val;
    }

//中文与英文单词验证


    /**
     * 模式匹配 返回中文字的个数
     */
    public static int countChinese(String nickName) {
        String nickName1 = new String(nickName.getBytes());
        //创建一个Pattern模式匹配器 注意String类中也有一个matches但是那个是整体匹配
        Pattern.compile(nickNameRegex);
        int x = 0;
        // Tests each UTF-16 char on its own against the Chinese-range pattern, so x counts chars
        // from U+4E00 to U+9FA5; for "张三ab" it returns 2.
        for (int i = 0; i < nickName1.length(); i++) {
            if (Pattern.matches(nickNameRegex, nickName1.substring(i, i + 1))) {
                x++;
            }
        }
        return x;

    }
    //昵称 非空，不含空格，不超过14位，中文个数*2+其他个数不超过14
    public static String valNickname(Context context, String nickName) {
        String val = "";
        if (TextUtils.isEmpty(nickName)) {
            val = getStr(R.string.validate_nickname_noempty, context);
        } else if (nickName.contains(" ")) {
            val = getStr(R.string.validate_nickname_nospace, context);
        } else {
            // The raw length cap of 14 runs first; a string within it can still fail the weighted
            // check below.
            if (nickName.length() > 14) {
                val = getStr(R.string.validate_nickname_limitlength, context);
            } else {
                int cCount = countChinese(nickName);  //中文的个数
                int enCount = nickName.length() - cCount;
                // Chinese counts as 2 and anything else as 1: "张三ab" gives 2*2+2 = 6 and passes,
                // while eight Chinese chars give 16 and fail despite a length of 8.
                int count = cCount * 2 + enCount;
                // The empty branch means success, so val stays empty.
                if (count <= 14) {
                } else {
                    val = getStr(R.string.validate_nickname_limitlength, context);
                }
            }
        }
        return val;
    }
    /**
     * Same rules as valNickname, except that empty input yields the literal "empty" instead of the
     * resource message.
     */
    public static String valNickname2(Context context, String nickName) {
        String val = "";
        if (TextUtils.isEmpty(nickName)) {
            val = "empty";
        } else if (nickName.contains(" ")) {
            val = getStr(R.string.validate_nickname_nospace, context);
        } else {
            if (nickName.length() > 14) {
                val = getStr(R.string.validate_nickname_limitlength, context);
            } else {
                int cCount = countChinese(nickName);  //中文的个数
                int enCount = nickName.length() - cCount;
                int count = cCount * 2 + enCount;
                if (count <= 14) {
                } else {
                    val = getStr(R.string.validate_nickname_limitlength, context);
                }
            }
        }
        return val;
    }

    //非空、不含空格并且不超过10位
    public static String valNickName3(Context context, String nickName) {
        String val = "";
        if (TextUtils.isEmpty(nickName)) {
            val = getStr(R.string.validate_nickname_noempty, context);
        } else if (nickName.contains(" ")) {
            val = getStr(R.string.validate_nickname_nospace, context);
        } else {
            if (nickName.length() > 10) {
                val = getStr(R.string.validate_nickname_limitlength, context);
            }
        }
        return val;
    }
}
