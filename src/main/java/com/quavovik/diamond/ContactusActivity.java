/*
 * Declares a class with no fields, methods or superclass beyond Object.
 */
package com.quavovik.diamond;

public class ContactusActivity {

}
