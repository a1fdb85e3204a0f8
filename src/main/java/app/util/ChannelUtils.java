package app.util;

import android.content.Context;
import android.os.Bundle;

import app.strings.StringDecoder;

public class ChannelUtils {

    /** The channel named in the application's meta-data, or "". */
    public static String getChannel(Context context) {
        try {
            Bundle metaData = MetaDataReader.INSTANCE.getApplicationMetaData();
            return metaData == null ? "" : metaData.getString(StringDecoder.decode(""), "");
        } catch (Exception e) {
            return "";
        }
    }
}
