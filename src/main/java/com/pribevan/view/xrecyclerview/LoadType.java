package com.pribevan.view.xrecyclerview;

/**
 * How a page was asked for: the first load, a pull-to-refresh, or the next page.
 */
public enum LoadType {
    LOAD, FLASH, MORE
}
