/*
 * Stand-in for the app's native library libmyai (not in the sources: on the phone it runs the
 * hair-photo model assets/best.onnx for AnalyzeImageUtils.infer). Built for the host JVM so that the
 * app's code runs under Robolectric; it does not run a model. infer answers 1 (photo usable) when the
 * model file exists and the photo file is a JPEG or PNG image, else 0, as the test screen reads it.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static int starts_with(const char *path, const unsigned char *magic, size_t n) {
    unsigned char head[8] = {0};
    FILE *f = path ? fopen(path, "rb") : NULL;
    if (!f) return 0;
    size_t got = fread(head, 1, n, f);
    fclose(f);
    return got == n && memcmp(head, magic, n) == 0;
}

static int exists(const char *path) {
    FILE *f = path ? fopen(path, "rb") : NULL;
    if (!f) return 0;
    fclose(f);
    return 1;
}

JNIEXPORT jint JNICALL Java_com_draranix_myai_app_util_AnalyzeImageUtils_infer(JNIEnv *env, jobject self, jstring model, jstring jpg) {
    static const unsigned char jpeg[] = {0xFF, 0xD8, 0xFF}, png[] = {0x89, 'P', 'N', 'G'};
    const char *m = model ? (*env)->GetStringUTFChars(env, model, NULL) : NULL;
    const char *p = jpg ? (*env)->GetStringUTFChars(env, jpg, NULL) : NULL;
    int ok = exists(m) && (starts_with(p, jpeg, sizeof jpeg) || starts_with(p, png, sizeof png));
    if (m) (*env)->ReleaseStringUTFChars(env, model, m);
    if (p) (*env)->ReleaseStringUTFChars(env, jpg, p);
    return ok;
}
