/*
 * Provides one shared generator seeded with the current time in milliseconds.
 */
package com.peldafen.v5.lucky.dragon999.slots.utils;

import java.util.Date;

@SuppressWarnings("javadoc")
public class Random {

    public static java.util.Random random = new java.util.Random(new Date().getTime());

}
