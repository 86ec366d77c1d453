/*
 * Stand-in for the CGHA CMM private JNI library (libcgha_cmmpriv_jni): the natives of
 * com.sun.nhas.ma.cmm.CmmStatisticsProvider. Each call reads afresh the "stat" lines of the
 * cluster file named by the system property com.sun.cgha.cmm.cluster (format: stubs/cluster.txt):
 *   stat <name> <status> <min> <max> <mean> <current>
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define CLUSTER_PROPERTY "com.sun.cgha.cmm.cluster"

static void throw_new(JNIEnv *env, const char *cls, const char *msg)
{
	jclass c = (*env)->FindClass(env, cls);

	if (c != NULL)
		(*env)->ThrowNew(env, c, msg);
}

/* The cluster file, opened for reading; NULL when the property is unset or the file unreadable */
static FILE *open_cluster(JNIEnv *env)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
	    "(Ljava/lang/String;)Ljava/lang/String;");
	jstring name = (jstring) (*env)->CallStaticObjectMethod(env, sys, get,
	    (*env)->NewStringUTF(env, CLUSTER_PROPERTY));
	const char *path;
	FILE *f;

	if (name == NULL)
		return NULL;
	path = (*env)->GetStringUTFChars(env, name, NULL);
	f = fopen(path, "r");
	(*env)->ReleaseStringUTFChars(env, name, path);
	return f;
}

/*
 * Fills v with status, min, max, mean and current of the statistic; returns 1 when found,
 * 0 when the file lacks it, -1 when the file can't be read.
 */
static int find_stat(JNIEnv *env, jstring statName, int v[5])
{
	FILE *f = open_cluster(env);
	const char *stat;
	char line[512], key[16], name[128];
	int found = 0;

	if (f == NULL)
		return -1;
	stat = (*env)->GetStringUTFChars(env, statName, NULL);
	while (!found && fgets(line, sizeof (line), f) != NULL) {
		found = sscanf(line, "%15s %127s %d %d %d %d %d", key, name,
		    &v[0], &v[1], &v[2], &v[3], &v[4]) == 7 &&
		    strcmp(key, "stat") == 0 && strcmp(name, stat) == 0;
	}
	fclose(f);
	(*env)->ReleaseStringUTFChars(env, statName, stat);
	return found;
}

/* One value of an integer statistic (1 min, 2 max, 3 mean, 4 current) */
static jint stat_value(JNIEnv *env, jstring statName, int index)
{
	int v[5];
	int found = find_stat(env, statName, v);
	char msg[64];

	if (found == 1 && v[0] == 0)
		return v[index];
	if (found == 1)
		snprintf(msg, sizeof (msg), "CMM statistic status %d", v[0]);
	else
		snprintf(msg, sizeof (msg), found == 0 ?
		    "No such CMM statistic" : "CMM cluster file unreadable");
	throw_new(env, "com/sun/nhas/ma/util/NhasRuntimeException", msg);
	return 0;
}

JNIEXPORT void JNICALL
Java_com_sun_nhas_ma_cmm_CmmStatisticsProvider_jniInit(JNIEnv *env, jobject self)
{
	FILE *f = open_cluster(env);

	if (f == NULL)
		throw_new(env, "com/sun/nhas/ma/util/UnavailableStatisticException",
		    "Cannot read the CMM cluster file named by " CLUSTER_PROPERTY);
	else
		fclose(f);
}

/* getMin, getMax, getMean and getCurrent */
#define STAT_NATIVE(name, index) \
JNIEXPORT jint JNICALL \
Java_com_sun_nhas_ma_cmm_CmmStatisticsProvider_##name(JNIEnv *env, jobject self, jstring statName) \
{ \
	return stat_value(env, statName, index); \
}

STAT_NATIVE(getMin, 1)
STAT_NATIVE(getMax, 2)
STAT_NATIVE(getMean, 3)
STAT_NATIVE(getCurrent, 4)

/* "status:min:max:mean:current", or null when the file lacks the statistic */
JNIEXPORT jstring JNICALL
Java_com_sun_nhas_ma_cmm_CmmStatisticsProvider_getStat(JNIEnv *env, jobject self, jstring statName)
{
	int v[5];
	int found = find_stat(env, statName, v);
	char buf[128];

	if (found < 0) {
		throw_new(env, "com/sun/nhas/ma/util/NhasRuntimeException",
		    "CMM cluster file unreadable");
		return NULL;
	}
	if (found == 0)
		return NULL;
	snprintf(buf, sizeof (buf), "%d:%d:%d:%d:%d", v[0], v[1], v[2], v[3], v[4]);
	return (*env)->NewStringUTF(env, buf);
}
