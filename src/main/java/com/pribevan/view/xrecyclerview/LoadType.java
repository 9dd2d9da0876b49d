/*
 * Kinds of load passed to XRecyclerView; only MORE appends rows, and the others replace them.
 */
package com.pribevan.view.xrecyclerview;

public enum LoadType {
    LOAD, FLASH, MORE
}
