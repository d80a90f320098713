/*
 * An immutable options object. The Builder's setters collect values, and build() copies them into
 * final fields that ImageLoader reads from the same package. Any value left unset stays 0, which
 * ImageLoader treats as no placeholder, no error image or no fixed size.
 */
package com.zalmevio.image;

/**
 * How ImageLoader shows an image: placeholder while loading, image on failure, and the size to
 * decode at (0: the view's size). Made by its Builder.
 */
public class ImageOptions {

    /**
     * Package-private, so only classes in this package, such as ImageLoader, read these values.
     */
    final int loadingImage;
    final int failedImage;
    final int width;
    final int height;

    private ImageOptions(Builder builder) {
        loadingImage = builder.loadingImage;
        failedImage = builder.failedImage;
        width = builder.width;
        height = builder.height;
    }

    /**
     * Each setter returns the builder so calls can be chained. One builder can build several
     * options objects, each a snapshot of its values at that moment.
     */
    public static class Builder {
        private int loadingImage;
        private int failedImage;
        private int width;
        private int height;

        public Builder setLoadingImage(int drawable) {
            loadingImage = drawable;
            return this;
        }

        public Builder setFailedImage(int drawable) {
            failedImage = drawable;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
