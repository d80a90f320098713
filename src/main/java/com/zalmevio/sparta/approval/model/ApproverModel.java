/*
 * Response envelope with a code and a message; data stays as raw JSON.
 */
package com.zalmevio.sparta.approval.model;

import com.google.gson.JsonElement;

public class ApproverModel {
    public int code;
    public JsonElement data;
    public String message;
}
