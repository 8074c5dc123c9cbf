/*
 * Stand-in for the native library ktusimdefinedata (libktusimdefinedata.so), which the project
 * does not ship and no registry serves. It exports the JNI getters that
 * com.kt.ollehusim.data.DataDefine declares so that the class loads on this machine. The real
 * library returns the USIM applet AIDs, keys and signing-certificate hashes; this one returns
 * none of them: every getter answers null. ByteUtils.verifySignature therefore finds no
 * matching certificate hash and refuses, and the wallet reports no applet.
 */
#include <jni.h>

#define NOTHING_STR(name) \
	JNIEXPORT jstring JNICALL Java_com_kt_ollehusim_data_DataDefine_##name(JNIEnv *env, jobject self) \
	{ return NULL; }
#define NOTHING_BYTES(name) \
	JNIEXPORT jbyteArray JNICALL Java_com_kt_ollehusim_data_DataDefine_##name(JNIEnv *env, jobject self) \
	{ return NULL; }

JNIEXPORT jobjectArray JNICALL
Java_com_kt_ollehusim_data_DataDefine_ad(JNIEnv *env, jobject self)
{
	return NULL;
}

NOTHING_STR(ap)
NOTHING_STR(au)
NOTHING_STR(ba)
NOTHING_STR(bfa)
NOTHING_STR(bfp)
NOTHING_STR(ca)
NOTHING_STR(cas)
NOTHING_STR(de)
NOTHING_STR(dpa)
NOTHING_BYTES(dpp)
NOTHING_STR(ka)
NOTHING_STR(la)
NOTHING_STR(oa)
NOTHING_STR(ppa)
NOTHING_BYTES(sk)
NOTHING_BYTES(toa)
NOTHING_STR(va)
NOTHING_STR(wk)
NOTHING_STR(wr)
NOTHING_STR(zp)
NOTHING_STR(getCard45Aid)
NOTHING_STR(getCard46Aid)
