package com.raldeto.maiysdk.util;

/**
 * Values the pages hand each other: the cloud phone's name and the sub-account being switched to.
 */
public class Constants {
    /**
     * Shared for the life of the process. Each field starts as an empty string until a page sets
     * it.
     */
    public static String cloudName = "";
    public static String altUsername = "";
    public static String alias = "";
    public static String aliasname = "";
}
