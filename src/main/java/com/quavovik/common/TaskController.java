/*
 * Holds one public static int, starting at 1, that any code can read or change.
 */
package com.quavovik.common;

public class TaskController {
	public static int color = 1;
}
