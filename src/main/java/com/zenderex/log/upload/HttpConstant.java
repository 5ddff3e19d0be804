/*
 * Multipart markers used to build upload bodies: dash prefix, boundary text, CRLF.
 */
package com.zenderex.log.upload;

public class HttpConstant {
  public static final String TWO_HYPHENS = "--";
  public final static String BOUNDARY = "*****";
  public static final String END = "\r\n";
}
