/*
 * Formats log messages and sends them to every registered LogAdapter that accepts the priority and
 * tag. A tag set with tag() is stored per thread and consumed by that thread's next log call,
 * because getTag() clears it. info and both error methods funnel into logThrowable. logThrowable
 * applies String.format only when arguments are present, then calls log, which appends a
 * throwable's stack trace and replaces empty results with a fixed placeholder.
 */
package com.c.a;

import android.util.Log;

import com.orhanobut.logger.LogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Создание логов
 *
 *         Логика логирования
 */
class LoggerPrinter implements Printer {

    //每个线程单独保存的tag 参见localTag.set(tag) 只对该线程的下一条日志有效
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    //存储着一个或多个日志适配器 通过addAdapter添加
    private final List<LogAdapter> adapters = new ArrayList<>();

    /**
     *
     * 取出当前线程的tag并清除
     */
    private String getTag() {
        // Returns null when no tag is pending; the remove() limits a tag to one message, e.g.
        // tag("net") followed by two info calls gives the second a null tag.
        String tag = localTag.get();
        if (tag != null) {
            localTag.remove();
            return tag;
        }
        return null;
    }

    public void error(Throwable throwable, String message, Object... args) {
        logThrowable(Log.ERROR, throwable, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        logThrowable(Log.INFO, null, message, args);
    }

    @Override
    public void error(String message, Object... args) {
        error(null, message, args);
    }

    /**
     * Synchronized on this printer so one call's message building and adapter loop do not
     * interleave with another thread's.
     */
    private synchronized void logThrowable(int priority, Throwable throwable, String message, Object... args) {
        //发往打印  tag取自当前线程
        log(priority, getTag(), formatMessage(message, args), throwable);
    }

    private String formatMessage(String message, Object... args) {
        // Without arguments the message is used verbatim, so a literal % is harmless; with
        // arguments, e.g. ("id=%d", 5), the result is "id=5".
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    @Override
    public Printer tag(String tag) {
        if (tag != null) {//给当前线程设置tag
            localTag.set(tag);
        }
        return this;
    }

    /**
     *
     * 整理消息后发给接受该 priority 和 tag 的adapters
     *
     */
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        String formatMsg;
        if (throwable != null) {//如果有异常 则添加上堆栈信息
            // Example: message "fail" with an exception gives "fail : " plus the stack trace, or
            // just "fail : " when the cause chain holds an UnknownHostException.
            formatMsg = message != null ? message + " : " + Utils.getStackTraceString(throwable) : null;
        } else {
            formatMsg = message;
        }
        if (throwable != null && formatMsg == null) { //没有消息时只使用堆栈信息
            formatMsg = Utils.getStackTraceString(throwable);
        }
        // Covers a null message with no throwable, and a null message whose throwable's chain
        // holds an UnknownHostException, since both leave an empty or null result.
        if (Utils.isEmpty(formatMsg)) {
            formatMsg = "Empty/NULL log message";
        }

        for (LogAdapter adapter : adapters) {
            // Adapters are asked in the order they were added; tag may be null here.
            if (adapter.isLoggable(priority, tag)) {// 适配器判断是否接受该 priority 和 tag
                adapter.log(priority, tag, formatMsg);
            }
        }
    }

    //添加打印机
    @Override
    public void addAdapter(LogAdapter adapter) {
        // No duplicate check is made, so an adapter added twice receives each message twice.
        adapters.add(adapter);
    }

}
