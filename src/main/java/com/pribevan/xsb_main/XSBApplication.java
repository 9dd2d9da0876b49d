package com.pribevan.xsb_main;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * The manifest's application.
 */
public class XSBApplication extends XSBCoreApplication {
}
