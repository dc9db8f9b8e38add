package com.zxy.tiny.common;

/**
 * Stand-in for Tiny's file result (the library is not served): whether the file was written,
 * where, and what went wrong.
 */
public class FileResult {
    public boolean success;
    public String outfile;
    public Throwable throwable;
}
