package com.jalmelio.growth.model.entity;

/**
 * Envelope of every growth-site reply: code 200 carries data, any other code the error message.
 */
public class GrowthResultEntity<T> {
    public int code;
    public String message;
    public T data;
}
