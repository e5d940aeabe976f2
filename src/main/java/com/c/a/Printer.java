package com.c.a;

import com.orhanobut.logger.LogAdapter;

public interface Printer {

    //为当前线程的下一条日志设置tag
    Printer tag(String tag);

    //添加之后 日志就会发往该适配器
    void addAdapter(LogAdapter adapter);// new adapter

    /**
     * args may be null or empty; the message is then not formatted.
     */
    void error(String message, /*Nullable*/ Object... args);// error log

    void info(String message, /*Nullable*/ Object... args); // information log

}
