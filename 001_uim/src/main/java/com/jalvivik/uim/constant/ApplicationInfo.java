/*
 * Constants naming the Feign target service and an empty base path.
 */
package com.jalvivik.uim.constant;

public class ApplicationInfo {

    public static final String JALVIVIK_SERVICE_NAME = "JALVIVIK-UIM";

    public static final String JALVIVIK_BASE_PATH = "";

}
