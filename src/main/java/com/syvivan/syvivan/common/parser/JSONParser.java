/*
 * Converts between JSON text and Java objects with one shared Gson instance; the class-based parse
 * first runs its input through AESEncrypter.decrypt, while the Type-based parse and toJson work on
 * plain JSON.
 */
package com.syvivan.syvivan.common.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvivan.syvivan.common.util.AESEncrypter;

import java.lang.reflect.Type;

/**
 * Parser to parse json
 */
public class JSONParser {

	private static final Gson GSON = new Gson();
	
	public static <T> T parse(String json, Class<T> clazz) {
        try {
            json = AESEncrypter.decrypt(json, "YOUR_AES_KEY");//decode
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

		// Reached only when the decrypted text is not valid JSON for clazz: a no-argument instance
		// is returned instead, or null if that cannot be built.
		try {
			return clazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static <T> T parse(String json, Type type) {

		return GSON.fromJson(json, type);
	}
	
	public static String toJson(Object target) {

		return GSON.toJson(target);
	}
	
}
