/*
 * A Retrofit TypedFile that always declares the image/jpeg type, whatever the file holds.
 */
package unnamed;

import java.io.File;

import retrofit.mime.TypedFile;

/**
 * A picked image, uploaded as JPEG.
 */
public class UploadImageFile extends TypedFile {
    public UploadImageFile(File file) {
        super("image/jpeg", file);
    }
}
