package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the UMeng push SDK's PushAgent (com.umeng.message.PushAgent), written for this
 * project because no public registry serves that SDK. There is no push service behind it: aliases
 * are only kept in memory, per alias type, and every alias call answers its callback at once with
 * success.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Map<String, Set<String>> aliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Marks an app start for the push statistics. Does nothing here.
     */
    public void onAppStart() {
    }

    public synchronized void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        Set<String> set = aliases.get(aliasType);
        if (set == null) {
            set = new HashSet<>();
            aliases.put(aliasType, set);
        }
        set.add(alias);
        callback.onMessage(true, "success");
    }

    public synchronized void deleteAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        Set<String> set = aliases.get(aliasType);
        if (set != null) {
            set.remove(alias);
        }
        callback.onMessage(true, "success");
    }
}
