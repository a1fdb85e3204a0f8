// Stand-in for the Umeng push SDK's stored state: the number of registrations, kept in memory.
package com.umeng.message;

import android.content.Context;

public class MessageSharedPrefs {
    private static final MessageSharedPrefs INSTANCE = new MessageSharedPrefs();

    /**
     * Starts at 0 in every process, while the SDK's count survives restarts.
     */
    private int registerTimes;

    public static MessageSharedPrefs getInstance(Context context) {
        return INSTANCE;
    }

    public int getRegisterTimes() {
        return registerTimes;
    }

    void addRegisterTime() {
        registerTimes++;
    }
}
