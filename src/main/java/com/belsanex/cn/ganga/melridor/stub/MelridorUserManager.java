/*
 * Starts login and account switching through CHDGameProxy. It holds the host's login listener in a
 * static field that MelridorLoginListener calls. Its own SFOnlineLoginListener methods forward to
 * that stored listener when one is set.
 */
package com.belsanex.cn.ganga.melridor.stub;

import android.app.Activity;

import com.melridor.sdk.a.CHDGameProxy;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class MelridorUserManager implements IUserManager, SFOnlineLoginListener {
    /**
     * Set by setUserListener; each later call replaces it.
     */
    public static SFOnlineLoginListener userListener;
    private Activity activity = null;

    @Override
    public final void login(final Activity context, final Object data) {
        activity = context;
        // Uses the shared listener from MelridorActivityStub, which stays null until onCreate has
        // run.
        CHDGameProxy.instance().login(activity, null, MelridorActivityStub.loginListener);
    }

    @Override
    public final void logout(final Activity context, final Object data) {
        // Logout is done by asking the SDK to switch account.
        CHDGameProxy.instance().cdSwichAccount(context);
    }

    @Override
    public final void setUserListener(final Activity context, final SFOnlineLoginListener userListener) {
        MelridorUserManager.userListener = userListener;
    }

    @Override
    public final void onLogout(final Object logoutInfo) {
        if (userListener != null) {
            userListener.onLogout(logoutInfo);
        }
    }

    @Override
    public final void onLoginSuccess(final SFOnlineUser user, final Object loginInfo) {
        if (userListener != null) {
            userListener.onLoginSuccess(user, loginInfo);
        }
    }

    @Override
    public final void onLoginFailed(final String reason, final Object loginInfo) {
        if (userListener != null) {
            userListener.onLoginFailed(reason, loginInfo);
        }
    }
}
