/*
 * Logs a message at info level. The message is logged as is when the object is null; otherwise it
 * is formatted with the object's simple class name and its HashUtils id string.
 */
package app.core;

import app.util.HashUtils;
import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.log.Logger;

public class DebugLog {

  public static final void log(Object object, String message) {
    if (object == null) {
      Logger.info(StringDecoder.decode(""), message);
    } else {
      Logger.info(StringDecoder.decode(""), MessageFormat.format(StringDecoder.decode(""), object.getClass().getSimpleName(), HashUtils.toIdString(object), message));
    }
  }
}
