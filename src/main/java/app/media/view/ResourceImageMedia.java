/*
 * Fallback image media holding a ResourceInfo. display shows the image resource id from the
 * resource's static style, set directly on the view.
 */
package app.media.view;

import android.widget.ImageView;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.location2.ResourceInfo;

public class ResourceImageMedia extends ImageMedia {
    private ResourceInfo resource;

    public ResourceImageMedia(ResourceInfo resource) {
        this.resource = resource;
    }

    @Override
    public String toString() {
        return StringDecoder.a("") +
                resource +
                "";
    }

    @Override
    public String describe() {
        return MessageFormat.format(StringDecoder.a(""), resource);
    }

    public ResourceInfo getResource() {
        return resource;
    }

    @Override
    public void display(ImageView view) {
        // Requires a non-null resource with a non-null static style. MediaLoader passes
        // request.getResource() without checking it.
        view.setImageResource(getResource().getStaticstyle().getImage());
    }
}
