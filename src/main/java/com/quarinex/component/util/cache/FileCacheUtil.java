/*
 * Caches strings, and objects first turned into JSON with fastjson, as files in the app's private
 * storage, each file holding one Java-serialized String. saveObject feeds saveString, and
 * getObject reads that string back and parses it into the requested class. Every public call
 * passes its name through buildFileName, which appends the signed-in user's uid when hasUserDiff
 * is set, so reads and writes must use the same flag to reach the same file. The Rx variants run
 * the blocking call on the io scheduler and deliver the result on the main thread; the Async
 * variants subscribe and discard the result.
 */
package com.quarinex.component.util.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.component.core.AuthAccount;
import app.component.core.AppContainer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileCacheUtil {

    /**
     * 写入rx方法，可用于链式调用写入，回调返回写入成功与否结果
     *
     * @param context
     * @param fileName
     * @param obj
     * @return 是否写入成功
     */
    public static Observable<Boolean> saveObjectRx(final Context context, final String fileName, final Object obj, final boolean hasUserDiff) {
        // Nothing runs until subscription; the boolean comes from saveObject on an io thread and
        // reaches observers on the main thread.
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        emitter.onNext(saveObject(context, fileName, obj, hasUserDiff));
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveObjectAsync(final Context context, final String fileName, final Object obj, final boolean hasUserDiff) {
        // Subscribing with no observer starts the write, and its true or false result is dropped.
        saveObjectRx(context, fileName, obj, hasUserDiff).subscribe();
    }

    public static boolean saveObject(Context context, String fileName, Object obj, boolean hasUserDiff) {
        // A null or empty name is rejected before any serialization, so no file named only by a
        // uid suffix is written.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String data;
        try {
            // If fastjson cannot serialize obj, the save returns false and no existing file is
            // touched.
            data = JSON.toJSONString(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return saveString(context, fileName, data, hasUserDiff);
    }

    /**
     * 写入rx方法，可用于链式调用写入，回调返回写入成功与否结果
     *
     * @param context
     * @param fileName
     * @param data
     * @return 是否写入成功
     */
    public static Observable<Boolean> saveStringRx(final Context context, final String fileName, final String data, final boolean hasUserDiff) {
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        emitter.onNext(saveString(context, fileName, data, hasUserDiff));
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveStringAsync(final Context context, final String fileName, final String data, final boolean hasUserDiff) {
        saveStringRx(context, fileName, data, hasUserDiff).subscribe();
    }

    public static boolean saveString(Context context, String fileName, String data, boolean hasUserDiff) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // From here on fileName is the physical name; for example, "settings" with hasUserDiff and
        // uid 42 becomes "settings_42".
        fileName = buildFileName(fileName, hasUserDiff);
        ObjectOutputStream objectOut = null;
        FileOutputStream fileOut = null;
        // A null payload is stored as an empty string, which getObject later treats as no data and
        // answers with null.
        if (data == null) {
            data = "";
        }
        try {
            // MODE_PRIVATE truncates any existing file of that name, so each save replaces the
            // previous content entirely.
            fileOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            objectOut = new ObjectOutputStream(fileOut);
            // The string is written as a serialized object, not as plain text, so only readers
            // that use ObjectInputStream, such as getString and getObject here, can read it back.
            objectOut.writeObject(data);
            objectOut.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        } finally {

            // Errors on close are swallowed so they cannot turn an already decided true or false
            // into an exception; the object stream is closed before the file stream it wraps.
            if (objectOut != null) {
                try {
                    objectOut.close();
                } catch (Exception e) {
                }
            }
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * 读取rx方法，可用于链式调用读取
     *
     * @param context
     * @param fileName
     * @param defaultValue 当无缓存时，默认返回的默认值
     * @return 缓存文件内容
     */
    public static Observable<String> getStringRx(final Context context, final String fileName, final String defaultValue, final boolean hasUserDiff) {
        return Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // A null result is replaced by an empty string because RxJava 2 does not
                        // allow null items in onNext; a null defaultValue therefore arrives as an
                        // empty string.
                        String data = getString(context, fileName, defaultValue, hasUserDiff);
                        emitter.onNext(data == null ? "" : data);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static String getString(Context context, String fileName, String defaultValue, boolean hasUserDiff) {
        if (TextUtils.isEmpty(fileName)) {
            return defaultValue;
        }
        fileName = buildFileName(fileName, hasUserDiff);
        // The name is already built, so false is passed to avoid appending the uid a second time.
        if (!fileExists(context, fileName, false)) {
            return defaultValue;
        }
        ObjectInputStream objectIn = null;
        FileInputStream fileIn = null;
        try {
            fileIn = context.openFileInput(fileName);
            objectIn = new ObjectInputStream(fileIn);
            // A stored value that is not a String fails this cast and is caught below; the call
            // then yields defaultValue and the file stays.
            return (String) objectIn.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            // A file removed between the existence check and the open lands in the empty
            // FileNotFoundException branch and silently yields the default; any other failure is
            // logged.
            e.printStackTrace();
            // InvalidClassException means the stored bytes cannot be deserialized into a
            // compatible class, so the file is deleted to stop every later read from failing the
            // same way.
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(fileName);
                if (data != null) {
                    data.delete();
                }
            }
        } finally {

            if (objectIn != null) {
                try {
                    objectIn.close();
                } catch (Exception e) {
                }
            }
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (Exception e) {
                }
            }
        }
        return defaultValue;
    }

    /**
     * 读取rx方法，可用于链式调用读取
     *
     * @param context
     * @param fileName
     * @param clazz
     * @param <T>
     * @return 缓存文件内容，无法解析对应数据或是无缓存数据，返回Clazz对象的默认构造实例
     */
    public static <T> Observable<T> getObjectRx(final Context context, final String fileName, final Class<T> clazz, final boolean hasUserDiff) {
        return Observable
                .create(new ObservableOnSubscribe<T>() {
                    @Override
                    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                        T cacheModel = getObject(context, fileName, clazz, hasUserDiff);
                        if (cacheModel == null) {
                            // A missing or unparsable cache is replaced by an instance parsed from
                            // an empty JSON object, since RxJava 2 rejects a null item; its fields
                            // keep whatever defaults clazz gives them.
                            cacheModel = JSON.parseObject("{}", clazz);
                        }
                        emitter.onNext(cacheModel);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> T getObject(Context context, String fileName, Class<T> clazz, boolean hasUserDiff) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        String name = buildFileName(fileName, hasUserDiff);
        if (!fileExists(context, name, false)) {
            return null;
        }
        FileInputStream fileIn = null;
        ObjectInputStream objectIn = null;
        try {
            fileIn = context.openFileInput(name);
            objectIn = new ObjectInputStream(fileIn);
            String data = (String) objectIn.readObject();
            // An empty stored string, such as one saved from null data, skips parsing and returns
            // null.
            if (!TextUtils.isEmpty(data)) {
                try {
                    return JSON.parseObject(data, clazz);
                } catch (Exception e) {
                    // JSON that no longer fits clazz causes the cache file to be deleted; the
                    // unbuilt fileName is passed because removeFile applies buildFileName itself.
                    removeFile(context, fileName, hasUserDiff);
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(name);
                if (data != null) {
                    data.delete();
                }
            }
        } finally {
            if (objectIn != null) {
                try {
                    objectIn.close();
                } catch (Exception e) {
                }
            }
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (Exception e) {
                }
            }
        }
        // Every failure, empty string or missing file ends here with null.
        return null;
    }

    /**
     * 是否存在缓存文件
     *
     * @param context
     * @param fileName
     * @return true表示存在文件缓存
     */
    private static boolean fileExists(Context context, String fileName, boolean hasUserDiff) {
        // getString, getObject and removeFile already hold the built name and pass false, so the
        // name is built again only when hasUserDiff is true, as with fileExistsRx.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        if (context == null) {
            return false;
        }
        fileName = buildFileName(fileName, hasUserDiff);
        File file = context.getFileStreamPath(fileName);
        return file != null && file.exists();
    }

    /**
     * 是否存在缓存文件 rx方法
     *
     * @param context
     * @param fileName
     * @return true表示存在文件缓存
     */
    public static Observable<Boolean> fileExistsRx(final Context context, final String fileName, final boolean hasUserDiff) {
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Here the raw name and the caller's flag go straight to fileExists, which
                        // builds the name itself.
                        emitter.onNext(fileExists(context, fileName, hasUserDiff));
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static boolean removeFile(final Context context, final String fileName, final boolean hasUserDiff) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String name = buildFileName(fileName, hasUserDiff);
        // When the file does not exist, the method returns false without calling deleteFile.
        if (!fileExists(context, name, false)) {
            return false;
        }
        return context.deleteFile(name);
    }

    public static Observable<Boolean> removeFileRx(final Context context, final String fileName, final boolean hasUserDiff) {
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        emitter.onNext(removeFile(context, fileName, hasUserDiff));
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void removeFileAsync(final Context context, final String fileName, final boolean hasUserDiff) {
        // Starts the delete and discards the result.
        removeFileRx(context, fileName, hasUserDiff).subscribe();
    }


    /**
     * 给文件名后面加上uid用来区分用户
     *
     * @param fileName file name.
     * @param hasUserDiff if has user diff.
     * @return file name.
     */
    private static String buildFileName(String fileName, boolean hasUserDiff) {
        // With hasUserDiff but no signed-in account the suffix is empty, so "settings" becomes
        // "settings_", the same file for every call made with no account.
        if (hasUserDiff) {
            AuthAccount account = AppContainer.getInstance().getAuthAccount();
            return fileName + "_" + (account != null ? account.getUid() : "");
        }
        return fileName;
    }

}
