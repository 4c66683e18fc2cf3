/*
 * Subclasses name their files and call load, save and delete, which all resolve names against
 * getFilesDir. Values go through the shared Gson as UTF-8 JSON.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Keeps values as JSON files in the app's files dir, read and written through the app's Gson.
 */
public abstract class BaseStore {
    protected final Context context;
    protected final Gson parser;

    protected BaseStore(Context context, Gson parser) {
        this.context = context;
        this.parser = parser;
    }

    /**
     * Deletes the store's files; true when all of them are gone.
     */
    abstract boolean clear();

    private File file(String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    /**
     * The stored value, or the fallback when the file is missing or can't be read.
     */
    protected <T> T load(String fileName, TypeToken<T> type, T fallback) {
        File file = file(fileName);
        // A missing file is the normal empty case and isn't logged.
        if (!file.exists()) {
            return fallback;
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            T value = parser.fromJson(reader, type.getType());
            // Gson gives null for empty input, so an empty file also yields the fallback.
            return value != null ? value : fallback;
        } catch (IOException | JsonParseException e) {
            // An unreadable file is logged and left in place; the next save overwrites it.
            Timber.w(e, "Failed to read %s", fileName);
            return fallback;
        } finally {
            StreamUtils.close(reader);
        }
    }

    /**
     * Writes the value; null removes the file.
     */
    protected void save(String fileName, Object value) {
        if (value == null) {
            delete(fileName);
            return;
        }
        Writer writer = null;
        try {
            // FileOutputStream truncates an existing file. A failed write is only logged, and the
            // file may be left partly written.
            writer = new OutputStreamWriter(new FileOutputStream(file(fileName)), "UTF-8");
            parser.toJson(value, writer);
        } catch (IOException e) {
            Timber.e(e, "Failed to write %s", fileName);
        } finally {
            StreamUtils.close(writer);
        }
    }

    protected boolean delete(String fileName) {
        File file = file(fileName);
        // Also true when the file was already absent, so deleting twice still succeeds.
        return file.delete() || !file.exists();
    }

    protected <K, V> Map<K, V> createEmpty() {
        // Insertion-ordered, so a map keeps its entries in the order they were added.
        return new LinkedHashMap<>();
    }
}
