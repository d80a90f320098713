/*
 * Plain data holder for a photo grid: an optional title, the photos to show, and a hint text for
 * the empty state.
 */
package com.zalmevio.sparta.widget.photo;

import com.zalmevio.sparta.picture.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * QCPhotoView的数据Model
 */
public class LegoPhotoModel {

    public String title;     // 当title不为空时显示标题， 默认为空，不展示。

    public List<PhotoModel> value = new ArrayList<>();
    //没有图时的提示文字
    public String hint;

}
