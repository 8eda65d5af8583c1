/*
 * Stand-in for the native engine libcocos2dcpp.so: it implements the native methods of Game and
 * CraterBallot and only logs what it is handed, through android.util.Log under the tag
 * "cocos2dcpp". No engine runs here.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *name, const char *value) {
    char text[256];
    snprintf(text, sizeof text, "%s %s", name, value);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
                                (*env)->NewStringUTF(env, text));
}

static void sayInt(JNIEnv *env, const char *name, jint value) {
    char text[16];
    snprintf(text, sizeof text, "%d", value);
    say(env, name, text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyItemBought(JNIEnv *env, jclass c, jint id) {
    sayInt(env, "notifyItemBought", id);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyOfferwallCoinsGot(JNIEnv *env, jclass c, jint coins) {
    sayInt(env, "notifyOfferwallCoinsGot", coins);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoStatus(JNIEnv *env, jclass c, jint value) {
    sayInt(env, "sendVideoStatus", value);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoWatched(JNIEnv *env, jclass c, jstring x) {
    const char *s = (*env)->GetStringUTFChars(env, x, NULL);
    say(env, "sendVideoWatched", s);
    (*env)->ReleaseStringUTFChars(env, x, s);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendOfferwallStatus(JNIEnv *env, jclass c, jint value) {
    sayInt(env, "sendOfferwallStatus", value);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyShowOurBigAd(JNIEnv *env, jclass c, jint value) {
    sayInt(env, "notifyShowOurBigAd", value);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_CraterBallot_nativeOnTrimMemory(JNIEnv *env, jclass c, jint level) {
    sayInt(env, "nativeOnTrimMemory", level);
}
