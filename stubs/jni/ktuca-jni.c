/*
 * Stand-in for the native library ktuca-jni (libktuca-jni.so), the phone's USIM access layer,
 * which the project does not ship and no registry serves. It exports the JNI functions that
 * com.kt.finance.converterAPI.ConverterUsimApi declares. This machine has no USIM: every call
 * answers 1 (failure) and fills no output, so the wallet reports that no USIM applet is present.
 */
#include <jni.h>

#define NO_USIM 1

JNIEXPORT jlong JNICALL
Java_com_kt_finance_converterAPI_ConverterUsimApi_UIF_1GetHandle(JNIEnv *env, jclass clazz,
		jbyteArray serverIp, jbyteArray type, jbyteArray handle, jbyteArray errInfo, jintArray errInfoSize)
{
	return NO_USIM;
}

JNIEXPORT jlong JNICALL
Java_com_kt_finance_converterAPI_ConverterUsimApi_UIF_1GetICCID(JNIEnv *env, jclass clazz,
		jbyteArray iccId, jbyteArray info, jintArray infoSize)
{
	return NO_USIM;
}

JNIEXPORT jlong JNICALL
Java_com_kt_finance_converterAPI_ConverterUsimApi_UIF_1Open(JNIEnv *env, jclass clazz,
		jbyteArray handle, jbyteArray iccId, jintArray status)
{
	return NO_USIM;
}

JNIEXPORT jlong JNICALL
Java_com_kt_finance_converterAPI_ConverterUsimApi_UIF_1Close(JNIEnv *env, jclass clazz,
		jbyteArray handle, jbyte status)
{
	return NO_USIM;
}

JNIEXPORT jlong JNICALL
Java_com_kt_finance_converterAPI_ConverterUsimApi_UIF_1Transmit(JNIEnv *env, jclass clazz,
		jbyteArray handle, jbyteArray sendData, jint sendDataLen, jbyteArray response, jintArray responseLen)
{
	return NO_USIM;
}
