/*
 * Holds decoded push configuration strings and resolves the build channel through ChannelUtils.
 * All values are fixed when the class loads.
 */
package app.push.util;

import android.content.Context;

import app.strings.StringDecoder;
import app.util.ChannelUtils;

public class ChannelConfig {

    /**
     * This and the other key fields are assigned once in the static block below.
     */
    public static final String keyOne;

    public static final String keyTwo;

    /**
     * Constant null, unlike the decoded keys.
     */
    public static final String emptyKeyOne = null;

    public static final String emptyKeyTwo = null;


    public static final String keyThree;
    public static final String keyFour;
    public static final String keyFive;
    public static final String keySix;

    static {
        keyOne = StringDecoder.decode("");
        keyTwo = StringDecoder.decode("");
        keyThree = StringDecoder.decode("");
        keyFour = StringDecoder.decode("");
        keyFive = StringDecoder.decode("");
        keySix = StringDecoder.decode("");
    }

    public static final String getChannel(Context ctx) {
        // Delegates entirely to ChannelUtils; UmengPush passes the result to the SDK as its
        // channel.
        return ChannelUtils.getChannel(ctx);
    }
}
