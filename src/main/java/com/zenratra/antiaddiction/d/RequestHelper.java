/*
 * Runs the client side of a game anti-addiction service: it checks a server switch, registers or
 * logs a player in, then keeps a session alive and reports play time and payments. Every call is a
 * protobuf message POSTed through HttpUtils, and replies are handled asynchronously in XCallback
 * objects. All state lives in one shared instance: the login results, the pending report totals,
 * two Timers and a cache. The cache is only created by init, so init must run before reg, login,
 * getAge, heart or loginOut do useful work. A fresh player flows through showPrivacy, then
 * showRealNameDialog, an optional getAge, and reg. Both reg and login end in
 * loginResolutionResults, which starts the heartbeat and calls checkAbled; checkAbled arms the
 * exit timer, while onPause, loginOut and exit report or reset the session.
 */
package com.zenratra.antiaddiction.d;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenratra.antiaddiction.Listener;
import com.zenratra.antiaddiction.R;
import com.zenratra.antiaddiction.p.AntiAddiction;
import com.zenratra.auth.callback.AgeCallback;
import com.zenratra.auth.core.ContextHolder;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.NetworkUtils;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;
import com.google.protobuf.InvalidProtocolBufferException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 定时上报，支付上报，心跳包，走http
 */
public class RequestHelper {
    /**
     * Null until init runs, and most public methods treat null as "init not called". It persists
     * the keys zenratra_user_id, user_type, user_di, login_si and isDisplayedPrivacyDialog across
     * launches.
     */
    public CacheUtils cacheUtils = null;//缓存工具
    private Context mContext;
    /**
     * Set by showRealNameDialog and cancelled by loginResolutionResults on a successful login, so
     * the registration dialog closes by itself once the server accepts the player.
     */
    private Dialog mDialog = null;
    /**
     * Sent in every request. reg and login refuse to run while it is empty, reporting error code
     * 6.
     */
    private String bizId = "";
    /**
     * Replaced on each successful login and cancelled by exit. The old timer is cancelled first,
     * so a second login does not leave two heartbeat timers running.
     */
    private Timer heartTimer;
    private TimerTask heartTimerTask;
    private Listener listener = null;
    /**
     * Read when the privacy dialog's agree button is clicked, to decide whether showRealNameDialog
     * follows straight away.
     */
    private boolean isShowRealNameDialog = true;
    /**
     * When true, createRequestHeader adds the x-test-mode header to every request built
     * afterwards.
     */
    private boolean isTestMode = false;
    /**
     * Holds the server switch result. It starts true and exit sets it back to true; a non-zero
     * switch response code sets it false. While it is false the limit getters return
     * Integer.MAX_VALUE, canPay allows everything, and time and pay reports are skipped.
     */
    boolean isAble = true;
    /**
     * Filled lazily by getInstane and then shared by all callers.
     */
    private static RequestHelper mRequestHelper;
    /**
     * One-shot timer that calls listener.exit when the remaining play seconds run out. startTimer
     * cancels and replaces it, and exit cancels it.
     */
    private Timer mExitTimer;
    private TimerTask mExitTimerTask;
    /**
     * getAge itself refuses only negative values, so a zero is still sent to the server when
     * getAge is called directly.
     */
    private int is_play_age = 0;//适龄玩家年龄,<=0时不校验年龄直接注册
    /**
     * Both 0 and -1 make checkAbled send a new switch request. exit resets it to 0, so the next
     * check queries the server again.
     */
    int checkState = 0;//0未发起,1完成,2执行中,-1失败

    /**
     * Computes whole years of age from the birth date digits inside an ID number. Any length other
     * than 15 or 18 returns 0, and non-digit characters in the date positions make
     * Integer.parseInt throw NumberFormatException. Example: birth month 5, day 20, today month 5,
     * day 19, and a year difference of 16: the months match and 20 > 19, so the result is 16 - 1 =
     * 15.
     */
    public static int countAge(String numCount) {
        if (numCount.length() != 18 && numCount.length() != 15) {
            LogUtils.d("身份证号长度错误");
            return 0;
        }
        String year = null;
        String month = null;
        String day = null;
        if (numCount.length() == 18) {
            // In the 18-character form, characters 6-9 are the year, 10-11 the month and 12-13 the
            // day; each double substring equals a single substring(start, start + length).
            year = numCount.substring(6).substring(0, 4);
            month = numCount.substring(10).substring(0, 2);
            day = numCount.substring(12).substring(0, 2);
        } else if (numCount.length() == 15) {
            // The 15-character form has only a two-digit year at positions 6-7, so it is read as
            // 19xx, followed by month 8-9 and day 10-11.
            year = "19" + numCount.substring(6, 8);
            month = numCount.substring(8, 10);
            day = numCount.substring(10, 12);
        }
        int age = 0;
        Date date = new Date();
        // Formats today with the default time zone and then slices the fixed positions 0-4, 5-7
        // and 8-10 to get the year, month and day as strings.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String tempDate = df.format(date);//当前日期
        String nowYear = tempDate.substring(0, 4);
        String nowMonth = tempDate.substring(5, 7);
        String nowDay = tempDate.substring(8, 10);
        // The birthday counts as reached when the birth month is earlier than this month, or is
        // the same month with a day not after today. Otherwise one year is subtracted from the
        // plain year difference.
        if (Integer.parseInt(month) == Integer.parseInt(nowMonth)) {
            //月份相同
            if (Integer.parseInt(day) <= Integer.parseInt(nowDay)) {
                //生日已过
                age = Integer.parseInt(nowYear) - Integer.parseInt(year);
            } else {
                //生日未到
                age = Integer.parseInt(nowYear) - Integer.parseInt(year) - 1;
            }
        } else if (Integer.parseInt(month) < Integer.parseInt(nowMonth)) {
            //生日已过
            age = Integer.parseInt(nowYear) - Integer.parseInt(year);
        } else {
            //生日未到
            age = Integer.parseInt(nowYear) - Integer.parseInt(year) - 1;
        }
        LogUtils.d("age = " + age);
        return age;
    }

    /**
     * Outside test mode this returns null, so HttpUtils.post gets no extra headers. In test mode
     * it returns a one-entry map that marks the request for the server's test handling.
     */
    private static Map<String, String> createRequestHeader(boolean isTestMode) {
        if (!isTestMode) {
            LogUtils.d(" => createRequestHeader 非测试模式");
            return null;
        }
        Map<String, String> header = new HashMap<>();
        header.put("x-test-mode", "1");
        return header;
    }

    /**
     * Builds the heartbeat message. Status 0 identifies the player by the platform pi with id type
     * "0". Any other status uses a device id with id type "2": it is read from the cache, or else
     * generated as a 32-character lowercase UUID with the dashes removed. The generated id is
     * stored under user_di, so later heartbeats and active reports reuse the same value.
     */
    private AntiAddiction.UserHeartRequest getUserHeartRequest(String login_si) {
        if (status == 0) {
            return AntiAddiction.UserHeartRequest.newBuilder().setBizId(bizId).setIdType("0").setPi(mPi).setSi(login_si).build();
        } else {
            String user_di = cacheUtils.getString("user_di");
            if (user_di != null) {
                return AntiAddiction.UserHeartRequest.newBuilder().setBizId(bizId).setIdType("2").setDi(user_di).setSi(login_si).build();
            } else {
                String di = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                cacheUtils.putString("user_di", di);
                return AntiAddiction.UserHeartRequest.newBuilder().setBizId(bizId).setIdType("2").setDi(di).setSi(login_si).build();
            }
        }
    }

    /**
     * Returns null for a null or empty id. login treats that as a parameter error and reports code
     * 7 without sending anything.
     */
    private AntiAddiction.UserLoginRequest getUserLoginRequest(String user_id) {
        AntiAddiction.UserLoginRequest mUserLoginRequest = null;
        if (!TextUtils.isEmpty(user_id)) {
            mUserLoginRequest = AntiAddiction.UserLoginRequest.newBuilder().setBizId(bizId).setIdType("0").setAi(user_id).build();
        } else {
            LogUtils.d(" user_id(ai) is null,此处不能登录!");
        }
        return mUserLoginRequest;
    }

    /**
     * Same id choice as getUserHeartRequest, except that status 0 sends the cached ai. The
     * duration is the whole accumulated timeReport total, not only the latest slice, so seconds
     * from a failed earlier report are sent again.
     */
    private AntiAddiction.UserActiveRequest getUserActiveRequest() {
        if (status == 0) {
            String user_id = cacheUtils.getString("zenratra_user_id");
            return AntiAddiction.UserActiveRequest.newBuilder().setBizId(bizId).setIdType("0").setAi(user_id).setDuration(timeReport).build();
        } else {
            String user_di = cacheUtils.getString("user_di");
            if (user_di != null) {
                return AntiAddiction.UserActiveRequest.newBuilder().setBizId(bizId).setIdType("2").setDi(user_di).setDuration(timeReport).build();
            } else {
                String di = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                cacheUtils.putString("user_di", di);
                return AntiAddiction.UserActiveRequest.newBuilder().setBizId(bizId).setIdType("2").setDi(di).setDuration(timeReport).build();
            }
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RequestHelper getInstane() {
        if (mRequestHelper == null) {
            mRequestHelper = new RequestHelper();
        }
        return mRequestHelper;
    }

    /**
     * Masks the size bits of screenLayout and treats LARGE and XLARGE as tablets. Those sizes
     * choose the larger dialog dimensions in showPrivacy and showRealNameDialog.
     */
    public static boolean isPad(Context context) {
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * -1 before login and again after exit. Other methods compare it with
     * URLConfigs.getAdultCode() to lift every limit for adults.
     */
    private int userType = -1;//登录接口返回用户类型0成人；1未成年
    /**
     * -1 until a register or login reply arrives. A value of 0 makes the heartbeat and active
     * reports use pi or ai, and any other value makes them use the device id.
     */
    private int status = -1;// 认证状态, 2表示身份信息有误需要重新注册
    private String mAi = "";//游戏服玩家ai
    private String mPi = "";//平台玩家pi
    private int maxTime = -1;//最大游戏时长
    /**
     * Measured in seconds: startTimer multiplies it by 1000 for the Timer delay. It is forced to 0
     * if the server sends a negative value.
     */
    private int leftTime = -1;//剩余游戏时长
    /**
     * Reset to 0 on each successful login and increased by every timeReport call. leftTime()
     * subtracts it from the server's remaining time.
     */
    private int currentUsedTime = -1;//当前使用的游戏时长
    private int maxAmount = -1;//最大支付金额
    private int signleAmount = -1;//单笔支付金额
    private int leftAmount = -1;//剩余支付金额
    /**
     * pay adds to this, and leftAmount() and canPay subtract it from the server's leftAmount. It
     * is zeroed on login and on exit.
     */
    private int amount = 0;//每次调用pay累加本次充值
    /**
     * Set only by a successful register or login reply. Until then onResume leaves resumeTime
     * alone.
     */
    private boolean isFirstTime = false;//登录成功后，游戏第一次调用onResume
    /**
     * Epoch seconds when the current foreground slice began. onPause, loginOut and leftTime()
     * measure elapsed play from it.
     */
    private long resumeTime = 0;

    /**
     * 判断当前用户是否已经注册过
     *
     * @return
     */
    public boolean isReg() {
        // getUserId returns an empty string before init, so this also answers false when init has
        // not run.
        String user_id = getUserId();
        //本地保存着user_id,用户已经注册过,登录游戏不需要弹出注册弹窗,直接调用登录登接口.
        if (user_id != null && !TextUtils.isEmpty(user_id)) {
            return true;
        } else {
            //本地没有user_id,用户没有注册过或者本地缓存删除,需要先调用reg注册.
            return false;
        }
    }

    /**
     * 获取缓存中的user_id
     *
     * @return user_id, TextUtils.isEmpty(user_id) ? 用户没登录过
     */
    public String getUserId() {
        // Reads the ai saved by the last successful login. loginOut removes it, which ends the
        // auto-login that init performs.
        if (cacheUtils != null) {
            return cacheUtils.getString("zenratra_user_id");
        } else {
            LogUtils.d(" 获取用户AiId失败! cacheUtils对象为null,请先调用init初始化接口再调用getAiId!");
            return "";
        }
    }

    /**
     * 初始化防沉迷各个服务
     *
     * @param iBizId 游戏备案码
     */
    public void init(Context context, String iBizId, Listener iListener) {
        LogUtils.d(" => init初始化, bizId: " + iBizId);
        // The context and cache must be set before login below, because login checks cacheUtils
        // and the network through mContext.
        this.mContext = context;
        ContextHolder.app = (Application) context.getApplicationContext();
        cacheUtils = CacheUtils.get(mContext);
        bizId = iBizId;
        listener = iListener;
        // Starts the switch request asynchronously. The login below may therefore finish before or
        // after the switch result arrives; whichever finishes second arms the exit timer through
        // checkAbled.
        checkAbled();
        if (isReg()) {
            LogUtils.d(" 初始化检测到之前用户有登录过直接调用登录!");
            // A cached ai logs the player in without any dialog; reg and showRealNameDialog are
            // only needed when nothing is cached.
            login(getUserId());//初始化启动后交由登录接口
        }
    }

    /**
     * 是否已经显示过隐私弹窗
     *
     * @return true:显示过 false:未显示过
     */
    public boolean isDisplayedPrivacyDialog() {
        // showPrivacy writes true here as soon as the locale qualifies. It overwrites the value
        // with false when the locale does not qualify or no policy URL is configured.
        if (cacheUtils != null) {
            return cacheUtils.getBoolean("isDisplayedPrivacyDialog");
        } else {
            return false;
        }
    }


    /**
     * @param name  玩家姓名
     * @param idNum 玩家身份证号
     */
    public void reg(String name, String idNum) {
        // Checks run in a fixed order, and each failure reports loginError with its own code
        // before any network use: 3 for an empty name or id, 4 before init, 5 with no network, 6
        // with an empty bizId.
        LogUtils.d(" => reg, 用户名:" + name + " idCard: " + idNum);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNum)) {
            LogUtils.d("登录失败！输入的用户名或身份证id为空.");
            if (listener != null) {
                listener.loginError("登录失败！输入的用户名或身份证id为空.", 3);
            }
            return;
        }
        if (cacheUtils == null) {
            LogUtils.d("登录失败! 接口调用错误,请先调用SDK初始化接口再调用登录.");
            if (listener != null) {
                listener.loginError("登录失败! 接口调用错误,请先调用SDK初始化接口再调用登录.", 4);
            }
            return;
        }
        if (!NetworkUtils.isConnected(mContext)) {
            LogUtils.d("登录失败! 当前网络无连接,请尝试连接网络.");
            if (listener != null) {
                listener.loginError("登录失败! 当前网络无连接,请尝试连接网络.", 5);
            }
            return;
        }
        if (TextUtils.isEmpty(bizId)) {
            LogUtils.d("登录失败！错误信息:游戏备案识别码为空.");
            if (listener != null) {
                listener.loginError("登录失败！错误信息:游戏备案识别码为空.", 6);
            }
            return;
        }
        // Carries the name and ID number to the register endpoint. Its reply is parsed by the same
        // loginResolutionResults that login uses.
        AntiAddiction.UserRegisterRequest mUserRegisterRequest = AntiAddiction.UserRegisterRequest.newBuilder()
                .setBizId(bizId)
                .setName(name)
                .setIdCard(idNum)
                .build();
        HttpUtils.post(
                URLConfigs.getUrlAction(URLConfigs.Action.REGISTER),
                URLConfigs.getSignVersion(),
                null,
                true,
                createRequestHeader(isTestMode), mUserRegisterRequest.toByteArray(), new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        // The transport error code from HttpUtils is passed straight through to
                        // loginError, unlike the fixed codes used for local checks.
                        String mErrorMsg = "登录失败！错误码: " + errorCode + ",错误详情: " + errorMsg;
                        LogUtils.d(mErrorMsg);
                        if (listener != null) {
                            listener.loginError(mErrorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        loginResolutionResults(response);
                    }
                });
    }

    /**
     * 登录成功回调结果解析
     *
     * @param mResponse 响应结果内容
     */
    private void loginResolutionResults(Response mResponse) {
        // Shared by reg and login; both replies are parsed as UserRegisterResponse. A parse
        // failure is only logged, so the listener then gets neither loginSuccess nor loginError.
        try {
            AntiAddiction.UserRegisterResponse mUserRegisterResponse = AntiAddiction.UserRegisterResponse.parseFrom(mResponse.responseContent);
            if (mUserRegisterResponse.getCode() == 0) {
                // Set for every code 0 reply, including status 2. Play time is then measured from
                // this moment until onPause or the next onResume.
                isFirstTime = true;
                resumeTime = System.currentTimeMillis() / 1000;
                LogUtils.d(" 获得登录响应！");
                status = mUserRegisterResponse.getStatus();
                // loginStatus fires before the status 2 check, so the listener learns the status
                // even when the reply is then treated as an error.
                if (listener != null) listener.loginStatus(status);
                // Status 2 reports error 8. No limits or ai are stored and no heartbeat starts, so
                // the player must register again.
                if (status == 2) {
                    String errorMsg = "登录认证失败！认证状态为: " + status + ", 身份信息有误请重新注册!";
                    LogUtils.d(errorMsg);
                    if (listener != null) {
                        listener.loginError(errorMsg, 8);
                    }
                } else {
                    //获得ai成功
                    userType = mUserRegisterResponse.getUserType();
                    maxAmount = mUserRegisterResponse.getMaxAmount();
                    signleAmount = mUserRegisterResponse.getSignleAmount();
                    leftAmount = mUserRegisterResponse.getLeftAmount();
                    maxTime = mUserRegisterResponse.getMaxTime();
                    leftTime = mUserRegisterResponse.getLeftTime();
                    mAi = mUserRegisterResponse.getAi();
                    mPi = mUserRegisterResponse.getPi();
                    // Caching the ai lets the next init log in automatically. Caching the type
                    // lets getLastTimeUserType answer before any login.
                    cacheUtils.putString("zenratra_user_id", mAi);
                    cacheUtils.putInt("user_type", userType);
                    amount = 0;
                    currentUsedTime = 0;
                    if (leftTime < 0) leftTime = 0;//防水,以防服务器给的时间是负值
                    if (mDialog != null) mDialog.cancel();//有注册弹窗时取消
                    if (listener != null) listener.loginSuccess(mAi);//返回ai给客户
                    LogUtils.d("登录成功,开始发送心跳包");
                    //登录成功则开始心跳包
                    if (heartTimer != null) {
                        heartTimer.cancel();
                    }
                    if (heartTimerTask != null) {
                        heartTimerTask.cancel();
                    }
                    heartTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            heart();
                        }
                    };
                    heartTimer = new Timer();
                    // The first heartbeat runs at once, and then every 90000 ms on the Timer's own
                    // thread.
                    heartTimer.schedule(heartTimerTask, 0, 90000);//1分30秒定时心跳包
                    LogUtils.d("登录获得的数据: 用户类型: " + userType + " ai: " + mAi + " pi: " + mPi + "  认证状态: " + status
                            + " 最大支付金额: " + maxAmount + " 单笔支付金额: " + signleAmount + " 剩余支付金额: " + leftAmount
                            + " 最大游戏时长: " + maxTime + " 剩余游戏时长: " + leftTime);

                    //非成人且没有剩余时间时直接退出,否则检测开关后启动剩余时间退出定时器.
                    if (userType != 0 && leftTime <= 0) {
                        // This exit callback fires even when the switch later turns out to be off.
                        // checkAbled still runs afterwards.
                        if (listener != null) listener.exit();
                    }
                    // If the switch check has already finished, this replays checkSuccess and
                    // calls startTimer with the freshly stored leftTime. If it has not run or has
                    // failed, a new switch request is sent.
                    checkAbled();

                }
            } else {
                // A non-zero server code reports error 9 with the server's message.
                String errorMsg = "登录失败！错误信息: errorCode=" + mUserRegisterResponse.getCode() + ",errorMsg=" + mUserRegisterResponse.getMessage();
                LogUtils.d(errorMsg);
                if (listener != null) {
                    listener.loginError(errorMsg, 9);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * exit also zeroes both totals, so any seconds or amounts still pending at logout are
     * discarded.
     */
    private int timeReport = 0;//总共需要定时上报时长,每次上报完成之后清零,上报失败了累积
    private int payReport = 0;//总共需要支付上报的金额,每次上报完成之后清零,上报失败了累积

    /**
     * 用户登录
     */
    public void login(String user_id) {
        // Same order of checks as reg, minus the name and ID check, with codes 4, 5 and 6, plus
        // code 7 when no login message can be built.
        LogUtils.d(" => login ");
        if (cacheUtils == null) {
            LogUtils.d("登录失败! 接口调用错误,请先调用SDK初始化接口再调用登录.");
            if (listener != null) {
                listener.loginError("登录失败! 接口调用错误,请先调用SDK初始化接口再调用登录.", 4);
            }
            return;
        }
        if (!NetworkUtils.isConnected(mContext)) {
            LogUtils.d("登录失败! 当前网络无连接,请尝试连接网络.");
            if (listener != null) {
                listener.loginError("登录失败! 当前网络无连接,请尝试连接网络.", 5);
            }
            return;
        }
        if (TextUtils.isEmpty(bizId)) {
            LogUtils.d("登录失败！错误信息:游戏备案识别码为空.");
            if (listener != null) {
                listener.loginError("登录失败！错误信息:游戏备案识别码为空.", 6);
            }
            return;
        }
        // user_id comes from the caller or from the cache in init; an empty value yields null
        // here.
        final AntiAddiction.UserLoginRequest mRequest = getUserLoginRequest(user_id);
        if (mRequest == null) {
            LogUtils.d("登录失败！错误信息: 请求参数有误,请联系技术员.");
            if (listener != null) {
                listener.loginError("登录失败！错误信息: 请求参数有误,请联系技术员.", 7);
            }
            return;
        }
        HttpUtils.post(
                URLConfigs.getUrlAction(URLConfigs.Action.LOGIN),
                URLConfigs.getSignVersion(),
                null,
                true,
                createRequestHeader(isTestMode), mRequest.toByteArray(), new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        String mErrorMsg = "登录失败！错误码: " + errorCode + ",错误详情: " + errorMsg;
                        LogUtils.d(mErrorMsg);
                        if (listener != null) {
                            listener.loginError(mErrorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        loginResolutionResults(response);
                    }
                });
    }

    /**
     * 获取注册账号年龄
     *
     * @param idNumber  身份证号
     * @param callback  获取年龄回调监听
     */
    public void getAge(String idNumber, AgeCallback callback) {
        // A null callback throws RuntimeException before anything else. Every later failure goes
        // through callback.onError, never the listener.
        LogUtils.d(" => getAge idCard: " + idNumber);
        if (callback == null)
            throw new RuntimeException("getAgeCallback is null");

        if (TextUtils.isEmpty(idNumber)) {
            LogUtils.d("获取年龄失败！输入的身份证id为空.");
            callback.onError("获取年龄失败！输入的身份证id为空.");
            return;
        }
        if (cacheUtils == null) {
            LogUtils.d("获取年龄失败！ 接口调用错误,请先调用SDK初始化接口再调用登录.");
            callback.onError("获取年龄失败！ 接口调用错误,请先调用SDK初始化接口再调用登录.");
            return;
        }
        if (!NetworkUtils.isConnected(mContext)) {
            LogUtils.d("获取年龄失败！ 当前网络无连接,请尝试连接网络.");
            callback.onError("获取年龄失败！ 当前网络无连接,请尝试连接网络.");
            return;
        }
        // Only negative ages are refused here; showRealNameDialog calls getAge only when the age
        // is above zero.
        if (is_play_age < 0) {
            LogUtils.d("获取年龄失败！请输入适龄玩家年龄");
            callback.onError("获取年龄失败！请输入适龄玩家年龄");
            return;
        }

        // The server judges suitability against is_play_age; the client computes no age itself.
        AntiAddiction.AgeRequest mAgeRequest = AntiAddiction.AgeRequest.newBuilder().setPlayAge(is_play_age).setIdCard(idNumber).build();

        HttpUtils.post(URLConfigs.getUrlAction(URLConfigs.Action.GETAGE),
                URLConfigs.getSignVersion(),
                null,
                true,
                createRequestHeader(isTestMode),
                mAgeRequest.toByteArray(), new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        String mErrorMsg = "获取年龄失败！错误码: " + errorCode + ",错误详情: " + errorMsg;
                        LogUtils.d(mErrorMsg);
                        callback.onError(mErrorMsg);
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            // Code 1 means suitable age and 0 means unsuitable. 103 means the id
                            // failed validation. Any other code, or a parse failure, is reported
                            // through onError.
                            AntiAddiction.AgeResponse mUserRegisterResponse = AntiAddiction.AgeResponse.parseFrom(response.responseContent);
                            LogUtils.d(" 获得年龄响应！");
                            // 0 不适龄 1 适龄
                            if (mUserRegisterResponse.getCode() == 1) {
                                LogUtils.d(" 当前玩家适龄");
                                if (callback != null)
                                    callback.onSuccess(mUserRegisterResponse.getCode(), mUserRegisterResponse.getMessage());
                            } else if (mUserRegisterResponse.getCode() == 0) {
                                LogUtils.d(" 当前玩家不适龄");
                                if (callback != null)
                                    callback.onError("当前玩家不适龄");
                            } else if (mUserRegisterResponse.getCode() == 103) {
                                LogUtils.d(" 身份证校验错误");
                                if (callback != null)
                                    callback.onError("身份证校验错误");
                            } else {
                                String mErrorMsg = "获取年龄失败！错误码: " + mUserRegisterResponse.getCode() + ",错误详情: " + mUserRegisterResponse.getMessage();
                                LogUtils.d(mErrorMsg);
                                callback.onError(mErrorMsg);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                            LogUtils.e(e.getMessage());
                            // Unlike the login parser, a parse failure here still reaches the
                            // caller through onError.
                            callback.onError("获取年龄失败！错误详情: " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * 用户支付累计提交
     *
     * @param money 支付金额
     */
    public void pay(int money) {
        // The total grows for every caller, adults included, so leftAmount() and canPay always see
        // the spending of this session.
        amount += money;
        // Any type other than the adult code, including -1 before login, goes on to payReport.
        // That method then stops when the switch is off or no ai is set.
        if (userType != URLConfigs.getAdultCode()) {
            payReport(money);
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Adults and a disabled switch get no forced exit. userType -1 passes this test, but
        // leftTime is then -1 and the next check returns.
        if (userType == URLConfigs.getAdultCode() || !isAble()) {
            return;//成人或者玩家强制下线不记录剩余时间
        }
        // With no remaining time there is nothing to schedule. loginResolutionResults has already
        // called exit for non-adults in that case.
        if (leftTime <= 0) return;//剩余时间没有,不需要记录离线退出时间.
        if (mExitTimer != null) {
            mExitTimer.cancel();//关闭上次的强制剩余时间下线定时器
        }
        if (mExitTimerTask != null) {
            mExitTimerTask.cancel();//关闭上次的强制剩余时间下线定时器
        }
        LogUtils.d("开启定时器,当剩余时间: " + leftTime + " 为0时触发退出exit回调！");
        mExitTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (listener != null) {
                    // Checked again when the timer fires, because the switch may have been turned
                    // off after the timer was armed.
                    if (!isAble()) return;
                    LogUtils.d("剩余时间已到启动强制下线！！ ");
                    // The full remaining seconds are reported before listener.exit, on the Timer
                    // thread rather than the UI thread.
                    timeReport(leftTime);
                    listener.exit();
                }
            }
        };
        mExitTimer = new Timer();
        // Converts seconds to milliseconds. For example, a leftTime of 1800 schedules the exit
        // 1800000 ms later, measured from the moment this timer is armed.
        mExitTimer.schedule(mExitTimerTask, leftTime * 1000);//定时剩余时间触发下线退出
    }

    /**
     * 用户支付订单请求
     *
     * @param money 支付金额
     */
    private void payReport(int money) {
        // Skipped with the switch off or without an ai; in those cases the money is not added to
        // the pending total either.
        LogUtils.d("payReport");
        if (!isAble()) {
            LogUtils.d("is unable...payReport return");
            return;
        }

        if (TextUtils.isEmpty(mAi)) {
            LogUtils.d("ai is null...payReport return");
            return;
        }
        // The pending total grows before sending, and the request carries the whole total.
        // Example: a report of 30 fails, then pay(20) sends 50. A success resets the total to 0.
        payReport += money;
        LogUtils.d("支付上报payReport！！ payReport=" + payReport + "，money=" + money);
        AntiAddiction.UserPayRequest mUserPayRequest = AntiAddiction.UserPayRequest.newBuilder()
                .setBizId(bizId) //游戏备案识别码(string)
                .setAi(mAi)//平台玩家ai(string)
                .setAmount(payReport) //累加支付金额(int)
                .build();
        HttpUtils.post(
                URLConfigs.getUrlAction(URLConfigs.Action.PAY),
                URLConfigs.getSignVersion(),
                null,
                true,
                createRequestHeader(isTestMode), mUserPayRequest.toByteArray(), new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        String mErrorMsg = "支付上报失败！错误信息: errorCode=" + errorCode + ",errorMsg=" + errorMsg;
                        LogUtils.d(mErrorMsg);
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            AntiAddiction.UserPayResponse mUserPayResponse = AntiAddiction.UserPayResponse.parseFrom(response.responseContent);
                            if (mUserPayResponse.getCode() == 0) {
                                payReport = 0;//上报成功后,则支付上报请求清零.
                                LogUtils.d("支付上报成功！");
                            } else {
                                String mErrorMsg = "支付上报失败！错误信息: errorCode=" + mUserPayResponse.getCode() + ",errorMsg=" + mUserPayResponse.getMessage();
                                LogUtils.d(mErrorMsg);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 上报玩家游戏时长
     */
    private void timeReport(int numTime) {
        // Reports play seconds. Before login, or after exit, userType is -1 and it returns before
        // adding anything, so those seconds are not kept.
        LogUtils.d("timeReport");
        if (!isAble()) {
            LogUtils.d("is unable...timeReport return");
            return;
        }
        if (userType == -1 || status == -1) {
            LogUtils.d("用户类型或认证状态为空,暂时不定时上报！");
            return;
        }
        // Adds to the pending total sent to the server and to the local used time. Example: 60
        // seconds pending from a failed report plus an onPause after 120 seconds sends 180.
        timeReport += numTime;
        currentUsedTime += numTime;
        // Must come after the increment, because the builder reads timeReport for the duration.
        AntiAddiction.UserActiveRequest mUserActiveRequest = getUserActiveRequest();
        LogUtils.d("使用时长上报timeReport！！ timeReport=" + timeReport + "，numTime=" + numTime);
        HttpUtils.post(
                URLConfigs.getUrlAction(URLConfigs.Action.ACTIVE),
                URLConfigs.getSignVersion(),
                null,
                true,
                createRequestHeader(isTestMode), mUserActiveRequest.toByteArray(), new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        String mErrorMsg = "定时上报失败！错误信息: errorCode=" + errorCode + ",errorMsg=" + errorMsg;
                        LogUtils.d(mErrorMsg);
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            AntiAddiction.UserActiveResponse mUserActiveResponse = AntiAddiction.UserActiveResponse.parseFrom(response.responseContent);
                            if (mUserActiveResponse.getCode() == 0) {
                                timeReport = 0;//上报成功后,则定时使用时长请求清零.
                                LogUtils.d("定时上报成功！");
                            } else {
                                String mErrorMsg = "定时上报失败！错误信息: errorCode=" + mUserActiveResponse.getCode() + ",errorMsg=" + mUserActiveResponse.getMessage();
                                LogUtils.d(mErrorMsg);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Session id for heartbeats. It is persisted in the cache so it survives restarts, and exit
     * clears it so the next login session gets a new one.
     */
    private String login_si = null;//会话id,随机生成值

    /**
     * 心跳包,每1分30秒提交心跳包
     */
    private void heart() {
        LogUtils.d("发送心跳包中...");
        // The same guard as timeReport, so timer ticks before login or after exit send nothing.
        if (userType == -1 || status == -1) {
            LogUtils.d("用户类型或认证状态为空,暂时不发送心跳包！");
            return;
        }
        if (cacheUtils == null) {
            LogUtils.d("cacheUtils is null,初始化成功后再发送心跳包！");
            return;
        }
        login_si = cacheUtils.getString("login_si");
        // An empty cached value, which exit writes, triggers a new 32-character id that is stored
        // for later heartbeats.
        if (login_si == null || TextUtils.isEmpty(login_si)) {
            login_si = UUID.randomUUID().toString().replace("-", "").toLowerCase();
            cacheUtils.putString("login_si", login_si);
            LogUtils.d("新生成绘画id: " + login_si);
        }
        LogUtils.d("绘画id: " + login_si);
        // Status 0 sends pi, and other statuses send the cached or newly generated device id.
        AntiAddiction.UserHeartRequest mUserHeartRequest = getUserHeartRequest(login_si);
        HttpUtils.post(
                URLConfigs.getUrlAction(URLConfigs.Action.HEART),
                URLConfigs.getSignVersion(),
                null,
                true,
                createRequestHeader(isTestMode), mUserHeartRequest.toByteArray(), new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        String mErrorMsg = "发送心跳包失败！错误信息: errorCode=" + errorCode + ",errorMsg=" + errorMsg;
                        LogUtils.d(mErrorMsg);
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            AntiAddiction.UserHeartResponse mUserHeartResponse = AntiAddiction.UserHeartResponse.parseFrom(response.responseContent);
                            if (mUserHeartResponse.getCode() == 0) {
                                LogUtils.d("发送心跳包成功！");
                            } else {
                                String mErrorMsg = "发送心跳包失败！错误信息: errorCode=" + mUserHeartResponse.getCode() + ",errorMsg=" + mUserHeartResponse.getMessage();
                                LogUtils.d(mErrorMsg);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 用户登出
     */
    public void loginOut() {
        LogUtils.d("loginOut");
        // The report must come before exit, because exit sets userType to -1 and timeReport would
        // then return without sending.
        if (userType != URLConfigs.getAdultCode() && isAble()) {
            timeReport((int) (System.currentTimeMillis() / 1000 - resumeTime));
        }
        // cacheUtils is used here without a null check, so init must have run. Removing the ai
        // stops the next init from logging in automatically.
        cacheUtils.remove("zenratra_user_id");
        exit();
        if (listener != null) listener.loginOut();
    }

    /**
     * Resets the session fields to their pre-login values, clears the session id and cancels both
     * timers. It also sets checkState to 0 and isAble to true, so the next checkAbled queries the
     * server again. status, maxTime, mPi, currentUsedTime and the cached ai are left as they are.
     */
    public void exit() {
        LogUtils.d("exit");
        userType = -1;//登录接口返回用户类型0成人；1未成年
        leftTime = -1;//剩余游戏时长
        maxAmount = -1;//最大支付金额
        leftAmount = -1;//剩余支付金额
        signleAmount = -1;//单笔支付金额
        amount = 0;
        isFirstTime = false;
        resumeTime = 0;
        mAi = null;
        timeReport = 0;
        payReport = 0;
        // An empty string, not a removal, makes heart treat the id as missing and generate a new
        // one.
        cacheUtils.putString("login_si", "");
        checkState = 0;
        isAble = true;
        if (mExitTimer != null) {
            mExitTimer.cancel();
        }
        if (mExitTimerTask != null) {
            mExitTimerTask.cancel();
        }
        if (heartTimer != null) {
            heartTimer.cancel();
        }
        if (heartTimerTask != null) {
            heartTimerTask.cancel();
        }
    }

    public void onPause() {
        LogUtils.d("onPause");
        // Reports the seconds since resumeTime. Example: resumed at 1000 and paused at 1300 gives
        // 300. Before login userType is -1, so timeReport discards the value.
        if (userType != URLConfigs.getAdultCode() && isAble()) {
            timeReport((int) (System.currentTimeMillis() / 1000 - resumeTime));
        }
    }

    public void onResume() {
        LogUtils.d("onResume");
        // Only after a successful login does resuming restart the slice, so the next onPause
        // covers just this foreground period.
        if (isFirstTime) {
            resumeTime = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * 获取用户类型
     *
     * @return 0平台成人；1平台未成年,-1表示未获取到
     */
    public int userType() {
        return userType;
    }

    public int maxTime() {
        // Adults and a disabled switch get Integer.MAX_VALUE, meaning no limit. Otherwise this is
        // the server value, or -1 before login.
        if (userType == URLConfigs.getAdultCode() || !isAble()) {
            return Integer.MAX_VALUE;
        } else {
            return maxTime;
        }
    }

    public int leftTime() {
        if (userType == URLConfigs.getAdultCode() || !isAble()) {
            return Integer.MAX_VALUE;
        }
        LogUtils.d("leftTime: " + leftTime + ", currentUsedTime: " + currentUsedTime + ", resumeTime: " + resumeTime);
        // Remaining seconds = the server's leftTime minus the seconds already reported minus the
        // seconds since resume. Example: 3600 - 600 - 300 = 2700. The result is not clamped and
        // can go below zero.
        return leftTime - currentUsedTime - (int) (System.currentTimeMillis() / 1000 - resumeTime);
    }

    public int maxAmount() {
        if (userType == URLConfigs.getAdultCode() || !isAble()) {
            return Integer.MAX_VALUE;
        } else {
            return maxAmount;
        }
    }

    public int signleAmount() {
        if (userType == URLConfigs.getAdultCode() || !isAble()) {
            return Integer.MAX_VALUE;
        } else {
            return signleAmount;
        }
    }

    public int leftAmount() {
        if (userType == URLConfigs.getAdultCode() || !isAble()) {
            return Integer.MAX_VALUE;
        }
        LogUtils.d("leftAmount leftAmount:" + leftAmount + " amount: " + amount);
        // Returns what is left after this session's spending, for example 500 - 120 = 380. A
        // server value of 0 or below returns 0; amounts larger than leftAmount give a negative
        // result.
        if (leftAmount > 0) {
            return leftAmount - amount;
        } else {
            return 0;
        }
    }

    public boolean canPay(int money) {
        if (userType == URLConfigs.getAdultCode() || !isAble()) {//成人或者玩家强制下线时允许支付
            LogUtils.d("支付通过!");
            return true;
        } else {
            // For limited players the amount must be at least 1 and no more than the
            // single-payment limit. Before login signleAmount is -1, so every amount fails this
            // check.
            if (money <= 0 || money > signleAmount) {//防作弊防水
                LogUtils.d("支付不通过!");
                return false;
            }
            LogUtils.d("canPay leftAmount:" + leftAmount + " amount: " + amount + " money: " + money);
            // Example: leftAmount 400, amount 350, money 60 gives 50 >= 60, which is false, so the
            // payment is refused.
            return (leftAmount - amount >= money);
        }
    }

    public int getLastTimeUserType() {
        LogUtils.d("getLastTimeUserType");
        if (cacheUtils != null) {
            // Returns the type saved by the last successful login; exit does not clear it. -1 is
            // returned only when init has not run.
            int userType = cacheUtils.getInt("user_type");
            LogUtils.d("getLastTimeUserType: " + userType);
            return userType;
        } else {
            return -1;
        }
    }

    long lastUpdateTime = 0;

    /**
     * checkState works as a small state machine. While a request is in flight, calls return at
     * once. After a success, the result is replayed to the listener and the exit timer is
     * re-armed. In state 0 or -1 a new request is sent.
     */
    public void checkAbled() {
        LogUtils.d(" => checkAbled ");
        //SDK初始化后检测当前游戏防沉迷开关状态
        if (checkState == 2) {
            //检测进行中
            LogUtils.d("checkAbled on doing");
            return;
        } else if (checkState == 1) {
            if (listener != null)
                listener.checkSuccess(isAble());
            startTimer();
            LogUtils.d("checkAbled has done, isAble=" + isAble());
            return;
        }
        AntiAddiction.SwitchRequest mSwitchRequest = AntiAddiction.SwitchRequest.newBuilder()
                .setBizId(bizId)
                .build();
        LogUtils.d("checkAbled request=" + new String(mSwitchRequest.toByteArray()));

        // Marked in flight before posting, so calls made while the request is pending return early
        // instead of sending duplicates.
        checkState = 2;
        HttpUtils.post(
                URLConfigs.getUrlAction(URLConfigs.Action.SWITCH),
                URLConfigs.getSignVersion(),
                null,
                true,
                createRequestHeader(isTestMode),
                mSwitchRequest.toByteArray(),
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        String error = "checkAbled Failed: errorCode=" + errorCode + ",errorMsg=" + errorMsg;
                        LogUtils.d(error);
                        checkState = -1;
                        if (listener != null)
                            listener.checkError(error);
                    }

                    @Override
                    public void onResponse(Response response) {
                        // Set before parsing, so a parse failure leaves the state at 1 with the
                        // previous isAble value.
                        checkState = 1;
                        try {
                            AntiAddiction.SwitchResponse mSwitchResponse = AntiAddiction.SwitchResponse.parseFrom(response.responseContent);
                            if (mSwitchResponse.getCode() == 0) {
                                isAble = true;
                                LogUtils.d("checkAbled Success: " + isAble);
                                if (listener != null)
                                    listener.checkSuccess(isAble);
                                if (isAble) {
                                    // isAble was just set true, so startTimer always runs on this
                                    // path.
                                    startTimer();
                                }
                            } else {
                                //如果非正常返回,则默认设置为isAble=false,此时不限制用户
                                isAble = false;
                                String error = "checkAbled Failed: errorCode=" + mSwitchResponse.getCode() + ",errorMsg=" + mSwitchResponse.getMessage() + " isAble: " + isAble;
                                LogUtils.d(error);
                                // Moving back to -1 lets the next checkAbled try again, while
                                // isAble stays false until a later success.
                                checkState = -1;
                                if (listener != null)
                                    listener.checkError(error);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public boolean isAble() {
        return isAble;
    }

    /**
     * 开启防沉迷测试模式。
     *
     * @param testMode 防沉迷测试模式开关,默认关闭。
     */
    public void switchTestMode(boolean testMode) {
        LogUtils.d(" => 开启防沉迷测试模式：" + testMode);
        // The header is built per request, so the change affects only requests made after this
        // call.
        isTestMode = testMode;
    }

    /**
     * 显示隐私政策弹窗
     *
     * @param activity
     */
    public void showPrivacy(final Activity activity) {
        // Shows the privacy dialog only for a Chinese locale and only when at least one policy URL
        // is configured. Agreeing can lead straight into the real-name dialog. Any exception
        // thrown while building or showing the dialog is reported as privacyDialogShowError with
        // code 104.
        LogUtils.d("showPrivacy");
        try {
            String language = Locale.getDefault().toString();
            String country = Locale.getDefault().getCountry();
            LogUtils.d("language: " + language + " ,country: " + country);
            // Locale.toString gives forms such as zh_CN. The second branch also accepts any
            // language whose country is CN, for example en_CN.
            if (language.startsWith("zh") && language.contains("CN")) {
                if (listener != null)
                    listener.privacyDialogShoweRsult(true);
                if (cacheUtils != null)
                    cacheUtils.putBoolean("isDisplayedPrivacyDialog", true);
            } else if (country.equals("CN")) {
                if (listener != null)
                    listener.privacyDialogShoweRsult(true);
                if (cacheUtils != null)
                    cacheUtils.putBoolean("isDisplayedPrivacyDialog", true);
            } else {
                LogUtils.d("语言，国家都不满足,不展示隐私政策弹窗!");
                if (listener != null)
                    listener.privacyDialogShoweRsult(false);
                if (cacheUtils != null)
                    cacheUtils.putBoolean("isDisplayedPrivacyDialog", false);
                return;
            }

            View view = LayoutInflater.from(activity).inflate(R.layout.yifants_privacy_dalog, null);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView disagree_btn = view.findViewById(R.id.disagree_btn);
            TextView agree_btn = view.findViewById(R.id.agree_btn);

            StringBuffer stringBuffer = new StringBuffer("欢迎您使用本游戏，在使用本游戏前，请您充分阅读井理解以下协议各条款");

            // 【privacy start】
            boolean showAntiUserPrivacy = false;
            // Each URL is read from the app's manifest meta-data. Every non-empty one appends its
            // bracketed title, in this fixed order, followed by an enumeration comma.
            final String userPrivacyUrl = AppUtils.getMetaDataInApp(activity, "ANTI_USER_PRIVACY_URL");
            if (!TextUtils.isEmpty(userPrivacyUrl)) {
                stringBuffer.append("《用户协议》、");
                showAntiUserPrivacy = true;
            }

            boolean showAntiPrivacy = false;
            final String privacyUrl = AppUtils.getMetaDataInApp(activity, "ANTI_PRIVACY_URL");
            if (!TextUtils.isEmpty(privacyUrl)) {
                stringBuffer.append("《隐私政策》、");
                showAntiPrivacy = true;
            }

            boolean showAntiChildUserPolicy = false;
            final String childUserPolicyUrl = AppUtils.getMetaDataInApp(activity, "ANTI_CHILD_USER_POLICY_URL");
            if (!TextUtils.isEmpty(childUserPolicyUrl)) {
                stringBuffer.append("《儿童用户协议》、");
                showAntiChildUserPolicy = true;
            }

            boolean showAntiChildPolicy = false;
            final String childPolicyUrl = AppUtils.getMetaDataInApp(activity, "ANTI_CHILD_POLICY_URL");
            if (!TextUtils.isEmpty(childPolicyUrl)) {
                stringBuffer.append("《儿童隐私政策》、");
                showAntiChildPolicy = true;
            }

            // With no URL configured there is nothing to link, so the dialog is skipped and the
            // stored flag is set back to false.
            if (!showAntiUserPrivacy && !showAntiPrivacy && !showAntiChildUserPolicy && !showAntiChildPolicy) {
                LogUtils.d("隐私政策未配置，弹窗不展示!");
                if (listener != null)
                    listener.privacyDialogShoweRsult(false);
                if (cacheUtils != null)
                    cacheUtils.putBoolean("isDisplayedPrivacyDialog", false);
                return;
            }

            String strC = stringBuffer.toString();
            // Drops the enumeration comma after the last title; the closing bracket stays.
            if (strC.endsWith("》、")) strC = strC.substring(0, strC.length() - 1);
            strC += "为确保您的游戏体验，我们将在您使用我们的服务过程中申请部分权限，您可选择同意或不同意，不同意会影响部分功能的使用。";

            SpannableString ss = new SpannableString(strC);
            // Counts titles in the order they were appended, so the nth opening bracket in the
            // text belongs to the nth configured title. The fixed intro sentence must therefore
            // contain no such bracket.
            int titleIndex = 0;//已加入文本的协议标题序号
            if (showAntiUserPrivacy) {
                ClickableSpan privacyClickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 隐私弹框
                        try {
                            // 点击后，浏览器打开外链
                            if (userPrivacyUrl.startsWith("https://") || userPrivacyUrl.startsWith("http://")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(userPrivacyUrl));
                                activity.startActivity(intent);
                            } else {
                                LogUtils.d("anti_user_privacy_url 链接配置格式错误!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e(e.getMessage());
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                // The title with its brackets is 6 characters long. The click span covers the
                // first 5 and the color span all 6, so the closing bracket is tinted but not
                // clickable.
                int fromIndex = getFromIndex(strC, "《", ++titleIndex);
                ss.setSpan(privacyClickableSpan, fromIndex, fromIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0AC3BC"));
                ss.setSpan(span, fromIndex, fromIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            if (showAntiPrivacy) {
                ClickableSpan privacyClickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 隐私弹框
                        try {
                            // 点击后，浏览器打开外链
                            if (privacyUrl.startsWith("https://") || privacyUrl.startsWith("http://")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(privacyUrl));
                                activity.startActivity(intent);
                            } else {
                                LogUtils.d("anti_privacy_url 链接配置格式错误!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e(e.getMessage());
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                int fromIndex = getFromIndex(strC, "《", ++titleIndex);
                ss.setSpan(privacyClickableSpan, fromIndex, fromIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0AC3BC"));
                ss.setSpan(span, fromIndex, fromIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            if (showAntiChildUserPolicy) {
                ClickableSpan privacyClickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 隐私弹框
                        try {
                            // 点击后，浏览器打开外链
                            if (childUserPolicyUrl.startsWith("https://") || childUserPolicyUrl.startsWith("http://")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(childUserPolicyUrl));
                                activity.startActivity(intent);
                            } else {
                                LogUtils.d("anti_child_user_policy_url 链接配置格式错误!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e(e.getMessage());
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                int fromIndex = getFromIndex(strC, "《", ++titleIndex);
                // The child titles are 8 characters with brackets, so the click span covers 7 and
                // the color span 8.
                ss.setSpan(privacyClickableSpan, fromIndex, fromIndex + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0AC3BC"));
                ss.setSpan(span, fromIndex, fromIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            if (showAntiChildPolicy) {
                ClickableSpan privacyClickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 隐私弹框
                        try {
                            // 点击后，浏览器打开外链
                            if (childPolicyUrl.startsWith("https://") || childPolicyUrl.startsWith("http://")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(childPolicyUrl));
                                activity.startActivity(intent);
                            } else {
                                LogUtils.d("anti_child_policy_url 链接配置格式错误!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e(e.getMessage());
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                int fromIndex = getFromIndex(strC, "《", ++titleIndex);
                ss.setSpan(privacyClickableSpan, fromIndex, fromIndex + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0AC3BC"));
                ss.setSpan(span, fromIndex, fromIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 【privacy end】

            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(ss, TextView.BufferType.SPANNABLE);


            //弹窗显示
            final Dialog dialog = new Dialog(activity, R.style.yifants_RealNameDialogStyle);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.yifants_layout_shape_bg);
            dialog.show();
            // Sizes are in dp times the screen density and depend on the requested orientation.
            // Any value other than LANDSCAPE or PORTRAIT, such as unspecified, takes the last
            // branch. Example: density 2 on a portrait phone gives 600 by 700 pixels.
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int orientation = activity.getRequestedOrientation();
            if (isPad(activity)) {
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
                    dialog.getWindow().setLayout((int) (350 * dm.density), (int) (400 * dm.density));
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
                    dialog.getWindow().setLayout((int) (350 * dm.density), (int) (430 * dm.density));
                } else {
                    dialog.getWindow().setLayout((int) (400 * dm.density), (int) (500 * dm.density));
                }
            } else {
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
                    dialog.getWindow().setLayout((int) (400 * dm.density), (int) (300 * dm.density));
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
                    dialog.getWindow().setLayout((int) (300 * dm.density), (int) (350 * dm.density));
                } else {
                    dialog.getWindow().setLayout((int) (300 * dm.density), (int) (350 * dm.density));
                }
            }


            // Disagreeing closes the dialog and notifies the listener, but never opens the
            // real-name dialog.
            disagree_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null)
                        dialog.cancel();
                    if (listener != null) {
                        listener.privacyDialogDisagree();
                        listener.privacyDialogClose();
                    }
                }
            });
            agree_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.cancel();

                        if (listener != null) {
                            listener.privacyDialogAgree();
                            listener.privacyDialogClose();
                        }

                        // Chained only when setRealNameDialogAutoShow has not turned this off.
                        // showRealNameDialog still returns early for a cached player or a disabled
                        // switch.
                        if (isShowRealNameDialog)
                            showRealNameDialog(activity);

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.privacyDialogShowError(e.getMessage(), 104);
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 返回tag在in中第index次出现的位置
     */
    public static int getFromIndex(String in, String tag, Integer index) {
        // The tag is compiled as a regex, so it must not contain regex metacharacters. index is
        // 1-based. Example: in "a《x》、《y》" an index of 2 returns the position of the second opening
        // bracket. tag must occur at least index times; otherwise the failed find makes start()
        // throw IllegalStateException.
        Pattern pt = Pattern.compile(tag);
        Matcher mc = pt.matcher(in);
        int i = 0;
        while (mc.find()) {
            i++;
            if (i == index) {
                break;
            }
        }
        return mc.start();
    }

    /**
     * 设置适龄玩家年龄
     *
     * @param playAge
     */
    public void setIsPlayAge(int playAge) {
        // Values above 0 make the real-name dialog check age on the server before registering. 0
        // skips that check, and negative values make getAge fail.
        this.is_play_age = playAge;
    }

    /**
     * 设置同意隐私政策后是否自动显示实名注册弹窗
     */
    public void setRealNameDialogAutoShow(boolean isShowRealNameDialog) {
        this.isShowRealNameDialog = isShowRealNameDialog;
    }

    /***
     * 显示防沉迷注册弹窗
     * 游戏隐私政策被游戏点击同意后立即调用此接口.
     */
    public void showRealNameDialog(final Activity activity) {
        LogUtils.d("showRealNameDialog");
        String userId = getUserId();
        // A cached ai means the player is already registered, so no dialog is shown.
        if (userId != null && !TextUtils.isEmpty(userId)) {
            LogUtils.d("注册弹窗未开启,本地有user_id,用户已经注册过,您无需再次注册.");
            return;
        }

        if (!isAble()) {
            LogUtils.d("防沉迷系统是否已经开启, isAble => " + isAble());
            return;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.yifants_anti_sign, null);
        final EditText name_et = view.findViewById(R.id.name_et);
        final EditText idCard_et = view.findViewById(R.id.idCard_et);
        TextView dialog_commit_btn = view.findViewById(R.id.confim_btn);

        // Kept in the field so that a successful login reply can cancel it. Each call replaces the
        // reference with a new dialog.
        mDialog = new Dialog(activity, R.style.yifants_RealNameDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.yifants_layout_shape_bg);
        mDialog.show();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int orientation = activity.getRequestedOrientation();
        if (isPad(activity)) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
                mDialog.getWindow().setLayout((int) (350 * dm.density), (int) (400 * dm.density));
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
                mDialog.getWindow().setLayout((int) (350 * dm.density), (int) (430 * dm.density));
            } else {
                mDialog.getWindow().setLayout((int) (400 * dm.density), (int) (500 * dm.density));
            }
        } else {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
                mDialog.getWindow().setLayout((int) (400 * dm.density), (int) (300 * dm.density));
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏
                mDialog.getWindow().setLayout((int) (300 * dm.density), (int) (350 * dm.density));
            } else {
                mDialog.getWindow().setLayout((int) (300 * dm.density), (int) (350 * dm.density));
            }
        }
        dialog_commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = name_et.getText().toString();//用户名
                final String idCard = idCard_et.getText().toString();//身份证id
                // With an age set, registration runs only after the server returns code 1. Any
                // getAge error, including an empty ID field, reaches the listener as loginError
                // code 11 instead of reg's code 3.
                if (is_play_age > 0) {
                    getAge(idCard, new AgeCallback() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            reg(name, idCard);
                        }

                        @Override
                        public void onError(String msg) {
                            LogUtils.d("getAge Error:" + msg);
                            if (listener != null)
                                listener.loginError(msg, 11);
                        }
                    });
                } else {
                    LogUtils.d("没有配置适龄不需要请求获取是否适龄,直接进行注册");
                    // Without an age check, reg runs at once and applies its own empty-input,
                    // init, network and bizId checks.
                    reg(name, idCard);
                }
            }
        });
    }

}
