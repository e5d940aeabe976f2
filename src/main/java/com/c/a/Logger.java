package com.c.a;

import com.orhanobut.logger.LogAdapter;

/**
 * LoggerPrinter的中转类 只对使用者提供 tag 和 addAdapter 两个接口 即 打印TAG 和 添加适配器
 */
public final class Logger {

    /**
     * One shared printer; every static call on Logger goes to it.
     */
    private static Printer printer = new LoggerPrinter();

    //不建立实例对象
    private Logger() {
    }

    //为当前线程的下一条日志设置tag
    public static Printer tag(String tag) {
        // The tag applies only to the calling thread's next log line.
        return printer.tag(tag);
    }

    // 给printer添加日志适配器
    public static void addAdapter(LogAdapter adapter) {
        printer.addAdapter(adapter);
    }

}
