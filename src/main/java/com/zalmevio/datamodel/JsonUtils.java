package com.zalmevio.datamodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    /**
     * One shared instance built once by the builder; every parse and serialize call goes through
     * it.
     */
    private static Gson gson = new GsonBuilder().create();

    /**
     * Returns null for null or empty input and for any parse failure; the exception is printed,
     * never rethrown.
     */
    public static <T> T parseJson(String str, Type type)
    {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return gson.fromJson(str, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a no-arg instance when element is null or JSON null or parsing yields null.
     */
    public static <T> T parseObject(JsonElement element, final Class<T> clazz) {
        T obj = null;
        if (!(element == null || element.isJsonNull())) {
            obj = parseJson(element.toString(), clazz);
        }
        // Fall back to an empty instance when nothing could be parsed
        if (obj == null) {
            try {
                // If clazz has no usable no-arg constructor, the error is swallowed and null is
                // returned.
                obj = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
            }
        }
        return obj;
    }

    /**
     * Unlike the element form, returns null for empty or unparsable text.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return parseJson(json, clazz);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Never returns null: a null element, JSON null or a failed list parse gives an empty list.
     */
    public static <T> List<T> parseList(JsonElement element, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (!(element == null || element.isJsonNull())) {
            if (element.isJsonArray()) {
                // A runtime List<clazz> type, since erasure would otherwise hide the element type
                // from the parser.
                ParameterizedType listType = new ParameterizedType() {
                    public Type[] getActualTypeArguments() {
                        return new Type[]{clazz};
                    }

                    public Type getOwnerType() {
                        return null;
                    }

                    public Type getRawType() {
                        return List.class;
                    }
                };
                List<T> listTmp = parseJson(element.toString(), listType);
                if (listTmp != null) {
                    list.addAll(listTmp);
                }
            } else {
                // A non-array element becomes a one-item list, and that item is null if parsing
                // fails.
                list.add(parseJson(element.toString(), clazz));
            }
        }
        return list;
    }
}
