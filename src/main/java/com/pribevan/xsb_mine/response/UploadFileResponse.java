/*
 * Declares an empty response class with no fields or base class.
 */
package com.pribevan.xsb_mine.response;

public class UploadFileResponse {}
