// Stand-in for the image cropper library's CropImageView: only the option values that callers
// pass to the CropImage stand-in's builder.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines { ON }

    public enum ScaleType { CENTER_CROP }

    public enum CropShape { RECTANGLE }
}
