/*
 * Declares an empty class with no fields or base class.
 */
package com.pribevan.xsb_mine.request;

public class DeleteMessageRequest {}
