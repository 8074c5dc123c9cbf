/*
 * Models one vCard property line: its name, value, TYPE parameters and language. hasType tests the
 * parameters, and toString writes the line, switching to UTF-8 quoted-printable when the value is
 * not plain ASCII.
 */
package com.kt.nfc.mgr.ch.data;

import com.kt.nfc.mgr.ch.vcard.QuotedPrintableCodec;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

public class VCardData$VCardRecord {
    public String name;
    public String data;
    public List<String> type;
    public String language;

    public VCardData$VCardRecord(String name, String data, List<String> type, String language) {
        this.name = name;
        this.data = data;
        this.type = type;
        this.language = language;
    }

    /**
     * Walks the TYPE list until an element equals s, case-sensitively; a null list gives false.
     */
    public boolean hasType(String s) {
        if (type != null) {
            Iterator<String> iterator = type.iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!iterator.next().equals(s));
            return true;
        }
        return false;
    }

    /**
     * Example: name TEL, type [CELL], data "0101" gives "TEL;TYPE=CELL:0101". data must not be
     * null here.
     */
    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(name);
        if (type != null) {
            for (Iterator<String> iterator = type.iterator(); iterator.hasNext();) {
                String s = iterator.next();
                stringbuilder.append(";TYPE=").append(s);
            }
        }
        if (language != null) {
            stringbuilder.append(";LANGUAGE=").append(language);
        }
        try {
            byte bytes[] = data.getBytes("UTF-8");
            // non-ASCII content is written quoted-printable
            if (bytes.length != data.length()) {
                stringbuilder.append(";ENCODING=QUOTED-PRINTABLE;CHARSET=UTF-8").append((new StringBuilder()).append(":").append(new String(QuotedPrintableCodec.encodeQuotedPrintable(null, bytes), "US-ASCII")).toString());
            } else {
                stringbuilder.append(":").append(data);
            }
        } catch (UnsupportedEncodingException e) {
            // Without UTF-8 support the raw value is written unencoded.
            stringbuilder.append(":").append(data);
        }
        return stringbuilder.toString();
    }
}
