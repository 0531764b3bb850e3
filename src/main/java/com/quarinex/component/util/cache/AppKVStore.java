/*
 * Stores strings and JSON-serialised objects under a file name, a key and an account, and passes
 * every read and write on to AppKVDbWrapper.INSTANCE. The account is the current user's uid when
 * withAccount is true, and an empty string otherwise. Each plain method runs on the caller's
 * thread. Each Observable variant runs that method on the io scheduler and delivers its result on
 * the Android main thread. The Async variants subscribe and throw the result away. Objects are
 * written with fastjson toJSONString and read back with parseObject.
 */
package com.quarinex.component.util.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架数据本地存储，区分用户账号
 * 支持泛型存储模型
 */
public class AppKVStore {

    /**
     * 支持保存模型数据到本地
     *
     * @param fileName    文件名，String
     * @param key         键，String
     * @param model       具体对象，以JSON字符串保存
     * @param withAccount 与当前登录用户关联
     * @return 是否保存成功，Boolean
     */
    public static boolean saveObject(String fileName, String key, Object model, boolean withAccount) {
        // A null or empty key returns false before any serialisation, so nothing is written.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String value;
        try {
            // If serialisation throws, the stack trace is printed and false is returned without
            // touching storage.
            value = JSON.toJSONString(model);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // fileName is not checked here and is handed on as given, possibly null or empty.
        return saveString(fileName, key, value, withAccount);
    }

    /**
     * 支持保存模型数据到本地
     *
     * @param fileName    文件名，String
     * @param key         键，String
     * @param model       具体对象，以JSON字符串保存
     * @param withAccount 与当前登录用户关联
     * @return 是否保存成功，Boolean
     */
    public static Observable<Boolean> saveObjectObservable(final String fileName, final String key, final Object model, final boolean withAccount) {
        // Nothing runs until subscription; each subscriber triggers its own save.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(saveObject(fileName, key, model, withAccount));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveObjectAsync(String fileName, String key, Object value, boolean withAccount) {
        // Starts the save and ignores the Boolean result; no error consumer is passed to
        // subscribe.
        saveObjectObservable(fileName, key, value, withAccount).subscribe();
    }

    /**
     * 保存数据到本地
     *
     * @param fileName    文件名，String
     * @param key         键，String
     * @param value       具体值，要求都是String，复杂类型要走上面的saveObject
     * @param withAccount 与当前登录用户关联
     * @return 是否保存成功，Boolean
     */
    public static boolean saveString(String fileName, String key, String value, boolean withAccount) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // The account is read at call time: with withAccount true and no logged-in user it becomes
        // "", the same account used by withAccount false.
        String account = getCurrentUid(withAccount);
        return AppKVDbWrapper.INSTANCE.putString(fileName, key, value, account);
    }

    /**
     * 保存数据到本地
     *
     * @param fileName    文件名，String
     * @param key         键，String
     * @param value       具体值，要求都是String，复杂类型要走上面的saveObject
     * @param withAccount 与当前登录用户关联
     * @return 是否保存成功，Boolean
     */
    public static Observable<Boolean> saveStringObservable(final String fileName, final String key, final String value, final boolean withAccount) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(saveString(fileName, key, value, withAccount));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveStringAsync(String fileName, String key, String value, boolean withAccount) {
        saveStringObservable(fileName, key, value, withAccount).subscribe();
    }

    /**
     * 读取String数据类型
     *
     * @param fileName    本地文件名
     * @param key         具体值对于的键
     * @param withAccount 与当前登录用户关联
     * @return 具体查询的值，默认为null
     */
    public static String getString(String fileName, String key, boolean withAccount) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String account = getCurrentUid(withAccount);
        // null is passed as the fallback value, unlike getObject, which passes "".
        return AppKVDbWrapper.INSTANCE.getString(fileName, key, null, account);
    }

    /**
     * 读取String数据类型
     *
     * @param fileName    本地文件名
     * @param key         具体值对于的键
     * @param withAccount 与当前登录用户关联
     * @return 具体查询的值, 默认提供""的String空字符串
     */
    public static Observable<String> getStringObservable(final String fileName, final String key, final boolean withAccount) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String json = getString(fileName, key, withAccount);
                // A missing value is emitted as "" because RxJava 2 does not allow onNext(null).
                emitter.onNext(json == null ? "" : json);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 读取对象类型的数据
     *
     * @param fileName   本地文件名
     * @param key        具体值对于的键
     * @param modelClass 模型类对应的Class
     * @return 对应的泛型模型。如果解析失败会调用removeValueAsync，返回NULL
     */
    public static <T> T getObject(String fileName, String key, Class<T> modelClass, boolean withAccount) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String account = getCurrentUid(withAccount);
        // With "" as the fallback, one isEmpty check covers both a missing entry and an empty
        // stored string.
        String json = AppKVDbWrapper.INSTANCE.getString(fileName, key, "", account);
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSON.parseObject(json, modelClass);
            } catch (Exception e) {
                // A stored value that fails to parse is deleted, so later reads return null
                // straight away instead of failing again.
                removeValueAsync(fileName, key, withAccount);
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 读取对象类型的数据
     *
     * @param fileName   本地文件名
     * @param key        具体值对于的键
     * @param modelClass 模型类对应的Class
     * @return 对应的泛型模型。没有值时提供由"{}"解析出的空模型
     */
    public static <T> Observable<T> getObjectObservable(final String fileName, final String key, final Class<T> modelClass, final boolean withAccount) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                T obj = AppKVStore.getObject(fileName, key, modelClass, withAccount);
                // Parsing "{}" yields a model holding only its default field values, so
                // subscribers cannot tell a missing entry from one saved with defaults.
                emitter.onNext(obj == null ? JSON.parseObject("{}", modelClass) : obj);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static List<AppKVDbEntity> getEntries(String fileName, boolean withAccount) {
        // Unlike the save and read methods, this one rejects an empty fileName and returns null.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        String account = getCurrentUid(withAccount);
        return AppKVDbWrapper.INSTANCE.getAllByFileName(fileName, account);
    }

    /**
     * 查询当前文件所有的键值对数据
     *
     * @param fileName    本地文件名
     * @param withAccount 与当前登录用户关联
     * @return fileName指定文件下的所有键值对 [{key:value}，{}]
     */
    public static Observable<List<AppKVDbEntity>> getEntriesObservable(final String fileName, final boolean withAccount) {
        return Observable.create(new ObservableOnSubscribe<List<AppKVDbEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AppKVDbEntity>> emitter) throws Exception {
                List<AppKVDbEntity> result = getEntries(fileName, withAccount);
                // null becomes an empty list, because emitting null is not allowed.
                emitter.onNext(result == null ? new ArrayList<>(1) : result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static List<AppKVDbEntity> getAllEntries(boolean withAccount) {
        String account = getCurrentUid(withAccount);
        // No fileName filter is applied; only the account narrows the query.
        return AppKVDbWrapper.INSTANCE.getAll(account);
    }

    /**
     * 查询所有文件所有的键值对数据
     *
     * @param withAccount 与当前登录用户关联
     * @return 指定用户下的所有键值对
     */
    public static Observable<List<AppKVDbEntity>> getAllEntriesObservable(final boolean withAccount) {
        return Observable.create(new ObservableOnSubscribe<List<AppKVDbEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AppKVDbEntity>> emitter) throws Exception {
                List<AppKVDbEntity> result = getAllEntries(withAccount);
                // null becomes an empty list, as in getEntriesObservable.
                emitter.onNext(result == null ? new ArrayList<>(1) : result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 清除具体某个文件下的key指定的键
     *
     * @param fileName    本地文件夹
     * @param key         要清理的key
     * @param withAccount 与当前登录用户关联
     * @return 是否清除成功
     */
    public static boolean removeValue(String fileName, String key, boolean withAccount) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String account = getCurrentUid(withAccount);
        // Same key and account rules as saveString, so the removal must be given the same
        // withAccount as the write.
        return AppKVDbWrapper.INSTANCE.remove(fileName, key, account);
    }

    /**
     * 清除具体某个文件下的key指定的键
     *
     * @param fileName    本地文件夹
     * @param key         要清理的key
     * @param withAccount 与当前登录用户关联
     * @return 是否清除成功
     */
    public static Observable<Boolean> removeValueObservable(final String fileName, final String key, final boolean withAccount) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(removeValue(fileName, key, withAccount));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param fileName    本地文件夹
     * @param key         要清理的key
     * @param withAccount 与当前登录用户关联
     * @return 是否清除成功
     */
    public static boolean removeValueAsync(String fileName, String key, boolean withAccount) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Runs on the caller's thread exactly like removeValue; the background versions are
        // removeValueAsyncObservable and removeValueAsyncAsync.
        String account = getCurrentUid(withAccount);
        return AppKVDbWrapper.INSTANCE.remove(fileName, key, account);
    }

    public static Observable<Boolean> removeValueAsyncObservable(final String fileName, final String key, final boolean withAccount) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(removeValueAsync(fileName, key, withAccount));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void removeValueAsyncAsync(String fileName, String key, boolean withAccount) {
        // Removal runs on the io scheduler and its result is ignored.
        removeValueAsyncObservable(fileName, key, withAccount).subscribe();
    }

    /**
     * 清理指定文件下的键值
     *
     * @param fileName    本地文件夹
     * @param withAccount 与当前登录用户关联
     * @return 是否清理成功
     */
    public static boolean clearAccount(String fileName, boolean withAccount) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String account = getCurrentUid(withAccount);
        // Removes only the entries under this fileName for the resolved account; the account's
        // other files are kept.
        return AppKVDbWrapper.INSTANCE.removeByFileName(fileName, account);
    }

    /**
     * 清理指定文件下的键值
     *
     * @param fileName    本地文件夹
     * @param withAccount 与当前登录用户关联
     * @return 是否清理成功
     */
    public static Observable<Boolean> clearAccountObservable(final String fileName, final boolean withAccount) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(clearAccount(fileName, withAccount));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void clearAccountAsync(String fileName, boolean withAccount) {
        // Clearing runs in the background and its result is ignored.
        clearAccountObservable(fileName, withAccount).subscribe();
    }

    // 关联账号时返回当前登录用户的uid，否则为空字符串
    private static String getCurrentUid(boolean withAccount) {
        String account = "";
        if (withAccount) {
            AuthAccount authAccount = AppContainer.getInstance().getAuthAccount();
            // A null AuthAccount means no logged-in user, and its entries fall back to the ""
            // account.
            account = authAccount != null ? authAccount.getUid() : "";
        }
        return account;
    }

}
