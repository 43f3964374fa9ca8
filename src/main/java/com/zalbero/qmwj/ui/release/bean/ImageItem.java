package com.zalbero.qmwj.ui.release.bean;

import java.io.Serializable;

/**
 * A picture of the phone's albums; lists of them are passed to the grid screens as "dataList".
 */
public class ImageItem implements Serializable {
    public String imagePath;
    public boolean isSelected = false;
    private boolean isError;

    public String getImagePath() {
        return imagePath;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /** Set when the picture could not be loaded, so it cannot be picked. */
    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
