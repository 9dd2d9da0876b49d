/*
 * Adds nothing; it inherits account storage and getInstance from XSBCoreApplication.
 */
package com.pribevan.xsb_main;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

public class XSBApplication extends XSBCoreApplication {
}
