package com.misaria.sdk.internal.localDbManager;

import unnamed.AudioDao;
import unnamed.ConfigDao;
import unnamed.InteractionDao;
import unnamed.InteractionData;
import unnamed.SessionDao;
import unnamed.oe;
import unnamed.of;
import unnamed.te;
import unnamed.we;

/**
 * Abstract; a concrete subclass supplies the five accessor methods, one for each data-access type.
 */
public abstract class LocalRoomDatabase extends we {
    public abstract ConfigDao configDao();
    public abstract AudioDao audioDao();
    public abstract InteractionDao interactionDao();
    public abstract SessionDao sessionDao();
    public abstract InteractionData cacheDao();

    @Override
    public of f(oe oe) {
        return null;
    }

    @Override
    public te e() {
        return null;
    }
}
