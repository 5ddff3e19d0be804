package com.ralrerix.ralrerix_base_provider.database;

import android.content.Context;

import com.wangjie.rapidorm.c.b.c;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A single process-wide database. Calling a(userName) rebinds the shared session to a file named
 * after that user.
 */
public class ProviderDatabase extends com.wangjie.rapidorm.c.b.b_2 {
    private Context appContext;
    private String userName;

    private static class SingletonHolder {
        private static ProviderDatabase instance;
    }

    @Override
    protected com.wangjie.rapidorm.c.d.b.a_2 c(String name) {
        return buildSession(name);
    }

    private ProviderDatabase(Context context, String name) {
        super(name);
        // Keeps the application context so the singleton does not hold an activity. It falls back
        // to the given context if that is null.
        this.appContext = context.getApplicationContext();
        if (this.appContext == null) {
            this.appContext = context;
        }
    }

    /**
     * The first caller's context fixes the instance. Contexts passed later are ignored.
     */
    public static synchronized ProviderDatabase getInstance(Context context) {
        if (SingletonHolder.instance == null) {
            SingletonHolder.instance = new ProviderDatabase(context, "com.ralrerix.ralrerix_base_provider");
        }
        return SingletonHolder.instance;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    protected void a(ConcurrentHashMap concurrentHashMap) {

    }

    @Override
    public synchronized boolean a(String userName) {
        // Stored before the rebuild so that a() can reopen the same user's file later.
        this.userName = userName;
        com.wangjie.rapidorm.c.b.a_2 session = c.a().a("com.ralrerix.ralrerix_base_provider");
        session.a(buildSession(userName));
        session.a();
        return true;
    }

    @Override
    public synchronized boolean a() {
        a(userName);
        return true;
    }

    protected com.wangjie.rapidorm.c.d.b.b_2 buildSession(String name) {
        com.wangjie.rapidorm.c.d.b.b_2 sessionBuilder = new com.wangjie.rapidorm.c.d.b.b_2(new DatabaseOpenHelper(appContext, name, this));
        return sessionBuilder;
    }

}
