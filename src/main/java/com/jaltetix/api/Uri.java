/*
 * Holds the server endpoint strings as public constants, with no state or methods. Every constant
 * except LOGURL is a relative path with no scheme or host, so it needs a base address before use,
 * while LOGURL is a full address. MODIFY_USER_DATA and REALNAME_VERIFY hold the same path.
 */
package com.jaltetix.api;

/**
 * Desc:存放接口地址
 * <p/>
 */
public class Uri {

    //版本信息
    public static final String CHECKVERSION = "Version/getVersion";
    /*日志请求地址*/
    public static final String LOGURL = "http://taxi.log.example/";

    public static final String REGISTER = "Member/register";

    // 登录
    public static final String LOGIN_REQUEST_URL = "Member/loginByPass";
   // 获取注册验证码
    public static final String REGISTER_GET_CODE = "sms/loginByPassenger";
    // 退出登录
    public static final String LOGOUT_REQUEST = "Member/logout";
    // 请求行程
    public static final String REQUEST_TRAVEL = "Mytravel/travel";
    //修改用户资料
    public static final String MODIFY_USER_DATA = "Member/uppinfo";
    //请求订单
    public static final String REQUEST_ORDER = "Taxipay/get";

    //请求消息
    public static final String REQUEST_MESSAGES = "Member/getMessage";

    //提交反馈图片
    public static final String UPLOAD_FEEDBACK_IMG = "member/uppic";

    //上传头像
    public static final String UPLOAD_FACE = "member/uppface";

    /**
     * Paths are kept verbatim, and the case of the first segment varies between constants (Member/
     * and member/), so a constant copied as a template must keep its case exactly.
     */
    public static final String CHECKCODE ="member/checkUserSms";

    public static final String RESETPASS="member/resetPass";

    public static final String MODIFY_PASSWORD_REQUEST="member/modifyPass";

    //提交打赏评论

    public static final String COMMIT_RATE="Comment/appearOrderComment";

    //提交反馈

    public static final String    COMMIT_FEEDBACK="Tick/feedback";

    public static final String JINGMOLogin="Member/login";

    //认证

    public  static final String  REALNAME_VERIFY="Member/uppinfo";

    public static final String HISTORY_DRIVER="Taxi/historyDriver";
}
