package com.pribevan.xsb_core_net.basebean;

/**
 * A request; its public fields are what is sent.
 */
public class BaseRequest {
}
