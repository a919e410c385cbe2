/*
 * Holds two static ints, live as 1 and dead as 0.
 */
package com.talsabex.fishocean.lwp;

public class LIFE {
	
	public static int live=1,dead=0;

}
