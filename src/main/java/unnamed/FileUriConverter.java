/*
 * Declares a two-way conversion between Android Uri values and File objects.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public abstract interface FileUriConverter
{
    public abstract File toFile(Uri uri);

    public abstract Uri toUri(File file);
}
