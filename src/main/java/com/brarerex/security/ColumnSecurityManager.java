package com.brarerex.security;

import com.brarerex.QualifiedColumnName;

/**
 * Answers whether the current user may use a qualified column in a given way, and reports whether
 * any column security rules apply.
 */
public interface ColumnSecurityManager
{
    public static final String COPYRIGHT = "Copyright Example Software 1999";

    public abstract boolean isAuthorized(QualifiedColumnName columnName, int authority);

    public boolean hasSecurityRules();

    public String getAuthorityString(QualifiedColumnName columnName);
}
