/*
 * Stand-in for the native library cgha_rnfs_jni (the natives of
 * com.sun.nhas.ma.rnfs.RnfsStatisticsProvider), which reads the host's
 * replicated slices (remote mirroring). Here the slices come from a plain
 * text file: the rdc argument of init (setting com.sun.nhas.ma.rnfs.rdc)
 * is the path of that file; sdbc is accepted and not used. The file is
 * read afresh on each call. One slice a line, fields separated by blanks:
 *   name dual-copy-code link-code primary-host primary-file
 *        secondary-host secondary-file recovery-needed recovery-completed
 * the two recoveries being numbers, -1 where unknown. Lines starting with
 * '#' and lines with fewer fields are skipped. No field may hold a ':'.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define LEN 256

typedef struct {
	char name[LEN], phost[LEN], pfile[LEN], shost[LEN], sfile[LEN];
	char needed[LEN], completed[LEN];
	int dual, link;
} slice_t;

/* The slice file named by init. */
static char path[4096] = "";

/* Every slice of the file in *n; NULL when the file is no readable regular file. */
static slice_t *load(int *n)
{
	char line[2048];
	struct stat st;
	slice_t *all = NULL, *s;
	FILE *f = path[0] ? fopen(path, "r") : NULL;

	*n = 0;
	if (f == NULL)
		return NULL;
	if (fstat(fileno(f), &st) != 0 || !S_ISREG(st.st_mode)) {
		fclose(f);
		return NULL;
	}
	all = malloc(sizeof(slice_t));
	while (all != NULL && fgets(line, sizeof line, f) != NULL) {
		s = &all[*n];
		if (line[0] != '#' && sscanf(line, "%255s %d %d %255s %255s %255s %255s %255s %255s",
		    s->name, &s->dual, &s->link, s->phost, s->pfile, s->shost, s->sfile,
		    s->needed, s->completed) == 9) {
			(*n)++;
			all = realloc(all, (*n + 1) * sizeof(slice_t));
		}
	}
	fclose(f);
	return all;
}

static void fail(JNIEnv *env, const char *cls, const char *what)
{
	char msg[4200];

	snprintf(msg, sizeof msg, "%s in %s", what, path);
	(*env)->ThrowNew(env, (*env)->FindClass(env, cls), msg);
}

/* Copies the named slice into *out and returns 1, or throws NhasRuntimeException and returns 0. */
static int find(JNIEnv *env, jstring jname, slice_t *out)
{
	int n, i, found = 0;
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	slice_t *all = load(&n);

	for (i = 0; all != NULL && i < n && !found; i++)
		if (strcmp(all[i].name, name) == 0) {
			*out = all[i];
			found = 1;
		}
	free(all);
	if (!found) {
		char what[LEN + 32];

		snprintf(what, sizeof what, "No replicated slice %s", name);
		fail(env, "com/sun/nhas/ma/util/NhasRuntimeException", what);
	}
	(*env)->ReleaseStringUTFChars(env, jname, name);
	return found;
}

/* Appends text to the malloc'ed buffer *buf, after a blank unless it is empty. */
static void append(char **buf, const char *text)
{
	size_t old = *buf == NULL ? 0 : strlen(*buf);
	char *b = realloc(*buf, old + strlen(text) + 2);

	if (b == NULL)
		return;
	b[old] = '\0';
	if (old > 0)
		strcat(b, " ");
	strcat(b, text);
	*buf = b;
}

/* A percentage of the file as the fraction of 1 that the record holds; -1 (unknown) stays. */
static float fraction(const char *percent)
{
	float f = strtof(percent, NULL);

	return f == -1 ? -1 : f / 100;
}

/*
 * The record createSlice parses: dual:link:phost:pfile:shost:sfile:needed:completed,
 * the recoveries as fractions (the MIB shows them times 100).
 */
static void record(slice_t *s, char *out, size_t size)
{
	snprintf(out, size, "%d:%d:%s:%s:%s:%s:%g:%g", s->dual, s->link, s->phost,
		 s->pfile, s->shost, s->sfile, fraction(s->needed), fraction(s->completed));
}

/* Names (records = 0) or records (records = 1) of all slices, blank separated; NULL without state. */
static jstring list(JNIEnv *env, int records)
{
	int n, i;
	char rec[8 * LEN];
	char *buf = NULL;
	slice_t *all = load(&n);
	jstring ret;

	if (all == NULL)
		return NULL;
	append(&buf, "");
	for (i = 0; i < n; i++) {
		if (records)
			record(&all[i], rec, sizeof rec);
		append(&buf, records ? rec : all[i].name);
	}
	ret = buf == NULL ? NULL : (*env)->NewStringUTF(env, buf);
	free(buf);
	free(all);
	return ret;
}

/* The primary (secondary = 0) or secondary files of all slices. */
static jobjectArray files(JNIEnv *env, int secondary)
{
	int n, i;
	slice_t *all = load(&n);
	jobjectArray ret;

	if (all == NULL) {
		fail(env, "com/sun/nhas/ma/util/NhasRuntimeException", "No replicated slice state");
		return NULL;
	}
	ret = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
	for (i = 0; ret != NULL && i < n; i++)
		(*env)->SetObjectArrayElement(env, ret, i,
		    (*env)->NewStringUTF(env, secondary ? all[i].sfile : all[i].pfile));
	free(all);
	return ret;
}

/* A new com.sun.nhas.ma.rnfs.Slice with host and file set. */
static jobject slice(JNIEnv *env, const char *host, const char *file)
{
	jclass c = (*env)->FindClass(env, "com/sun/nhas/ma/rnfs/Slice");
	jobject o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));

	(*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, "host", "Ljava/lang/String;"),
			       (*env)->NewStringUTF(env, host));
	(*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, "file", "Ljava/lang/String;"),
			       (*env)->NewStringUTF(env, file));
	return o;
}

JNIEXPORT void JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_init(JNIEnv *env, jobject self, jstring rdc, jstring sdbc)
{
	int n;
	const char *p = (*env)->GetStringUTFChars(env, rdc, NULL);
	slice_t *all;

	snprintf(path, sizeof path, "%s", p);
	(*env)->ReleaseStringUTFChars(env, rdc, p);
	all = load(&n);
	if (all == NULL)
		fail(env, "com/sun/nhas/ma/util/UnavailableStatisticException",
		     "No replicated slice state");
	free(all);
}

JNIEXPORT jstring JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getValues(JNIEnv *env, jobject self)
{
	return list(env, 0);
}

JNIEXPORT jstring JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getAllSliceInfo(JNIEnv *env, jobject self)
{
	return list(env, 1);
}

/* The record of one slice; NULL when there is no such slice. */
JNIEXPORT jstring JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getSliceInfo(JNIEnv *env, jobject self, jstring name)
{
	char rec[8 * LEN];
	slice_t s;

	if (!find(env, name, &s)) {
		(*env)->ExceptionClear(env);
		return NULL;
	}
	record(&s, rec, sizeof rec);
	return (*env)->NewStringUTF(env, rec);
}

JNIEXPORT jobjectArray JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getPrimaries(JNIEnv *env, jobject self)
{
	return files(env, 0);
}

JNIEXPORT jobjectArray JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getSecondaries(JNIEnv *env, jobject self)
{
	return files(env, 1);
}

JNIEXPORT jint JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getLinkStatus(JNIEnv *env, jobject self, jstring name)
{
	slice_t s;

	return find(env, name, &s) ? s.link : -1;
}

JNIEXPORT jint JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getDualCopyStatus(JNIEnv *env, jobject self, jstring name)
{
	slice_t s;

	return find(env, name, &s) ? s.dual : -1;
}

JNIEXPORT jobject JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getPrimarySlice(JNIEnv *env, jobject self, jstring name)
{
	slice_t s;

	return find(env, name, &s) ? slice(env, s.phost, s.pfile) : NULL;
}

JNIEXPORT jobject JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getSecondarySlice(JNIEnv *env, jobject self, jstring name)
{
	slice_t s;

	return find(env, name, &s) ? slice(env, s.shost, s.sfile) : NULL;
}

JNIEXPORT jfloat JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getNeededRecoveryPercentage(JNIEnv *env, jobject self, jstring name)
{
	slice_t s;

	return find(env, name, &s) ? strtof(s.needed, NULL) : -1;
}

JNIEXPORT jfloat JNICALL
Java_com_sun_nhas_ma_rnfs_RnfsStatisticsProvider_getCompletedRecoveryPercentage(JNIEnv *env, jobject self, jstring name)
{
	slice_t s;

	return find(env, name, &s) ? strtof(s.completed, NULL) : -1;
}
