package com.zalmevio.sparta.approval.model;

import b.d.a.l;

/**
 * Holds a response code, a message and a data field.
 */
public class ApproverModel {
    public int code;
    public l data;
    public String message;
}
