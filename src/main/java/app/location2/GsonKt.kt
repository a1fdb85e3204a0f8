/*
 * Shares one lazily created Gson instance across the extensions that parse JSON strings and
 * serialize objects.
 */
package app.location2

import com.google.gson.Gson
import java.lang.reflect.Type

val gson: Gson by lazy { Gson() }

/**
 * 将json文本转换为对象
 */
fun <T> String.fromJson(cls: Class<T>): T {
    return gson.fromJson(this, cls)
}

fun <T> String.fromJsonType(typeOfT: Type): T {
    return gson.fromJson(this, typeOfT)
}

fun Any.toJson() = gson.toJson(this)
