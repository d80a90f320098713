/*
 * Holds a list of PoiModel entries next to a separate count field.
 */
package com.zalmevio.sparta.schedule.model;

import java.util.List;

public class PoiListModel {
    public int count;
    public List<PoiModel> responseList;
}
