package theme.store.ui;

/** The screen a theme's download button downloads for. */
public interface ThemeDownloadCallback {
    void startDownload();
}
