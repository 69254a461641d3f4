package theme.store.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** The file a theme downloads into; reports the bytes written so far to its task's progress. */
public final class DownloadOutputStream extends FileOutputStream {
    public final ThemeDownloadTask task;
    private int written;

    public DownloadOutputStream(ThemeDownloadTask task, File file) throws FileNotFoundException {
        super(file);
        this.task = task;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        super.write(buffer, offset, count);
        written += count;
        task.publish(written);
    }
}
