package app.cache;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import app.storage.KeyValueStore;

import java.util.HashSet;
import java.util.Set;

import app.util.Checks;

public class KeyValueCache {

  private static MMKV store;

  public static final void init(Context appContext) {
    KeyValueStore.init(appContext).build();
    MMKV.initialize(appContext);
    store = MMKV.defaultMMKV();
  }

  public static final void exit() {
    MMKV.onExit();
  }

  public static <T> T getObject(String key) {
    Checks.checkNotNull(key);
    return (T) getObjectOr(key, null);
  }

  public static <T> T getObjectOr(String key, T defaultValue) {
    Checks.checkNotNull(key);
    return (T) KeyValueStore.get(key, defaultValue);
  }

  public static <T> void putObject(String key, T value) {
    Checks.checkNotNull(key);
    KeyValueStore.put(key, value);
  }

  public static boolean getBoolean(String key) {
    return getBooleanOr(key, false);
  }

  public static boolean getBooleanOr(String key, boolean defaultValue) {
    if (store == null) {
      return defaultValue;
    } else {
      return store.decodeBool(key, defaultValue);
    }
  }

  public static byte[] getBytes(String key) {
    return getBytesOr(key, null);
  }

  public static byte[] getBytesOr(String key, byte[] defaultValue) {
    if (store == null) {
      return defaultValue;
    } else {
      return store.decodeBytes(key, defaultValue);
    }
  }

  public static double getDouble(String key) {
    return getDoubleOr(key, 0.0);
  }

  public static double getDoubleOr(String key, double defaultValue) {
    if (store == null) {
      return defaultValue;
    } else {
      return store.decodeDouble(key, defaultValue);
    }
  }

  public static float getFloat(String key) {
    return getFloatOr(key, 0.0f);
  }

  public static float getFloatOr(String key, float defaultValue) {
    if (store == null) {
      return defaultValue;
    } else {
      return store.decodeFloat(key, defaultValue);
    }
  }

  public static int getInt(String key) {
    return getIntOr(key, 0);
  }

  public static int getIntOr(String key, int defaultValue) {
    if (store == null) {
      return defaultValue;
    } else {
      return store.decodeInt(key, defaultValue);
    }
  }

  public static long getLong(String key) {
    return getLongOr(key, 0L);
  }

  public static long getLongOr(String key, long defaultValue) {
    if (store == null) {
      return defaultValue;
    } else {
      return store.decodeLong(key, defaultValue);
    }
  }

  public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
    return getParcelableOr(key, tClass, null);
  }

  public static <T extends Parcelable> T getParcelableOr(String key, Class<T> tClass, T defaultValue) {
    if (store == null) {
      return defaultValue;
    } else {
      return store.decodeParcelable(key, tClass, defaultValue);
    }
  }

  public static String getString(String key) {
    return getStringOr(key, "");
  }

  public static String getStringOr(String key, String defaultValue) {
    if (store == null) {
      return defaultValue;
    } else {
      return store.decodeString(key, defaultValue);
    }
  }

  public static Set<String> getStringSet(String key) {
    return getStringSetOr(key, null);
  }

  public static Set<String> getStringSetOfType(String key, Class<? extends Set> cls, Set<String> defaultValue) {
    if (store == null) {
      return defaultValue;
    } else {
      return store.decodeStringSet(key, defaultValue, cls);
    }
  }

  public static Set<String> getStringSetOr(String key, Set<String> defaultValue) {
    return getStringSetOfType(key, HashSet.class, defaultValue);
  }

  public static void putBoolean(String key, boolean value) {
    if (store != null) {
      store.encode(key, value);
    }
  }

  public static void putBytes(String key, byte[] value) {
    if (store != null) {
      store.encode(key, value);
    }
  }

  public static void putDouble(String key, double value) {
    if (store != null) {
      store.encode(key, value);
    }
  }

  public static void putFloat(String key, float value) {
    if (store != null) {
      store.encode(key, value);
    }
  }

  public static void putInt(String key, int value) {
    if (store != null) {
      store.encode(key, value);
    }
  }

  public static void putLong(String key, long value) {
    if (store != null) {
      store.encode(key, value);
    }
  }

  public static void putParcelable(String key, Parcelable value) {
    if (store != null) {
      store.encode(key, value);
    }
  }

  public static void putString(String key, String value) {
    if (store != null) {
      store.encode(key, value);
    }
  }

  public static void putStringSet(String key, Set<String> value) {
    if (store != null) {
      store.encode(key, value);
    }
  }
}
