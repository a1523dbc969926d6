/*
 * Connects a game to the GP channel SDK (IGPApi) and to an HTTP backend reached through OkGo,
 * covering startup, login, account switching, payment, exit and a version check. init must run
 * first from the Application; melridorOnCreate then starts the version check and GP init, whose
 * observer sets mIsInitSuc and replays any login that arrived too early. A GP login is exchanged
 * with the backend for a server account and signkey, and the signkey, saved to a file, later
 * travels as a cookie when melridorPay creates an order. The order's serial number is passed to
 * mIGPApi.buy, and every outcome reaches the game through the static listeners held on
 * MelridorGameSdkBaseActivity.
 */
package com.melridor.sdk.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melridor.sdk.bean.MelriDorPayDetails;
import com.melridor.sdk.bean.MelridorLoginResponseMelridor;
import com.melridor.sdk.bean.MelridorLoginServerResponse;
import com.melridor.sdk.bean.MelridorPayServerResponse;
import com.melridor.sdk.bean.MelridorSdkGameUpdate;
import com.melridor.sdk.bean.MelridorUserInfo;
import com.melridor.sdk.callback.MelridorJsonCallback;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.model.CHDGameConfig;
import com.melridor.sdk.server.MelridorFloatViewService;
import com.melridor.sdk.ui.MelridorGameSdkBaseActivity;
import com.melridor.sdk.ui.MelridorLoginActivity;
import com.melridor.sdk.utils.ALog;
import com.melridor.sdk.utils.MelridorCacheActivity;
import com.melridor.sdk.utils.MelridorFileUtils;
import com.melridor.sdk.utils.MelridorMyToast;
import com.melridor.sdk.utils.MelridorParamsUtils;
import com.melridor.sdk.utils.MelridorResourceUtils;
import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUserObsv;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.request.PostRequest;

import java.util.Comparator;
import java.util.TreeMap;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class CHDGameProxy extends CHDGameProxyCommon implements CHDGameProxyBaseInf {
    /**
     * Set by init; every toast, initSdk call and package lookup in this class uses it, so init
     * must run before melridorOnCreate.
     */
    public static Application application;
    /**
     * Assigned in melridorOnCreate: directly when targetSdkVersion is below M, otherwise inside
     * the getGPApiForMarshmellow callback, so on newer targets it can still be null for a while
     * after melridorOnCreate returns.
     */
    public static IGPApi mIGPApi;
    public static boolean flag = false;
    /**
     * Created on first call to instance(); init and the init observer both reach the shared object
     * through it.
     */
    private static CHDGameProxy sInstance = null;
    /**
     * Written only by the init observer: true after result code 0, false after codes 1 to 3. login
     * reads it to choose between calling GP at once and deferring.
     */
    static boolean mIsInitSuc = false;
    /**
     * Deferred login state: while init has not succeeded, login stores the activity and bundle
     * here and sets loginFlag, and the init observer replays login with them on success.
     */
    static Activity loginActivity;
    static Bundle loginBundle;
    static boolean loginFlag = false;
    /**
     * Read by init from the "CD_GUOPAN_APPID" and "CD_GUOPAN_APPKEY" entries and passed to every
     * initSdk call, including the retry after a network error.
     */
    static String APP_ID;
    static String APP_KEY;
    /**
     * The device line number with "+86" removed, or null when none is reported; sent as "tel" by
     * the version check.
     */
    public static String tel;
    MelridorLoginActivity melridorLoginActivity;

    /**
     * Returns the one shared object, creating it on the first call.
     */
    public static CHDGameProxy instance() {
        if (sInstance == null) {
            sInstance = new CHDGameProxy();
        }
        return sInstance;
    }

    /**
     * Handles the GP init result. Code 1 toasts and calls initSdk again with this same observer,
     * so the retry repeats each time code 1 comes back; codes 2 and 3 only toast and leave init
     * failed; any other code changes nothing.
     */
    static IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {

        @Override
        public void onInitFinish(GPSDKInitResult result) {
            ALog.e("GPSDKInitResult mInitErrCode: " + result.mInitErrCode);
            switch (result.mInitErrCode) {
                case 0:
                    ALog.e("初始化回调:初始化成功");
                    mIsInitSuc = true;
                    // 初始化前请求过登录时补做登录
                    if (loginFlag) {
                        // Uses whichever listener is currently stored on
                        // MelridorGameSdkBaseActivity; login stored it before deferring, so it is
                        // the caller's listener unless a later call replaced it.
                        instance().login(loginActivity, loginBundle, MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener);
                    }
                    break;
                case 1:
                    ALog.e("初始化回调:初始化网络错误");
                    MelridorMyToast.show(application, "请检查您的网络连接状态!");
                    // Retries immediately with the same application, id, key and observer.
                    mIGPApi.initSdk(application, APP_ID, APP_KEY, mInitObsv);
                    mIsInitSuc = false;
                    break;
                case 2:
                    ALog.e("初始化回调:初始化配置错误");
                    MelridorMyToast.show(application, "初始化回调:初始化配置错误");
                    mIsInitSuc = false;
                    break;
                case 3:
                    ALog.e("初始化回调:游戏需要更新");
                    MelridorMyToast.show(application, "初始化回调:游戏需要更新");
                    mIsInitSuc = false;
                    break;
            }
        }
    };


    /**
     * The version check is asynchronous, so its dialog may appear before or after GP init
     * finishes. For targets below M the API object is fetched synchronously; otherwise the factory
     * hands it over in a callback, and only on that path is the inner event observer registered.
     */
    @Override
    public void melridorOnCreate(final Activity activity) {
        sdkGameUpdate(activity);
        super.melridorOnCreate(activity);
        if (application.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            mIGPApi = GPApiFactory.getGPApi();
            mIGPApi.initSdk(application, APP_ID, APP_KEY, mInitObsv);
        } else {
            GPApiFactory.getGPApiForMarshmellow(application, new Callback() {
                @Override
                public void onCallBack(IGPApi api) {
                    mIGPApi = api;
                    mIGPApi.initSdk(application, APP_ID, APP_KEY, mInitObsv);
                    // Both logout and account switch raised inside the GP SDK reach the game as
                    // loginCancel; the null checks cover the case where no login has stored a
                    // listener yet.
                    mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                        @Override
                        public void onSdkLogout() {
                            /** 游戏取消登录 **/
                            if (MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener != null) {
                                MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginCancel();
                            }
                        }

                        @Override
                        public void onSdkSwitchAccount() {
                            /** 游戏取消登录 **/
                            if (MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener != null) {
                                MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginCancel();
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * After the parent's handling, GP re-login reports to mUserObsv exactly like a normal login,
     * so a successful switch also ends in otherUserLogin and loginSucced. This call fetches the
     * API through GPApiFactory.getGPApi() instead of using mIGPApi.
     */
    @Override
    public void cdSwichAccount(Activity activity) {
        super.cdSwichAccount(activity);
        GPApiFactory.getGPApi().reLogin(application, mUserObsv);

    }

    /**
     * The listener is stored globally first so both the immediate path and the deferred replay
     * report to it. Before init succeeds the call is only recorded; the listener hears nothing
     * until the replay.
     */
    @Override
    public void login(Activity activity, Bundle savedInstanceState,
                      MelridorLoginCallBackListener mMelridorLoginCallBackListener) {
        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener = mMelridorLoginCallBackListener;
        if (mIsInitSuc) {
            loginFlag = false;
            // Clearing the flag keeps a later init success from replaying this login.
            mIGPApi.login(activity, mUserObsv);
        } else {
            ALog.e("请在初始化成功后再调用登录");
            loginFlag = true;
            loginActivity = activity;
            loginBundle = savedInstanceState;
       }
    }


    /**
     * 登录的监听
     */
    private IGPUserObsv mUserObsv = new IGPUserObsv() {

        // On code 0 the uid and account name are read back from mIGPApi; if getLoginUin returns
        // null the info stays empty and otherUserLogin sends an empty appuser. Any other code goes
        // to loginError with the code in the message.
        @Override
        public void onFinish(GPUserResult result) {
            switch (result.mErrCode) {
                case 0:
                    MelridorUserInfo info = new MelridorUserInfo();
                    if (mIGPApi.getLoginUin() != null) {
                        info.uid = mIGPApi.getLoginUin();
                        info.username = mIGPApi.getAccountName();
                    }
                   otherUserLogin(info);
                   break;
                default:
                    MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginError(new Exception("login error code " + result.mErrCode));
            }
        }
    };

    /**
     * Must be called from the Application before melridorOnCreate, since it fills the static
     * application, id, key and channel that the rest of the class reads.
     */
    public static void init(Application application, CHDGameConfig chdConfig) {
        CHDGameProxy.application = application;
        APP_ID = MelridorFileUtils.getMainChannel(CHDGameProxy.application, "CD_GUOPAN_APPID");
        APP_KEY = MelridorFileUtils.getMainChannel(CHDGameProxy.application, "CD_GUOPAN_APPKEY");

        // getLine1Number needs the phone-state permission on Android; init does not catch the
        // SecurityException thrown without it.
        TelephonyManager telephonyManager = (TelephonyManager) CHDGameProxy.application.getSystemService(Context.TELEPHONY_SERVICE);
        tel = telephonyManager.getLine1Number();
        MelridorApp.CHDCHANNEL = MelridorFileUtils.getMainChannel(application, "CD_CHANNEL");
        if (tel != null) {
            // Only a literal "+86" is removed: "+86123" becomes "123", while other formats pass
            // through unchanged.
            tel = tel.replace("+86", "");
            //手机号码（无区号）
        }
        // OkGo has to be configured here, before melridorOnCreate sends its first request.
        okgoInit();
        CHDGameProxy.instance().initCHDConfig(chdConfig);
    }

    /**
     * Exchanges the GP uid for the backend account. The TreeMap keeps parameters in key order, and
     * getSign runs before "sign" is added, so the signature never covers itself. A null uid is
     * sent as "".
     */
    final void   otherUserLogin(final MelridorUserInfo info) {
        Comparator<String> cdComparator = new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // Plain String order, the same order a TreeMap uses by default.
                return lhs.compareTo(rhs);
            }
        };
        TreeMap<String, String> cdMap = new TreeMap<String, String>(cdComparator);
        String uid;
        if (info.uid == null) {
            uid = "";
        } else {
            uid = info.uid;
        }
        ALog.e("appuser::::"+uid);
        cdMap.put("appuser", uid);
        String signkey = MelridorParamsUtils.getSign(cdMap);
        cdMap.put("sign", signkey);
        // The numeric tag lets OkGo cancel this request by tag.
        PostRequest postRequest = OkGo.post("http://sdk-server.example//OtherUser/GetLoginInfo").tag(401);
        postRequest.params(cdMap).execute(new MelridorJsonCallback<MelridorLoginResponseMelridor>() {

            @Override
            public void onSuccess(MelridorLoginResponseMelridor loginResponseMelridor, Call call, Response response) {
                // Any status other than "0" is reported with the server's message; only "0" goes
                // on to read data.
                if (!"0".equals(loginResponseMelridor.status)) {
                    MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginError(new Exception(loginResponseMelridor.msg));
                    return;
                }
                MelridorUserInfo info = new MelridorUserInfo();
                info.uid = loginResponseMelridor.data.uid;
                info.username = loginResponseMelridor.data.username;
                info.signkey = loginResponseMelridor.data.signkey;
                // commit writes the preference synchronously before the listener is called. The
                // "chudongkey" file is what melridorPay reads back as its cookie value; when the
                // server returns no signkey, the file is not written.
                MelriDorSDKApplication.cd_uid.edit().putString("userid", loginResponseMelridor.data.uid).commit();
                if (loginResponseMelridor.data.signkey != null) {
                    MelridorFileUtils.writeFile(application, "chudongkey", loginResponseMelridor.data.signkey);
                }
                ALog.e("登录完成了. 调用了登录成功的监听");
                // The reported info carries the server's uid, username and signkey, not the GP
                // values.
                MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginSucced(info);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALog.e(e.toString());
                // Network and parse failures reach the game as loginError with the exception.
                MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginError(e);
            }

        });
    }

    /**
     * 获取登录状态
     */
    private void gainLoggingStatus(String apptoken, final Activity activity, final MelridorLoginCallBackListener listener) {
        Comparator<String> cdComparator = new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        };
        // No parameters are ever put in the map, so the sign covers an empty set; the token
        // travels only as the "user" cookie.
        TreeMap<String, String> cdMap = new TreeMap<String, String>(cdComparator);
        // The cookie must be in the store before execute, or the request goes out without it.
        creatCookie(apptoken);

        String userSign = MelridorParamsUtils.getSign(cdMap);
        cdMap.put("sign", userSign);
        PostRequest postRequest = OkGo.post("http://sdk-server.example" + "/User/checkStatus").tag(202);
        postRequest.params(cdMap).execute(new MelridorJsonCallback<MelridorLoginServerResponse>() {

            @Override
            public void onSuccess(MelridorLoginServerResponse loginServerResponse,
                                  Call call, Response response) {
                String status = loginServerResponse.getStatus();
                String msg = loginServerResponse.getMsg();
               ALog.e("msg##:" + msg + "status##:" + status);
                // Status "0" reports uid and username; signkey is never set here, so the log line
                // prints null. "101" shows the prompt only when data is present. Other statuses
                // and network errors are only logged.
                if (status.equals("0")) {
                    // 成功
                    MelridorUserInfo info = new MelridorUserInfo();
                    info.uid = loginServerResponse.data.user.uid;
                    info.username = loginServerResponse.data.user.username;
                    ALog.e("登录完成了. 调用了登录成功的监听 ,, signkey::"+info.signkey);
                    listener.loginSucced(info);
                } else if (status.equals("101")) {
                    // 提醒玩家切换账号
                    MelridorUserInfo info = new MelridorUserInfo();
                    if (loginServerResponse.data != null) {
                        info.username = loginServerResponse.data.user.username;
                        showAlertDialog(info, activity, listener);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALog.e("e::$$$$" + e.getMessage());
            }
        });
    }

    /**
     * The custom layout is set on the window after show(), replacing the dialog's default content.
     * OK only closes the dialog; cancel reports loginSucced with a copy of the given uid and
     * username.
     */
    final void showAlertDialog(final MelridorUserInfo info, final Activity activity, final MelridorLoginCallBackListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        int loginLayoutId = MelridorResourceUtils.getLayoutId(activity, "melridor_alert_remind_user_upgrade");
        View view = inflater.inflate(loginLayoutId, null);
        RelativeLayout dialogLayout = (RelativeLayout) view;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        final AlertDialog dialog = alertDialog.create();
        // Back key and outside touches cannot close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(dialogLayout);
        TextView remindView = dialogLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_tv_remind"));
        remindView.setText(MelridorResourceUtils.getStringId(activity, "melridor_remind_upgrade"));
        Button okBt = dialogLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_bt_user_upgrade"));
        okBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        Button cancelBt = dialogLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_bt_cancel"));
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MelridorUserInfo userInfo = new MelridorUserInfo();
                userInfo.uid = info.uid;
                userInfo.username = info.username;
                ALog.e("登录完成了. 调用了登录成功的监听 ,, signkey::"+userInfo.signkey);
                listener.loginSucced(userInfo);
                dialog.cancel();
            }
        });
    }

    /**
     * 手动创建Cookies
     */
    private void creatCookie(String apptoken) {
        // With no path or expiry set, the cookie applies to every path on that host and lasts for
        // the session; domain() also lets it match subdomains of that host.
        HttpUrl httpUrl = HttpUrl.parse("http://sdk-server.example/User/checkStatus");
        Cookie cookie = new Cookie.Builder()
                .name("user")
                .value(apptoken)
                .domain(httpUrl.host())
                .build();

        // Goes into the cookie store chosen in okgoInit, so OkGo attaches it to later requests to
        // that host.
        OkGo.getInstance().getCookieJar().getCookieStore().saveCookie(httpUrl, cookie);

    }

    /**
     * Both listeners are stored globally because the HTTP callback, GuoPanPay and mPayObsv all
     * report through them. Payment takes two steps: the backend creates an order, then GP runs the
     * purchase with the order's serial number.
     */
    @Override
    public void melridorPay(final MelriDorPayDetails melriDorPayDetails) {
        MelridorGameSdkBaseActivity.mMelridorPayCallbackListener = melriDorPayDetails.getMelridorPayCallbackListener();
        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener = melriDorPayDetails.getCallBackListener();

        Comparator<String> cdComparator = new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        };
        TreeMap<String, String> cdMap = new TreeMap<String, String>(cdComparator);
        String productName;
        // A null product name or goods id is sent as ""; a null or empty roleId becomes "" as
        // well, while zone and callBackInfo are put exactly as given.
        if (melriDorPayDetails.getProductName() == null) {
            productName = "";
        } else {
            productName = melriDorPayDetails.getProductName();
        }
        String productId;
        if (melriDorPayDetails.getGoodsId() == null) {
            productId = "";
        } else {
            productId = melriDorPayDetails.getGoodsId();
        }
        cdMap.put("productName", productName);
        // Numeric fields are turned into strings by concatenation, so 3 is sent as "3".
        cdMap.put("num", melriDorPayDetails.getNum() + "");
        cdMap.put("amount", melriDorPayDetails.getAmount() + "");
        cdMap.put("productId", productId);
        cdMap.put("zone", melriDorPayDetails.getZone());
        String roleId;
        if (TextUtils.isEmpty(melriDorPayDetails.getRoleId())) {
            roleId = "";
        } else {
            roleId = melriDorPayDetails.getRoleId();
        }
        cdMap.put("roleId", roleId);
        cdMap.put("callBackInfo", melriDorPayDetails.getCallBackInfo());
        // Every order carries the fixed paytype "10".
        cdMap.put("paytype", "10");
        // Signed over every parameter above, before "sign" itself is added.
        String userSign = MelridorParamsUtils.getSign(cdMap);
        cdMap.put("sign", userSign);

        // Reads the signkey that otherUserLogin saved; when the read yields null, the cookie is
        // sent with an empty value.
        String saveKey = MelridorFileUtils.readFile(melriDorPayDetails.getActivity(), "chudongkey");
        String signKey;
        if (saveKey == null) {
            signKey = "";
        } else {
            signKey = saveKey;
        }
        // The cookie URL and the request URL are the same string, so the cookie's host matches the
        // request.
        creatCookie("user", signKey, "http://sdk-server.example" + "//Order/Create");
        PostRequest postRequest = OkGo.post("http://sdk-server.example" + "//Order/Create").tag(303);
        postRequest.params(cdMap).execute(new MelridorJsonCallback<MelridorPayServerResponse>() {

            @Override
            public void onSuccess(MelridorPayServerResponse melridorPayServerResponse,
                                  Call call, Response response) {
                ALog.e("status:&&&&&::" + melridorPayServerResponse.getStatus());
                String status = melridorPayServerResponse.getStatus();
                String msg = melridorPayServerResponse.getMsg();
                // Only "0" continues to GuoPanPay. Each code listed below is reported through
                // payError with the server message; a status not listed triggers no callback at
                // all.
                if (status.equals("0")) {
                    GuoPanPay(melriDorPayDetails, melridorPayServerResponse.getData().getSerialNumber());
                } else if (status.equals("3")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("5")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("6")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("101")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("102")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("103")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("104")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("105")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("9")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("10")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("11")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("12")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4003")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);

                } else if (status.equals("4004")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4005")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4006")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4007")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4008")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4009")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4010")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("40011")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4012")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("1001")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4501")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                } else if (status.equals("4502")) {
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(msg);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network and parse failures are reported as the exception's text.
                MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError(e.toString());
            }
        });

    }

    /**
     * 国盘-发起支付
     */
    final void GuoPanPay(final MelriDorPayDetails melriDorPayDetails,
                         String mSerialNumber) {
        // Filled from the caller's details plus the backend serial number, which ties the GP
        // purchase to the server order.
        GPSDKGamePayment payReq = new GPSDKGamePayment();
        payReq.mItemName = melriDorPayDetails.getProductName();

        ALog.e("amout::" + melriDorPayDetails.getAmount()
                + "itemPrice::" + melriDorPayDetails.getAmount() / 100f);
        // The amount is divided by 100 as a float: 650 becomes 6.5. Price and original price are
        // set to the same value.
        payReq.mItemPrice = (float) melriDorPayDetails.getAmount() / 100;

        payReq.mPaymentDes = melriDorPayDetails.getProductName();
        payReq.mItemOrigPrice = (float) melriDorPayDetails.getAmount() / 100;
        payReq.mItemId = melriDorPayDetails.getGoodsId();
        payReq.mSerialNumber = mSerialNumber;
        payReq.mCurrentActivity = melriDorPayDetails.getActivity();
        /**
         * 自定义游戏传入信息
         */
        payReq.mReserved = "";
        // The outcome arrives asynchronously in mPayObsv.
        mIGPApi.buy(payReq, mPayObsv);
    }

    IGPPayObsv mPayObsv = new IGPPayObsv() {

        @Override
        public void onPayFinish(GPPayResult result) {
            ALog.e("支付返回状态: " + result.toString());
            // Codes 0, 1, 2 and 5 map to success or fixed error messages; every other code is
            // treated as a cancel, and only that branch checks the listener for null.
            if (result.mErrCode == 0) {
                ALog.e("支付返回状态:  " + "支付成功");
                MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.paySucced();
            } else if (1 == result.mErrCode) {
                ALog.e("支付返回状态:  " + "支付失败");
                MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError("购买被拒绝，账号问题");
            } else if (2 == result.mErrCode) {
                ALog.e("支付返回状态:  " + "支付失败");
                MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError("余额不足");
            } else if (5 == result.mErrCode) {
                ALog.e("支付返回状态:  " + "支付失败");
                MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payError("服务器处理失败或网络问题");
            } else {
                if (MelridorGameSdkBaseActivity.mMelridorPayCallbackListener != null) {
                    ALog.e("支付返回状态:  " + "支付取消");
                    MelridorGameSdkBaseActivity.mMelridorPayCallbackListener.payCancel();
                }
            }
        }
    };


    /**
     * Sets INFO-level debug logging, no caching, three retries and a persistent cookie store. Any
     * exception during setup is printed and swallowed, so init carries on regardless.
     */
    private static void okgoInit() {
        OkGo.init(application);
        try {
            OkGo.getInstance().debug("OkGo", Level.INFO, true)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setRetryCount(3)
                    .setCookieStore(new PersistentCookieStore());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void melridorExitGame(final Activity activity, final MelridorLoginCallBackListener listener) {
        // The game's exitGame is called whatever the exit result holds, once GP reports that its
        // exit flow has finished.
        mIGPApi.exit(new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult exitResult) {
                listener.exitGame();
            }
        });
    }

    /**
     * Same as the single-argument creatCookie but with the cookie name, value and URL given;
     * callers pass a full http URL so host() has a value to bind the cookie to.
     */
    private void creatCookie(String name, String value, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);

        Cookie cookie = new Cookie.Builder()
                .name(name)
                .value(value)
                .domain(httpUrl.host())
                .build();

        OkGo.getInstance().getCookieJar().getCookieStore().saveCookie(httpUrl, cookie);

    }

    /**
     * 游戏更新: 检测游戏当前的版本
     */
    private void sdkGameUpdate(final Activity activity) {
        // Reports the app's versionName and line number to the backend. A missing versionName is
        // sent as "1.0.1" and a missing number as "". Status "1" shows the update dialog without
        // the download button, status "2" shows it with the button, and anything else, like a
        // network error, shows nothing.
        String versionName = "";
        PackageManager manager = application.getPackageManager();

        try {
            // Flag 0 asks only for basic package info, which is enough for versionName.
            PackageInfo packageInfo = manager.getPackageInfo(application.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Comparator<String> cdComparator = new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        };
        TreeMap<String, String> cdMap = new TreeMap<String, String>(cdComparator);

        String appVersion;
        if (TextUtils.isEmpty(versionName)) {
            appVersion = "1.0.1";
        } else {
            appVersion = versionName;
        }
        String telNumber;
        if (TextUtils.isEmpty(tel)) {
            telNumber = "";
        } else {
            telNumber = tel;
        }
        cdMap.put("versionname", appVersion);
        cdMap.put("tel", telNumber);
        String userSign = MelridorParamsUtils.getSign(cdMap);
        cdMap.put("sign", userSign);

       PostRequest postRequest = OkGo.post("http://sdk-server.example" + "//config/check/").tag(304);
        postRequest.params(cdMap).execute(new MelridorJsonCallback<MelridorSdkGameUpdate>() {

            @Override
            public void onSuccess(MelridorSdkGameUpdate gameUpdate, Call call, Response response) {
                ALog.e(gameUpdate.msg + "msg:::" + gameUpdate.status + "status");

                // The second argument hides the download button, leaving cancel, and so exit, as
                // the only choice.
                if ("1".equals(gameUpdate.status)) {
                    showGameUpdate(activity, true, gameUpdate.msg, gameUpdate.data);

                } else if ("2".equals(gameUpdate.status)) {
                    showGameUpdate(activity, false, gameUpdate.msg, gameUpdate.data);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
               ALog.e(e.toString());

            }
        });

    }


    /**
     * 显示游戏更新框
     */
    final void showGameUpdate(final Activity activity,
                                       final boolean isComOrf, String msg,
                                       final String uri) {
        // Hides the floating view, then shows a non-cancelable dialog whose two buttons both end
        // the process with System.exit(0). With a null activity nothing is shown and the game
        // keeps running.
        if (activity != null) {
            if (MelridorFloatViewService.mFloatLayout != null) {
                MelridorFloatViewService.mFloatLayout.setVisibility(View.GONE);
            }

            LayoutInflater inflater = LayoutInflater.from(activity);
            int loginLayoutId = MelridorResourceUtils.getLayoutId(activity, "melridor_alert_exit_game");

            View view = inflater.inflate(loginLayoutId, null);
            RelativeLayout dialogLayout = (RelativeLayout) view;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            final AlertDialog dialog = alertDialog.create();
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(dialogLayout);
            TextView gameTitle = dialogLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_tv_exit_title"));
            TextView gameDetail = dialogLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_tv_remind"));
            gameTitle.setText(MelridorResourceUtils.getStringId(activity, "app_name"));
            gameDetail.setText(msg);

            final Button ok = dialogLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_bt_user_upgrade"));
            ok.setText(MelridorResourceUtils.getStringId(activity, "melridor_go_download"));
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the link first, then cancels requests tagged with this activity and
                    // finishes the cached activities before exiting, so the browser is launched
                    // before the process ends.
                    downloadGame(activity, uri);
                    OkGo.getInstance().cancelTag(activity);
                    MelridorCacheActivity.finishActivity();
                    System.exit(0);
                }
            });

            Button cancel = dialogLayout.findViewById(MelridorResourceUtils.getId(activity, "melridor_bt_cancel"));
            cancel.setText(MelridorResourceUtils.getStringId(activity, "melriDor_cancel"));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The game hears exitGame before the process exits; the null check covers the
                    // case where no login has stored a listener.
                    if (MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener != null) {
                        MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.exitGame();
                    }
                    MelridorCacheActivity.finishActivity();
                    System.exit(0);
                }
            });

            // true leaves only the cancel button visible.
            if (isComOrf) {
                ok.setVisibility(View.GONE);
            } else {
                ok.setVisibility(View.VISIBLE);
            }
        } else {
            ALog.e("Activity 为null 了");
        }
    }

    /**
     * 跳转下载
     */
    final void downloadGame(Activity activity, String downloadUrl) {
        // Targets the stock browser component explicitly first; when that activity is missing,
        // startActivity throws ActivityNotFoundException and the catch retries with an implicit
        // view intent.
        Uri uri = Uri.parse(downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        String strPackageName = "com.android.browser";
        String strActivityName = "com.android.browser.BrowserActivity";
        intent.setClassName(strPackageName, strActivityName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No stock browser: any app that views the link opens it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

}
