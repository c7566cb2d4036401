/*
 * Stand-in for Unity Ads' MetaData: values set and committed are kept in the app's shared preferences
 * "unityads-metadata", as text.
 */
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
	private final Context context;
	private final Map<String, Object> values = new HashMap<>();

	public MetaData(Context context) {
		this.context = context;
	}

	public boolean set(String key, Object value) {
		values.put(key, value);
		return true;
	}

	public void commit() {
		SharedPreferences.Editor editor = context.getSharedPreferences("unityads-metadata", 0).edit();
		for (Map.Entry<String, Object> value : values.entrySet()) {
			editor.putString(value.getKey(), String.valueOf(value.getValue()));
		}
		editor.apply();
	}
}
