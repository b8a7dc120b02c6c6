/*
 * Declares an empty abstract base class with no fields or methods, so subclasses supply all
 * content.
 */
package com.jalmelio.thememanager.misc.push.pojo;

public abstract class PushMessagePojo
{
}
