/*
 * An empty package-private class with no members.
 */
package com.brarerex.custom.spjdbc;

class SPJDBCUtil
{
}
