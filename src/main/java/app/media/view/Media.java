/*
 * Base of the playable items. Subclasses supply describe. toString formats the class's simple name
 * with HashUtils.toIdString of this instance.
 */
package app.media.view;

import androidx.annotation.NonNull;

import app.util.HashUtils;
import app.strings.StringDecoder;

import java.text.MessageFormat;

public abstract class Media {
    @Override
    @NonNull
    public String toString() {
        return MessageFormat.format(StringDecoder.a(""),
                getClass().getSimpleName(), HashUtils.toIdString(this));
    }

    public abstract String describe();
}
