/*
 * Stand-in for the native library cgha_kstat_jni behind com.sun.nhas.ma.util.KernelStat,
 * which reads the Solaris kernel statistics.  This one reads them from a plain text file in
 * the form "kstat -p" prints, one statistic a line:
 *
 *	module:instance:name:statistic<white space>value
 *
 * where the statistic part may itself hold ':' (cgtp:0:10.250.1.20:itf:1 180945162).
 * The file is named by the system property com.sun.nhas.ma.kstat.file and is read afresh
 * on each call; when the property is unset or the file can't be read there are no
 * statistics.  A statistic set (a "link" for module cgtp) is one (instance, name) pair,
 * in the order of its first line.  Lists are space separated, their fields joined by
 * KernelStat.SEPARATOR.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>

#define KSTAT_FILE_PROPERTY "com.sun.nhas.ma.kstat.file"

struct kstat_line {
	const char *module;
	int instance;
	const char *name;
	const char *stat;
	const char *value;
};

struct kstat_data {
	char *text;
	struct kstat_line *lines;
	int count;
};

struct buf {
	char *s;
	size_t len;
	size_t cap;
};

static void put(struct buf *b, const char *s)
{
	size_t n = strlen(s);

	if (b->len + n + 1 > b->cap) {
		b->cap = (b->len + n + 1) * 2;
		b->s = realloc(b->s, b->cap);
	}
	memcpy(b->s + b->len, s, n + 1);
	b->len += n;
}

/* Hands the text to Java, or null when nothing was put; frees the buffer. */
static jstring result(JNIEnv *env, struct buf *b)
{
	jstring r = NULL;

	if (b->len > 0)
		r = (*env)->NewStringUTF(env, b->s);
	free(b->s);
	return r;
}

/* Copies a Java string into C memory (NULL stays NULL). */
static char *cstring(JNIEnv *env, jstring s)
{
	const char *utf;
	char *copy;

	if (s == NULL)
		return NULL;
	utf = (*env)->GetStringUTFChars(env, s, NULL);
	copy = strdup(utf);
	(*env)->ReleaseStringUTFChars(env, s, utf);
	return copy;
}

/* KernelStat.SEPARATOR is public and not final, so it is read on every call. */
static char *separator(JNIEnv *env, jobject self)
{
	jclass cls = (*env)->GetObjectClass(env, self);
	jfieldID fid = (*env)->GetStaticFieldID(env, cls, "SEPARATOR", "Ljava/lang/String;");
	char *sep = cstring(env, (jstring) (*env)->GetStaticObjectField(env, cls, fid));

	return sep != NULL ? sep : strdup(";");
}

static char *property(JNIEnv *env, const char *key)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
		"(Ljava/lang/String;)Ljava/lang/String;");

	return cstring(env, (jstring) (*env)->CallStaticObjectMethod(env, sys, get,
		(*env)->NewStringUTF(env, key)));
}

/* Splits one line in place; returns 0 when it isn't a statistic line. */
static int parse_line(char *line, struct kstat_line *l)
{
	char *p, *inst, *end;

	l->module = line;
	if ((inst = strchr(line, ':')) == NULL)
		return 0;
	*inst++ = '\0';
	if ((p = strchr(inst, ':')) == NULL)
		return 0;
	*p++ = '\0';
	if (*inst == '\0' || strspn(inst, "0123456789") != strlen(inst))
		return 0;
	l->instance = atoi(inst);
	l->name = p;
	if ((p = strchr(p, ':')) == NULL)
		return 0;
	*p++ = '\0';
	l->stat = p;
	p += strcspn(p, " \t");
	if (*p == '\0' || p == l->stat)
		return 0;
	*p++ = '\0';
	p += strspn(p, " \t");
	end = p + strlen(p);
	while (end > p && isspace((unsigned char) end[-1]))
		*--end = '\0';
	l->value = p;
	return *p != '\0';
}

/* Reads the statistics file named by the property; returns 0 when it can't be read. */
static int load(JNIEnv *env, struct kstat_data *d)
{
	char *path = property(env, KSTAT_FILE_PROPERTY);
	FILE *f = path != NULL ? fopen(path, "r") : NULL;
	size_t len = 0, n;
	char chunk[4096], *line, *next;

	free(path);
	d->text = NULL;
	d->lines = NULL;
	d->count = 0;
	if (f == NULL)
		return 0;
	while ((n = fread(chunk, 1, sizeof(chunk), f)) > 0) {
		d->text = realloc(d->text, len + n + 1);
		memcpy(d->text + len, chunk, n);
		len += n;
	}
	fclose(f);
	if (d->text == NULL)
		return 1;
	d->text[len] = '\0';
	for (line = d->text; line != NULL; line = next) {
		if ((next = strchr(line, '\n')) != NULL)
			*next++ = '\0';
		d->lines = realloc(d->lines, (d->count + 1) * sizeof(struct kstat_line));
		if (parse_line(line, &d->lines[d->count]))
			d->count++;
	}
	return 1;
}

static void unload(struct kstat_data *d)
{
	free(d->lines);
	free(d->text);
}

static int same_link(struct kstat_line *a, struct kstat_line *b)
{
	return a->instance == b->instance && strcmp(a->name, b->name) == 0;
}

/* True when line i of the module is the first line of its (instance, name) pair. */
static int first_of_link(struct kstat_data *d, int i, const char *module)
{
	int j;

	if (strcmp(d->lines[i].module, module) != 0)
		return 0;
	for (j = 0; j < i; j++)
		if (strcmp(d->lines[j].module, module) == 0 && same_link(&d->lines[j], &d->lines[i]))
			return 0;
	return 1;
}

/* Puts "stat SEP value SEP ..." of one (instance, name) pair of the module. */
static void put_values(struct buf *b, struct kstat_data *d, const char *module,
	int instance, const char *name, const char *sep)
{
	int i, first = 1;

	for (i = 0; i < d->count; i++) {
		struct kstat_line *l = &d->lines[i];

		if (strcmp(l->module, module) != 0 || l->instance != instance
		    || strcmp(l->name, name) != 0)
			continue;
		if (!first)
			put(b, sep);
		put(b, l->stat);
		put(b, sep);
		put(b, l->value);
		first = 0;
	}
}

/* Nothing to open: the file is read afresh on each call. */
JNIEXPORT void JNICALL
Java_com_sun_nhas_ma_util_KernelStat_init(JNIEnv *env, jobject self)
{
}

/*
 * For each (instance, name) pair of the module, space separated, "module SEP instance SEP name"
 * or, with values, "name SEP stat SEP value SEP ..."; null when the module has none.
 */
static jstring links(JNIEnv *env, jobject self, jstring jmodule, int values)
{
	struct kstat_data d;
	struct buf b = { NULL, 0, 0 };
	char *module = cstring(env, jmodule), *sep = separator(env, self), num[16];
	int i;

	if (module != NULL && load(env, &d)) {
		for (i = 0; i < d.count; i++) {
			if (!first_of_link(&d, i, module))
				continue;
			if (b.len > 0)
				put(&b, " ");
			if (values) {
				put(&b, d.lines[i].name);
				put(&b, sep);
				put_values(&b, &d, module, d.lines[i].instance, d.lines[i].name, sep);
				continue;
			}
			snprintf(num, sizeof(num), "%d", d.lines[i].instance);
			put(&b, module);
			put(&b, sep);
			put(&b, num);
			put(&b, sep);
			put(&b, d.lines[i].name);
		}
		unload(&d);
	}
	free(module);
	free(sep);
	return result(env, &b);
}

/* The callers pass a null instance and -1 for the statistic; both are ignored. */
JNIEXPORT jstring JNICALL
Java_com_sun_nhas_ma_util_KernelStat_statGetList(JNIEnv *env, jobject self,
	jstring jmodule, jstring jinstance, jint stat)
{
	return links(env, self, jmodule, 0);
}

JNIEXPORT jstring JNICALL
Java_com_sun_nhas_ma_util_KernelStat_statValuesList(JNIEnv *env, jobject self,
	jstring jmodule)
{
	return links(env, self, jmodule, 1);
}

/* The values of one statistic over all pairs of the module, space separated, or null. */
JNIEXPORT jstring JNICALL
Java_com_sun_nhas_ma_util_KernelStat_statValueList(JNIEnv *env, jobject self,
	jstring jmodule, jstring jstat)
{
	struct kstat_data d;
	struct buf b = { NULL, 0, 0 };
	char *module = cstring(env, jmodule), *stat = cstring(env, jstat);
	int i;

	if (module != NULL && stat != NULL && load(env, &d)) {
		for (i = 0; i < d.count; i++) {
			if (strcmp(d.lines[i].module, module) != 0
			    || strcmp(d.lines[i].stat, stat) != 0)
				continue;
			if (b.len > 0)
				put(&b, " ");
			put(&b, d.lines[i].value);
		}
		unload(&d);
	}
	free(module);
	free(stat);
	return result(env, &b);
}

/* "stat SEP value SEP ..." of the (instance, name) pair, or null when it has none. */
JNIEXPORT jstring JNICALL
Java_com_sun_nhas_ma_util_KernelStat_statValues(JNIEnv *env, jobject self,
	jstring jmodule, jint instance, jstring jname)
{
	struct kstat_data d;
	struct buf b = { NULL, 0, 0 };
	char *module = cstring(env, jmodule), *name = cstring(env, jname);
	char *sep = separator(env, self);

	if (module != NULL && name != NULL && load(env, &d)) {
		put_values(&b, &d, module, instance, name, sep);
		unload(&d);
	}
	free(module);
	free(name);
	free(sep);
	return result(env, &b);
}

/* The value of one statistic of the (instance, name) pair, or null. */
JNIEXPORT jstring JNICALL
Java_com_sun_nhas_ma_util_KernelStat_statGetValue(JNIEnv *env, jobject self,
	jstring jmodule, jint instance, jstring jname, jstring jstat)
{
	struct kstat_data d;
	struct buf b = { NULL, 0, 0 };
	char *module = cstring(env, jmodule), *name = cstring(env, jname);
	char *stat = cstring(env, jstat);
	int i;

	if (module != NULL && name != NULL && stat != NULL && load(env, &d)) {
		for (i = 0; i < d.count && b.len == 0; i++) {
			struct kstat_line *l = &d.lines[i];

			if (strcmp(l->module, module) == 0 && l->instance == instance
			    && strcmp(l->name, name) == 0 && strcmp(l->stat, stat) == 0)
				put(&b, l->value);
		}
		unload(&d);
	}
	free(module);
	free(name);
	free(stat);
	return result(env, &b);
}
