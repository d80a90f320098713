/*
 * A plain holder for a list response's paging counts and a textual total amount.
 */
package com.zalmevio.sparta.base.model;

public class PageResponse {
    public int num;
    public int currentPage;
    public int totalPages;
    public int pageSize;
    public String totalAmount;
}
