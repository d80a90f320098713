/*
 * Plain holder pairing an album's name and folder path with the photos it contains.
 */
package com.zalmevio.sparta.picture.model;

import java.util.List;

public class PhotoAlbumModel {
    public String name;
    public String path;
    public List<PhotoModel> photoList;
}
