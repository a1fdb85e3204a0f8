/*
 * Serializes any object to Gson JSON behind a header that records its runtime type, and rebuilds
 * the typed object from that string. encode builds the header from the value's class. For a List,
 * Set or Map it uses the classes of the first element or entry instead. decode splits the header
 * back into two class names and a kind flag, takes the JSON after the first '@', and dispatches on
 * the kind. Collection payloads are first parsed generically; each element is then written back to
 * JSON and reparsed as the recorded class, so elements of other types are coerced to the first
 * one's class.
 */
package app.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.strings.StringDecoder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log.Logger;

public final class TypedJsonCodec {

  private static final String logTag = StringDecoder.decode("");
  /**
   * The same Gson writes the JSON and performs every reparse step, so a custom Gson passed in
   * shapes both directions.
   */
  private final Gson gson;
  private static final char nameDelimiter = '@';
  private static final char typeMarker = 'V';
  private static final String fieldSeparator = StringDecoder.decode("");

  public TypedJsonCodec() {
    this.gson = new Gson();
  }

  public TypedJsonCodec(Gson gson) {
    this.gson = gson;
  }

  private TypeEnvelope parseEnvelope(String value) {
    Logger.debug(logTag, StringDecoder.decode("") + value);
    // Header fields: index 0 holds the single, element or key class name, index 1 the map value
    // class name, and index 2 starts with the kind flag. Fewer than three parts throws
    // ArrayIndexOutOfBoundsException.
    String[] split = value.split(fieldSeparator);
    char kind = split[2].charAt(0);
    String primaryName = split[0];
    Class primaryClass = null;
    if (primaryName != null) {
      int length = primaryName.length();
      if (length != 0) {
        try {
          // An unknown class name is only logged and leaves the class null. A null class makes
          // list, set and map decoding return an empty collection.
          primaryClass = Class.forName(primaryName);
        } catch (ClassNotFoundException e) {
          Logger.error(e);
        }
      }
    }
    String secondaryName = split[1];
    Class secondaryClass = null;
    if (secondaryName != null) {
      int length = secondaryName.length();
      if (length != 0) {
        try {
          secondaryClass = Class.forName(secondaryName);
        } catch (ClassNotFoundException e) {
          Logger.error(e);
        }
      }
    }
    String payload = stripTypeName(value);
    TypeEnvelope typeEnvelope = new TypeEnvelope(kind, payload, primaryClass, secondaryClass);
    Logger.debug(logTag, StringDecoder.decode("") + typeEnvelope.kind + typeEnvelope.primaryClass + typeEnvelope.secondaryClass);
    return typeEnvelope;
  }

  /**
   * Returns everything after the first '@', which buildHeader writes right after the kind flag and
   * 'V'. A string without '@' is rejected.
   */
  private String stripTypeName(String typedJson) {
    int i = typedJson.indexOf(nameDelimiter);
    if (i == -1) {
      throw new IllegalArgumentException(StringDecoder.decode(""));
    }

    return typedJson.substring(i + 1);
  }

  /**
   * obj must be non-null, and so must the first element, entry key and entry value of a non-empty
   * collection, since getClass is called on each. Empty collections write empty names. Example: a
   * List of two Strings gives the String class name, a separator, an empty name, a separator, then
   * '1', 'V', '@' and the JSON array.
   */
  private <T> String buildHeader(String json, T obj) {
    String keyTypeName;
    String valueTypeName;
    char kindFlag;
    if (List.class.isAssignableFrom(obj.getClass())) {

      keyTypeName = "";
      List list = (List) obj;
      if (!list.isEmpty()) {
        keyTypeName = list.get(0).getClass().getName();
      }
      valueTypeName = "";
      kindFlag = TypeEnvelope.KIND_LIST;
    } else if (Map.class.isAssignableFrom(obj.getClass())) {

      kindFlag = TypeEnvelope.KIND_MAP;
      Map map = (Map) obj;
      keyTypeName = "";
      valueTypeName = keyTypeName;
      if (!map.isEmpty()) {
        Iterator<Map.Entry> iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
          Map.Entry entry = iterator.next();
          keyTypeName = entry.getKey().getClass().getName();
          valueTypeName = entry.getValue().getClass().getName();
        }
      }
    } else if (Set.class.isAssignableFrom(obj.getClass())) {

      keyTypeName = "";
      Set set = (Set) obj;
      if (!set.isEmpty()) {
        Iterator iterator = set.iterator();
        if (iterator.hasNext()) {
          keyTypeName = iterator.next().getClass().getName();
        }
      }
      valueTypeName = "";
      kindFlag = TypeEnvelope.KIND_SET;
    } else {
      String selfName = obj.getClass().getName();
      valueTypeName = "";
      keyTypeName = selfName;
      kindFlag = TypeEnvelope.KIND_SINGLE;
    }

    StringBuilder builder = new StringBuilder();
    builder.append(keyTypeName).append(fieldSeparator);
    builder.append(valueTypeName).append(fieldSeparator);
    builder.append(kindFlag).append(typeMarker).append(nameDelimiter);
    builder.append(json);

    return builder.toString();
  }

  private <T> T decodeValue(String payload, TypeEnvelope envelope) throws Exception {
    Class keyClass = envelope.primaryClass;
    Class valueClass = envelope.secondaryClass;
    char flag = envelope.kind;
    if (flag == TypeEnvelope.KIND_SINGLE) {
      return this.decodeSingle(payload, keyClass);
    } else if (flag == TypeEnvelope.KIND_LIST) {
      return this.decodeList(payload, keyClass);
    } else if (flag == TypeEnvelope.KIND_SET) {
      return this.decodeSet(payload, keyClass);
    } else if (flag != TypeEnvelope.KIND_MAP) {
      return null;
    } else {
      return this.decodeMap(payload, keyClass, valueClass);
    }
  }

  private <T> T decodeSingle(String payload, Class<?> valueClass) throws Exception {
    return this.parseJson(payload, valueClass);
  }

  private <T> T decodeList(String payload, Class<?> valueClass) throws Exception {
    if (valueClass == null) {
      return (T) new ArrayList();
    }
    // Gson first yields generic elements. Each one is reserialized and parsed as valueClass, then
    // replaced in place at the same index.
    List list = this.parseJson(payload, new TypeToken<List<T>>() {
    }.getType());
    int i = 0;
    for (int len = list.size(); i < len; ++i) {
      list.set(i, this.parseJson(gson.toJson(list.get(i)), valueClass));
    }

    return (T) list;
  }

  private <K, V, T> T decodeMap(String payload, Class<?> keyClass, Class<?> valueClass) throws Exception {
    // The result is always a HashMap, whatever Map type was encoded. It stays empty unless both
    // classes are known.
    HashMap map = new HashMap();
    if (valueClass != null && keyClass != null) {
      Map<K, V> dataMap = this.parseJson(payload, new TypeToken<Map<K, V>>() {
      }.getType());
      for (Map.Entry<K, V> dataMapEntry : dataMap.entrySet()) {
        map.put(parseJson(
            gson.toJson(dataMapEntry.getKey()), keyClass),
            parseJson(gson.toJson(dataMapEntry.getValue()), valueClass));
      }
    }
    return (T) map;
  }

  private <T> T decodeSet(String payload, Class<?> valueClass) throws Exception {
    // Always a HashSet. Elements that become equal after conversion to valueClass collapse into
    // one.
    Set set = new HashSet<>();
    if (valueClass == null) {
      return (T) set;
    }
    for (Object item : (Set) parseJson(payload, new TypeToken<Set<T>>() {
    }.getType())) {
      set.add(this.parseJson(gson.toJson(item), valueClass));
    }
    return (T) set;
  }

  private <T> T parseJson(String json, Type type) throws JsonSyntaxException {
    // Null or empty JSON short-circuits to null instead of reaching Gson.
    if (TextUtils.isEmpty(json)) {
      return null;
    } else {
      return gson.fromJson(json, type);
    }
  }

  public String encode(Object value) {
    String json = gson.toJson(value);
    Logger.info(logTag, StringDecoder.decode("") + json);
    String typedJson = this.buildHeader(json, value);
    Logger.info(logTag, StringDecoder.decode("") + typedJson);
    return typedJson;
  }

  public <T> T decode(String encoded) throws Exception {
    Logger.info(logTag, StringDecoder.decode("") + encoded);
    // Null or empty input returns null. Malformed headers or JSON propagate to the caller as
    // exceptions.
    if (TextUtils.isEmpty(encoded)) {
      return null;
    } else {
      TypeEnvelope envelope = this.parseEnvelope(encoded);
      Logger.info(logTag, StringDecoder.decode("") + envelope.kind + envelope.primaryClass + envelope.secondaryClass);
      if (envelope == null) {
        return null;
      } else {
        String payload = envelope.payload;
        return payload == null ? null : decodeValue(payload, envelope);
      }
    }
  }

  /**
   * Parsed header. payload is the JSON after '@', primaryClass the single, element or key class,
   * secondaryClass the map value class, and kind one of the flag characters below.
   */
  public final class TypeEnvelope {

    public final String payload;
    public final Class primaryClass;
    public final Class secondaryClass;
    public final char kind;
    /**
     * These characters are written verbatim into the header and compared directly on decode.
     */
    public static final char KIND_SINGLE = '0';
    public static final char KIND_LIST = '1';
    public static final char KIND_MAP = '2';
    public static final char KIND_SET = '3';

    public TypeEnvelope(char kindFlag, String payload, Class primaryClass, Class secondaryClass) {
      this.payload = payload;
      this.primaryClass = primaryClass;
      this.secondaryClass = secondaryClass;
      this.kind = kindFlag;
    }
  }

}
