package com.pribevan.commone.bean;

/**
 * A data bean that can be copied with clone().
 */
public interface BaseBean extends Cloneable {
}
