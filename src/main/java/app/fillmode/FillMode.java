package app.fillmode;

/** How a video fills an output of another aspect ratio. */
public enum FillMode {
    PRESERVE_ASPECT_FIT,
    PRESERVE_ASPECT_CROP
}
