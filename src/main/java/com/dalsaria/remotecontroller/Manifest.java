/*
 * Holds permission name strings, each prefixed with the app's package name, nested in a permission
 * class so code can refer to them as Manifest.permission.NAME. MESSAGE alone has a push segment
 * before permission; the rest sit directly under the package.
 */
package com.dalsaria.remotecontroller;

public final class Manifest {
	
	public static final class permission {
		public static final String MESSAGE = "com.dalsaria.remotecontroller.push.permission.MESSAGE";
		public static final String C2D_MESSAGE = "com.dalsaria.remotecontroller.permission.C2D_MESSAGE";
		public static final String PUSH_PROVIDER = "com.dalsaria.remotecontroller.permission.PUSH_PROVIDER";
		public static final String PUSH_WRITE_PROVIDER = "com.dalsaria.remotecontroller.permission.PUSH_WRITE_PROVIDER";
		public static final String MIPUSH_RECEIVE = "com.dalsaria.remotecontroller.permission.MIPUSH_RECEIVE";
		public static final String PROCESS_PUSH_MSG = "com.dalsaria.remotecontroller.permission.PROCESS_PUSH_MSG";
	}
}
