/*
 * Static helpers for LoggerPrinter: rendering a throwable's stack trace as a string, plus
 * null-tolerant emptiness and equality checks on character sequences.
 */
package com.c.a;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * Работа с логикой логирования в {@link LoggerPrinter}
 *
 */
final class Utils {

    static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // 异常链中有UnknownHostException时不输出堆栈
        Throwable t = tr;
        // Walks the whole cause chain, so an UnknownHostException wrapped at any depth yields ""
        // for the entire trace.
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        //报错信息
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    //判断字符串是否为空
    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    //判断两个字符序列是否相同
    static boolean isEqual(CharSequence a, CharSequence b) {
        if (a == b) return true;
        int length;
        // Two nulls are already handled by a == b; a non-String pair, such as a StringBuilder "ab"
        // and the String "ab", is compared char by char and returns true.
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }
}
