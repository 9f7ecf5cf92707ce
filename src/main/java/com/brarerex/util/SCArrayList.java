/*
 * An ArrayList of Object with a fixed serialVersionUID, so a copy serializes by value.
 */
package com.brarerex.util;

import java.util.ArrayList;

/**
 * A list that is returned by value over RMI (for example the JDE users and groups or roles).
 */
public class SCArrayList extends ArrayList<Object> {

  static final long serialVersionUID = 1L;
}
