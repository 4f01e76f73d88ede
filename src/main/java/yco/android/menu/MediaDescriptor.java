/*
 * Holds a media item's path and modification time and defines descriptor identity over them. The
 * two public URIs point at the external image and video tables of the Android MediaStore.
 */
package yco.android.menu;

import android.net.Uri;
import android.provider.MediaStore;

import app.android.Drawables;

/**
 * This class is a placeholder for a generic file descriptor.
 *
 */
public class MediaDescriptor
{
    public static final Uri imageContentUri =
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static final Uri videoContentUri =
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    // The descriptor textual identifier
    //
    public String getDescriptorType() {
        return "MediaDescriptor";
    }

    // The descriptor time
    //
    public long getModifiedTime() {
        return modifiedTime;
    }

    // The descriptor source
    //
    public String getPath() {
        return path;
    }

    // Descriptor time
    private long modifiedTime;

    // Descriptor source
    private String path;

    // Thumb place holder
    private static final int thumbPlaceholderRes =
        Drawables.yco_image_place_holder;

    // Video place holder
    private static final int videoPlaceholderRes =
        Drawables.yco_image_place_holder;

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // A descriptor with path /x.jpg and time 1234 renders as MediaDescriptor(/x.jpg/1234).
        return result.append(getDescriptorType())
            .append("(").append(path).append("/")
            .append(modifiedTime).append(")")
            .toString();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;

        if (o == null || !(o instanceof MediaDescriptor)) {
            result = false;
        } else {
            MediaDescriptor d = (MediaDescriptor) o;
            // A positive time that matches the other descriptor's time is enough for equality,
            // whatever the paths. Otherwise the paths are compared, ignoring case. For example,
            // times 0 and 0 with /A.jpg and /a.jpg are equal. Times 5 and 7 with /a and /b are not
            // equal. Two null paths are equal.
            if (modifiedTime <= 0 || modifiedTime != d.modifiedTime) {
                if (path != null) {
                    result = path.equalsIgnoreCase(d.path);
                } else if (d.path != null) {
                    result = false;
                }
            }
        }

        return result;
    }
}
