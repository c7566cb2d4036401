package org.cocos2dx.cpp.helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands out the converter that turns the store's JSON answers into objects.
 */
public class ConverterFactory {
	private static final Converter converter = new Converter();

	public static Converter getConverter() {
		return converter;
	}

	public static class Converter {
		/** The receipt-verification answer as a JSON object, or null when it is not JSON. */
		public JSONObject fromJson2VerifyReceipt(String json) {
			try {
				return new JSONObject(json);
			} catch (JSONException e) {
				return null;
			}
		}
	}
}
