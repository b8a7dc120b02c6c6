package com.jalmelio.thememanager.data.entity;

/**
 * Envelope of every content-server reply: code 200 means data holds the payload, any other code
 * comes with a message.
 */
public class ApiResultEntity<T> {
    public int code;
    public String message;
    public T data;
}
