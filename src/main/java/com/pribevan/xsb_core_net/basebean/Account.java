/*
 * Saved as JSON by XSBCoreApplication; download_link is copied from LoginResponse.
 */
package com.pribevan.xsb_core_net.basebean;

public class Account {
    public String id;
    public String nick_name;
    public String mobile;
    public String download_link;
}
