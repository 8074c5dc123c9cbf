package com.kt.nfc.mgr.ch.vcard;

import org.apache.commons.codec.DecoderException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * vCard 2.1/3.0 문자열을 읽어 속성마다 VBuilder.property 를 부른다.
 * 접힌 줄(공백/탭으로 시작)과 quoted-printable 의 줄 끝 '=' 을 이어 붙이고,
 * ENCODING=QUOTED-PRINTABLE 값은 CHARSET(기본 UTF-8)으로 푼다.
 */
public class VCardParser {

	public void parse(String text, VBuilder builder) throws VCardException {
		if (text == null) throw new VCardException("empty vCard");
		List<String> lines = unfold(text);
		if (lines.isEmpty() || !lines.get(0).trim().equalsIgnoreCase("BEGIN:VCARD")) {
			throw new VCardException("BEGIN:VCARD not found");
		}
		boolean ended = false;
		for (int i = 1; i < lines.size(); i++) {
			String line = lines.get(i);
			if (line.trim().length() == 0) continue;
			if (line.trim().equalsIgnoreCase("END:VCARD")) {
				ended = true;
				break;
			}
			parseLine(line, builder);
		}
		if (!ended) throw new VCardException("END:VCARD not found");
	}

	private List<String> unfold(String text) {
		String[] raw = text.split("\r\n|\r|\n");
		List<String> lines = new ArrayList<String>();
		for (String line : raw) {
			int last = lines.size() - 1;
			if (last >= 0 && (line.startsWith(" ") || line.startsWith("\t"))) {
				lines.set(last, lines.get(last) + line.substring(1));
			} else if (last >= 0 && lines.get(last).endsWith("=") && isQuotedPrintable(lines.get(last))) {
				lines.set(last, lines.get(last).substring(0, lines.get(last).length() - 1) + line);
			} else {
				lines.add(line);
			}
		}
		return lines;
	}

	private boolean isQuotedPrintable(String line) {
		int colon = line.indexOf(':');
		return colon > 0 && line.substring(0, colon).toUpperCase(Locale.US).contains("QUOTED-PRINTABLE");
	}

	private void parseLine(String line, VBuilder builder) throws VCardException {
		int colon = line.indexOf(':');
		if (colon <= 0) throw new VCardException("bad line: " + line);
		String[] head = line.substring(0, colon).split(";");
		String value = line.substring(colon + 1);
		String name = head[0];
		int dot = name.indexOf('.');
		if (dot >= 0) name = name.substring(dot + 1);	// group.NAME
		name = name.toUpperCase(Locale.US);

		List<String> types = new ArrayList<String>();
		String language = null;
		String encoding = null;
		String charset = "UTF-8";
		for (int i = 1; i < head.length; i++) {
			String param = head[i];
			int eq = param.indexOf('=');
			if (eq < 0) {
				types.add(param.toUpperCase(Locale.US));
				continue;
			}
			String key = param.substring(0, eq).toUpperCase(Locale.US);
			String val = param.substring(eq + 1);
			if (key.equals("TYPE")) {
				for (String t : val.split(",")) types.add(t.toUpperCase(Locale.US));
			} else if (key.equals("ENCODING")) {
				encoding = val.toUpperCase(Locale.US);
			} else if (key.equals("CHARSET")) {
				charset = val;
			} else if (key.equals("LANGUAGE")) {
				language = val;
			}
		}
		if ("QUOTED-PRINTABLE".equals(encoding)) {
			try {
				value = new String(QuotedPrintableCodec.decodeQuotedPrintable(value.getBytes("US-ASCII")), charset);
			} catch (DecoderException e) {
				throw new VCardException("bad quoted-printable: " + line, e);
			} catch (UnsupportedEncodingException e) {
				throw new VCardException("bad charset: " + charset, e);
			}
		}
		builder.property(name, types, language, value);
	}
}
