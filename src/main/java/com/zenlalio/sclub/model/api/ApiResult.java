/*
 * Generic envelope; Variables holds the typed payload T, Message the server message.
 */
package com.zenlalio.sclub.model.api;

public class ApiResult<T> {
    public String Charset;
    public String Version;
    public Message Message;
    public T Variables;
}
