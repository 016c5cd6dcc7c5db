/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.hyphenate.easeui.entity;

public class RefreshBean {
}
