/* Stand-in for the game's native side (libgame.so): logs each NotifyGoodsInfoBase as "id info" under the tag "game". */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_run_JellyCrash_NotifyGoodsInfoBase(JNIEnv *env, jobject self, jstring id, jstring info)
{
	const char *i = (*env)->GetStringUTFChars(env, id, NULL);
	const char *v = (*env)->GetStringUTFChars(env, info, NULL);
	char line[512];
	snprintf(line, sizeof line, "%s %s", i, v);
	(*env)->ReleaseStringUTFChars(env, id, i);
	(*env)->ReleaseStringUTFChars(env, info, v);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID logI = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, logI, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}
