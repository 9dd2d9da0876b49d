/*
 * Marker type for data beans that adds nothing beyond Cloneable.
 */
package com.pribevan.commone.bean;

public interface BaseBean extends Cloneable {
}
