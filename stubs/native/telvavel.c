/*
 * Stand-in for the game engine's native side (libtelvavel): each native method of
 * org.cocos2dx.TelvaVel.ThridPartyBridge logs what it receives through android.util.Log under the
 * tag "telvavel", where the game scripts would act on it.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "telvavel");
    jstring msg = (*env)->NewStringUTF(env, text);
    (*env)->CallStaticIntMethod(env, log, info, tag, msg);
}

static void logString(JNIEnv *env, const char *name, jstring value) {
    const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : "null";
    char text[4200];
    snprintf(text, sizeof text, "%s(%s)", name, chars);
    if (value) (*env)->ReleaseStringUTFChars(env, value, chars);
    logLine(env, text);
}

static void logInt(JNIEnv *env, const char *name, jint value) {
    char text[128];
    snprintf(text, sizeof text, "%s(%d)", name, (int) value);
    logLine(env, text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_TelvaVel_ThridPartyBridge_loginFinish(JNIEnv *env, jclass cls, jstring json) {
    logString(env, "loginFinish", json);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_TelvaVel_ThridPartyBridge_loginError(JNIEnv *env, jclass cls, jint error) {
    logInt(env, "loginError", error);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_TelvaVel_ThridPartyBridge_sharedFinish(JNIEnv *env, jclass cls, jint code, jstring info) {
    char name[64];
    snprintf(name, sizeof name, "sharedFinish(%d)", (int) code);
    logString(env, name, info);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_TelvaVel_ThridPartyBridge_chongzhiFinish(JNIEnv *env, jclass cls, jstring json) {
    logString(env, "chongzhiFinish", json);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_TelvaVel_ThridPartyBridge_chongzhiCancel(JNIEnv *env, jclass cls, jint code) {
    logInt(env, "chongzhiCancel", code);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_TelvaVel_ThridPartyBridge_returnToLogin(JNIEnv *env, jclass cls) {
    logLine(env, "returnToLogin()");
}
