/*
 * Passes an object name back unchanged, applying no conversion.
 */
package com.brarerex.custom;

public class AS400FormatterWrapper {
    public static String convertObjectNameByObjectRules(String objectNameIn) {
        String objectName = objectNameIn;
        return objectName;
    }
}
