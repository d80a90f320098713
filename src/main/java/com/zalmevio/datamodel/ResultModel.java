/*
 * Holds a response's JSON data, message, status and code; status and code start at -1.
 */
package com.zalmevio.datamodel;

import com.google.gson.JsonElement;

public class ResultModel {
    public JsonElement data;
    public String message;
    public int status = -1;
    public int code = -1;
}
