/*
 * Supplies the shared helpers that every response parser builds on. readStream turns an input
 * stream into one UTF-8 string, and the get* helpers read a JSON field, mapping an absent key or
 * JSON null to a fixed fallback. Subclasses implement parse to fill a result object and getResult
 * to hand it out, so parse must run before getResult returns anything useful.
 */
package com.kt.beacon.network.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser {
	/**
	 * Each line gets a trailing newline, so a body of "a\nb" comes back as "a\nb\n". On an
	 * IOException the text read so far is returned. The stream is closed in every case, so callers
	 * must not reuse it afterwards.
	 */
	protected static String readStream(InputStream in) {
		StringBuilder sb = new StringBuilder();

		try {

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in, "UTF-8"), 8000);
			String line = null;

			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
			}

		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try {
				in.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	protected String getString(JSONObject json, String name)
			throws JSONException {
		if (json.has(name) == true && !json.isNull(name)) {
			return json.getString(name);
		}
		else {
			return "";
		}
	}

	protected int getInt(JSONObject json, String name) throws JSONException {
		if (json.has(name) == true && !json.isNull(name)) {
			return json.getInt(name);
		}
		else {
			return 0;
		}
	}

	/**
	 * Reads through getLong. An absent key or JSON null gives 0.
	 */
	protected long getLong(JSONObject json, String name) throws JSONException {
		if (json.has(name) == true && !json.isNull(name)) {
			return json.getLong(name);
		}
		else {
			return 0;
		}
	}

	protected JSONArray getJsonArray(JSONObject json, String name)
			throws JSONException {
		if (json.has(name) == true && !json.isNull(name)) {
			return json.getJSONArray(name);
		}
		else {
			return null;
		}
	}
	
	protected JSONObject getJsonObject(JSONObject json, String name)
			throws JSONException {
		if (json.has(name) == true && !json.isNull(name)
				&& json.getJSONObject(name) != null) {
			return json.getJSONObject(name);
		}
		else {
			return null;
		}
	}

	public abstract boolean parse(InputStream in) throws JSONException;

	public abstract Object getResult();
}
