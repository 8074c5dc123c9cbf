/*
 * Stand-in for the native library moca-jni (libmoca-jni.so), which the project does not ship and
 * no registry serves. It exports the JNI function that com.kt.android.showtouch.Loading declares
 * and calls, so that Loading's class loads on this machine; the build compiles it with gcc.
 *
 * keyFromJNI returns this stand-in's own test key, in the "0x.., 0x.." form that
 * Loading.keyFromJni parses; it is not the product's key. unimplementedKeyFromJNI stays
 * unimplemented, as its name says.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_kt_android_showtouch_Loading_keyFromJNI(JNIEnv *env, jclass clazz)
{
	return (*env)->NewStringUTF(env,
			"0x53, 0x54, 0x41, 0x4e, 0x44, 0x2d, 0x49, 0x4e, "
			"0x2d, 0x54, 0x45, 0x53, 0x54, 0x4b, 0x45, 0x59");
}
