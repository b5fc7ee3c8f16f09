/*
 * Declares an empty class with no fields or methods.
 */
package com.zalnolor.BeiDouTianYu.utils;

public class ImageUtil {
}
