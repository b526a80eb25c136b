/*
 * Stand-in for the native kray3 library: not the renderer, which is not rebuilt here. It holds
 * the natives that the Java files declare and nothing more. An instance keeps the text listener
 * of its EventListener; a parse writes "<block>: <script>" to it, and a script that starts with
 * the word "kray" is a console that writes back each line it reads. The work runs on a thread
 * started through ThreadSpawner and is waited for through a JniSemaphore, as native code uses them.
 */
#include <ctype.h>
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_INSTANCES 64
#define KRAY_TEXT_GET_INTERRUPT 1

static int used[MAX_INSTANCES];
static jobject textListeners[MAX_INSTANCES]; /* global refs, NULL where the listener gave none */
static jobject assetManager;

typedef struct {
	jobject textListener, semaphore;
	jstring header;
	int console, lines;
} Job;

static jint newInstance(JNIEnv *env, jobject textListener) {
	for (int i = 0; i < MAX_INSTANCES; i++) {
		if (!used[i]) {
			used[i] = 1;
			textListeners[i] = textListener ? (*env)->NewGlobalRef(env, textListener) : NULL;
			return i + 1;
		}
	}
	return 0;
}

static int known(jint id) {
	return id > 0 && id <= MAX_INSTANCES && used[id - 1];
}

/* Runs on the spawned thread; frees the semaphore that the parsing thread waits on. */
static void runJob(JNIEnv *env, void *argument) {
	Job *job = argument;
	if (job->textListener) {
		jclass c = (*env)->GetObjectClass(env, job->textListener);
		jmethodID textLine = (*env)->GetMethodID(env, c, "textLine", "(Ljava/lang/String;)V");
		jmethodID textNewLine = (*env)->GetMethodID(env, c, "textNewLine", "()V");
		jmethodID getTextFlags = (*env)->GetMethodID(env, c, "getTextFlags", "()I");
		jmethodID getTextLine = (*env)->GetMethodID(env, c, "getTextLine",
				"(Ljava/lang/String;)Ljava/lang/String;");
		jstring prompt = (*env)->NewStringUTF(env, "> ");
		jstring line = job->header;
		for (;;) {
			(*env)->CallVoidMethod(env, job->textListener, textLine, line);
			(*env)->CallVoidMethod(env, job->textListener, textNewLine);
			job->lines++;
			if (!job->console)
				break;
			line = (*env)->CallObjectMethod(env, job->textListener, getTextLine, prompt);
			if (line == NULL || (*env)->GetStringLength(env, line) == 0
					|| ((*env)->CallIntMethod(env, job->textListener, getTextFlags) & KRAY_TEXT_GET_INTERRUPT))
				break;
		}
	}
	jclass semaphoreClass = (*env)->GetObjectClass(env, job->semaphore);
	(*env)->CallVoidMethod(env, job->semaphore,
			(*env)->GetMethodID(env, semaphoreClass, "free", "(I)V"), 1);
}

JNIEXPORT jint JNICALL Java_com_pelderia_kray_Library_KrayLibraryLoad(JNIEnv *env, jobject lib,
		jstring libDir) {
	return 1;
}

JNIEXPORT jint JNICALL Java_com_pelderia_kray_Library_KrayLibraryCreateInstance(JNIEnv *env,
		jobject lib) {
	return newInstance(env, NULL);
}

JNIEXPORT jint JNICALL Java_com_pelderia_kray_Library_KrayLibraryCreateInstanceWithListener(
		JNIEnv *env, jobject lib, jobject listener) {
	jmethodID create = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, listener),
			"createTextListener", "()Lcom/pelderia/kray/TextStreamListener;");
	jobject textListener = (*env)->CallObjectMethod(env, listener, create);
	return (*env)->ExceptionCheck(env) ? 0 : newInstance(env, textListener);
}

JNIEXPORT void JNICALL Java_com_pelderia_kray_Library_KrayLibraryReleaseInstance(JNIEnv *env,
		jobject lib, jint id) {
	if (!known(id))
		return;
	if (textListeners[id - 1])
		(*env)->DeleteGlobalRef(env, textListeners[id - 1]);
	textListeners[id - 1] = NULL;
	used[id - 1] = 0;
}

JNIEXPORT jint JNICALL Java_com_pelderia_kray_Library_KrayInstanceParse(JNIEnv *env, jobject lib,
		jint id, jstring krayScript, jstring blockName) {
	if (!known(id))
		return 0;
	const char *script = (*env)->GetStringUTFChars(env, krayScript, NULL);
	const char *block = (*env)->GetStringUTFChars(env, blockName, NULL);
	char *header = malloc(strlen(block) + strlen(script) + 3);
	sprintf(header, "%s: %s", block, script);
	Job job = { textListeners[id - 1], NULL, NULL, 0, 0 };
	job.console = strncmp(script, "kray", 4) == 0 && !isalnum((unsigned char) script[4])
			&& script[4] != '_';
	job.header = (*env)->NewGlobalRef(env, (*env)->NewStringUTF(env, header));
	free(header);
	(*env)->ReleaseStringUTFChars(env, krayScript, script);
	(*env)->ReleaseStringUTFChars(env, blockName, block);

	jclass semaphoreClass = (*env)->FindClass(env, "com/pelderia/jni/JniSemaphore");
	jobject semaphore = (*env)->CallStaticObjectMethod(env, semaphoreClass,
			(*env)->GetStaticMethodID(env, semaphoreClass, "createSemaphore",
					"(II)Lcom/pelderia/jni/JniSemaphore;"), 0, 1);
	job.semaphore = (*env)->NewGlobalRef(env, semaphore);
	jclass spawner = (*env)->FindClass(env, "com/pelderia/jni/ThreadSpawner");
	(*env)->CallStaticVoidMethod(env, spawner,
			(*env)->GetStaticMethodID(env, spawner, "spawnThread", "(JJ)V"),
			(jlong) (intptr_t) runJob, (jlong) (intptr_t) &job);
	(*env)->CallVoidMethod(env, semaphore,
			(*env)->GetMethodID(env, semaphoreClass, "alloc", "(I)V"), 1);
	(*env)->DeleteGlobalRef(env, job.semaphore);
	(*env)->DeleteGlobalRef(env, job.header);
	return job.lines;
}

JNIEXPORT void JNICALL Java_com_pelderia_jni_ThreadSpawner_threadFunction(JNIEnv *env,
		jobject thread, jlong functionPointer, jlong functionArgument) {
	((void (*)(JNIEnv *, void *)) (intptr_t) functionPointer)(env, (void *) (intptr_t) functionArgument);
}

JNIEXPORT jint JNICALL Java_com_pelderia_androidni_AssetsAccess_initGlobalAndroidAssets(JNIEnv *env,
		jobject access, jobject manager) {
	if (assetManager)
		(*env)->DeleteGlobalRef(env, assetManager);
	assetManager = (*env)->NewGlobalRef(env, manager);
	return 1;
}
