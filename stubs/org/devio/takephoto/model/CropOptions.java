// Stand-in for the TakePhoto library (not served): only what the app calls.
package org.devio.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {
    /** Width : height of the crop, both 0 for no fixed aspect. */
    private int aspectX;
    private int aspectY;
    /** Whether the library's own crop screen is used instead of a third-party one. */
    private boolean withOwnCrop;

    private CropOptions() {
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
