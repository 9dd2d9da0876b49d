package com.pribevan.xsb_mine.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

/**
 * Keeps (action true) or lets go of (false) the item with this id.
 */
public class MineFavouriteRequest extends BaseRequest {
    public String id;
    public boolean action;
}
