package com.zalmevio.datamodel;

import b.d.a.l;

public class ResultModel {
    public l data;
    public String message;
    /**
     * Both stay -1 until something sets them.
     */
    public int status = -1;
    public int code = -1;
}
