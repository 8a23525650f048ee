/*
 * Callbacks through which the anti-addiction module reports real-name check, login, age, privacy
 * dialog, exit and logout outcomes; an implementation is handed to YFAntiaddiction.init, which
 * passes it to RequestHelper.
 */
package com.zenratra.antiaddiction;

public interface Listener {

    //实名认证结果回调
    void checkSuccess(boolean needCheck);
    void checkError(String msg);

    //实名认证登录结果回调
    void loginSuccess(String code);
    void loginError(String msg,int errorCode);

    //登录状态
    void loginStatus(int isReg);

    //不是成年用户
    void notAgeGroup();

    //隐私弹窗同意
    void privacyDialogAgree();

    //隐私弹窗不同意
    void privacyDialogDisagree();

    //隐私弹窗关闭
    void privacyDialogClose();

    //隐私弹窗显示结果
    void privacyDialogShoweRsult(boolean result);

    //隐私弹窗显示异常
    void privacyDialogShowError(String msg,int showType);

    //退出
    void exit();

    //登出成功
    void loginOut();
}
