/*
 * Declares CustomizedStatement as a class with no members.
 */
package com.brarerex.custom;

public class CustomizedStatement {
}
