package com.kt.nfc.mgr.ch.vcard;

/**
 * vCard 값의 quoted-printable 변환. commons-codec 의 구현을 그대로 쓴다.
 */
public class QuotedPrintableCodec extends org.apache.commons.codec.net.QuotedPrintableCodec {
}
