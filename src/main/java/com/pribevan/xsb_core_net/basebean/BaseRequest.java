/*
 * Empty base for request bodies such as PhoneRequest.
 */
package com.pribevan.xsb_core_net.basebean;

public class BaseRequest {
}
