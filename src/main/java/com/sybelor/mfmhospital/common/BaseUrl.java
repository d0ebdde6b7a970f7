/*
 * Builds every server endpoint the app calls as a public static string. At class initialization
 * the static block picks eight base addresses from Control.RELEASE (1, 2 or 3) and optionally
 * rewrites their scheme and host to Control.SERVER. Only then are the endpoint fields below
 * evaluated, each by appending a fixed path to one base. RELEASE and SERVER are read once, so
 * changing either later does not rebuild any URL. The non-final fields can still be reassigned by
 * other code; the final ones cannot.
 */
package com.sybelor.mfmhospital.common;

/**
 * Endpoint fields take three shapes. PHP ones add '&ac=…&op=…' because their base already ends in
 * a query string. Ones ending in '/' expect the caller to append the next path segment. Ones
 * ending in '=' (SendMsgFailed, getDocQrImg) take a value appended straight into the query, where
 * characters such as '&' or spaces keep their URL meaning unless encoded first. The final fields
 * are still computed at class initialization, not at compile time, because their bases are not
 * constants.
 */
public class BaseUrl {


    /**
     * All eight bases start as "" and are filled by the static block below. Static initializers
     * run in source order, so the block must stay above the endpoint fields. Moved below them,
     * each endpoint would be built from "" and hold only its path; LoginUrl, for example, would be
     * just '&ac=login&op=login'.
     */
    private static String BASE_URL_PHP = "";
    private static String BASE_URL_JAVA = "";
    private static String BASE_URL_Auth = "";
    private static String BASE_URL_H5 = "";
    private static String NEW_BASE_URL_H5 = "";
    private static String NEW_BASE_URL_H5_23 = "";
    private static String BASE_URL_QWZ = "";
    private static String BASE_URL_ASK_QUESTION = "";

    static {

       // 1 正式环境 2 测试环境 3 测试生产环境
        switch (Control.RELEASE) {

            // Every base in this case uses Control.HTTP as its scheme and ends without a trailing
            // '/', so the appended paths supply their own leading '/' or '&'.
            case 1:
                //正式环境
                BASE_URL_PHP = Control.HTTP+"://web.clinic-portal.example/index.php?hid=1&m=doctor_api";
                // The JAVA, Auth, QWZ and ASK_QUESTION bases are identical here and in case 3;
                // only the PHP and H5 bases differ between the two.
                BASE_URL_JAVA = Control.HTTP+"://api.clinic-portal.example/CoreServer";
                BASE_URL_Auth = Control.HTTP+"://auth.clinic-portal.example";
                BASE_URL_H5 = Control.HTTP+"://web.clinic-portal.example/doctor2";
                NEW_BASE_URL_H5 = Control.HTTP+"://web.clinic-portal.example/doctor23";
                // Holds the same value as NEW_BASE_URL_H5 in all three cases, so each '_23'
                // endpoint currently equals its unsuffixed twin.
                NEW_BASE_URL_H5_23 = Control.HTTP+"://web.clinic-portal.example/doctor23";
                BASE_URL_QWZ = Control.HTTP+"://qa.clinic-portal.example/qwz/api";
                BASE_URL_ASK_QUESTION = Control.HTTP+"://ask.clinic-portal.example";

                break;
            // Schemes here are written as literal http instead of Control.HTTP, so changing HTTP
            // does not affect this case. The Auth and QWZ bases carry explicit ports, which the
            // SERVER override below replaces together with the host.
            case 2:
                //测试环境
                BASE_URL_PHP = "http://test.clinic-portal.example/index.php?hid=1&m=doctor_api";
                BASE_URL_JAVA = "http://api.clinic-dev.example/CoreServer";
                BASE_URL_Auth = "http://gateway.clinic-dev.example:8092";
                BASE_URL_H5 = "http://test.clinic-portal.example/doctor2";
                NEW_BASE_URL_H5 = "http://test.clinic-portal.example/doctor23";
                NEW_BASE_URL_H5_23 = "http://test.clinic-portal.example/doctor23";
                BASE_URL_QWZ = "http://gateway.clinic-dev.example:9003/qwz/api";
                BASE_URL_ASK_QUESTION = "http://ask.clinic-dev.example";

                break;
            // The PHP and H5 bases move to the staging host, while the other four bases point at
            // the same hosts as case 1, so RELEASE 3 shares those four hosts with RELEASE 1.
            case 3:
                //测试生产环境
                BASE_URL_PHP = Control.HTTP+"://staging.clinic-portal.example/index.php?hid=1&m=doctor_api";
                BASE_URL_JAVA = Control.HTTP+"://api.clinic-portal.example/CoreServer";
                BASE_URL_Auth = Control.HTTP+"://auth.clinic-portal.example";
                BASE_URL_H5 = Control.HTTP+"://staging.clinic-portal.example/doctor2";
                NEW_BASE_URL_H5 = Control.HTTP+"://staging.clinic-portal.example/doctor23";
                NEW_BASE_URL_H5_23 = Control.HTTP+"://staging.clinic-portal.example/doctor23";
                BASE_URL_QWZ = Control.HTTP+"://qa.clinic-portal.example/qwz/api";
                BASE_URL_ASK_QUESTION = Control.HTTP+"://ask.clinic-portal.example";

                // There is no default branch. A RELEASE outside 1..3 leaves all eight bases as ""
                // and makes every endpoint its bare path, and the override below then finds no
                // scheme to match, so it changes nothing.
                break;

        }
        // With Control.SERVER set, every base keeps its path and query but goes to that scheme+host(+port).
        if (Control.SERVER != null) {
            String host = "^[a-z]+://[^/?]+", server = java.util.regex.Matcher.quoteReplacement(Control.SERVER);
            // replaceFirst with the '^' anchor changes at most the leading scheme and host. A base
            // whose scheme had uppercase letters or digits would not match and would stay
            // unchanged.
            BASE_URL_PHP = BASE_URL_PHP.replaceFirst(host, server);
            BASE_URL_JAVA = BASE_URL_JAVA.replaceFirst(host, server);
            BASE_URL_Auth = BASE_URL_Auth.replaceFirst(host, server);
            BASE_URL_H5 = BASE_URL_H5.replaceFirst(host, server);
            NEW_BASE_URL_H5 = NEW_BASE_URL_H5.replaceFirst(host, server);
            NEW_BASE_URL_H5_23 = NEW_BASE_URL_H5_23.replaceFirst(host, server);
            BASE_URL_QWZ = BASE_URL_QWZ.replaceFirst(host, server);
            BASE_URL_ASK_QUESTION = BASE_URL_ASK_QUESTION.replaceFirst(host, server);
        }
    }





    /*==========================登录===========================*/
    //验证码
    public static String SmsCodeUrl = BASE_URL_PHP + "&ac=login&op=verify";
    //微信验证码
    public static String SmsCodeUrlWX = BASE_URL_PHP + "&ac=login&op=wx_verify";
    //登录
    public static String LoginUrl = BASE_URL_PHP + "&ac=login&op=login";


    /*=======================首页================================*/

    //数据更新
     public static  String DataUrl = BASE_URL_PHP+"&ac=advice&op=list";
    //新数据更新
    public static  String DataUrl_new = BASE_URL_PHP+"&ac=advice&op=list_new";
    /*=======================个人中心================================*/
    //找回密码短信
    public static String ForgetPwdUrl = BASE_URL_PHP + "&ac=login&op=forget_pwd";

    //钱包信息金额
    public static String MineInfoUrl = BASE_URL_JAVA + "/wallet/info/";
    //获取实名认证状态
    public static String getAuthUrl = BASE_URL_Auth + "/api/doctorApprove/getDoctorStatus/";

    //流水信息
    public static String PayDetailUrl = BASE_URL_QWZ + "/doctor/wallet/find_bill";

    //刷新token 和ID
    public static String login_app = BASE_URL_QWZ + "/doctor/login_app/";
    //问题退回原因获取接口
    public static String GET_REFUSE_REASON = BASE_URL_QWZ + "/doctor_question/refuse/reason/";
    //问题详情页问题退回接口
    public static String REFUSE_ANSWER = BASE_URL_QWZ +"/doctor_question/refuse/answer/";


    //设置支付密码
    public static String SetPayPwdUrl = BASE_URL_JAVA + "/wallet/create/pwd";
    //找回支付密码短信
    public static String ForPwdSmsUrl = BASE_URL_JAVA + "/sms/sendMessage";
    //验证码兼容提现账户实名认证接口
    public static String CLEAR_ACCOUNT_VERIFY = BASE_URL_JAVA + "/v2/user/identityCheck";
    //验证码是否有效
    public static String VerificaInfoUrl = BASE_URL_JAVA + "/wallet/valid/";




    //修改支付密码
    public static String ChangePayPwdUrl = BASE_URL_JAVA + "/wallet/modify/pwd";
    //忘记支付密码
    public static String ForgetPayPwdUrl = BASE_URL_JAVA + "/wallet/auth/backPwd";
    //修改密码验证码
    public static String ChangePwdSmsUrl = BASE_URL_PHP + "&ac=user&op=verify";
    //修改密码
    public static String ChangePwdUrl = BASE_URL_PHP + "&ac=user&op=reset_password";
    //校验是否可以提现
    public static String CheckCashUrl = BASE_URL_JAVA + "/wallet/checkWithdraw";
    //提现
    public static String CashUrl = BASE_URL_JAVA + "/wallet/withdraw";
    //提现青未央
    public static String CashQWZUrl = BASE_URL_QWZ + "/doctor/wallet/draw_money";



    // 更新消息状态
    public static String ChangeNewsStateUrl = BASE_URL_JAVA + "/wallet/doctorMsg/merge_one_read";


    //意见反馈类型
    public static final String FeedTypeUrl = BASE_URL_JAVA + "/feedback/getTypeList";
    //提交反馈
    public static final String SUBMIT_FEED_Url = BASE_URL_JAVA + "/feedback/addFeedback";
    //反馈常见问题
    public static final String FEED_BACK_Url = BASE_URL_JAVA + "/feedback/getFaq";
    //历史反馈
    public static final String FEED_HIS_Url = BASE_URL_JAVA + "/feedback/record/list";

    //获取消息状态
    public static final String NewsDataUrl = BASE_URL_JAVA + "/wallet/doctorMsg/info";

    //消息列表
    public static final String NewsListUrl = BASE_URL_JAVA + "/wallet/doctorMsg/infoList";

    //更新接口
    public static final String UPDATE_VERSION_URL = BASE_URL_JAVA + "/app/version/getcurrinfo";


    /*=======================  详情页使用的H5  ======================*/


    //问题详情
    public static String JHDetailUrl = NEW_BASE_URL_H5 + "/detailNew.html";

    //患者信息
    public static String JHUserUrl = NEW_BASE_URL_H5 + "/userInfo.html";

    //常用回复
    public static String JHCommon_Reply = NEW_BASE_URL_H5 + "/common_reply.html";

    //问题历史
    public static String JHDetaihistorylUrl = NEW_BASE_URL_H5 + "/history.html";

    //服务包的使用记录
    public static String JHPackageRecordUrl = NEW_BASE_URL_H5 + "/packageRecord.html";

    //电子病历
    public static String RecordDetails = NEW_BASE_URL_H5 + "/recordDetails.html";
    /**
     * Built from NEW_BASE_URL_H5_23, which the switch sets to the same value as NEW_BASE_URL_H5,
     * so this equals RecordDetails under every RELEASE.
     */
    public static String RecordDetails_23 = NEW_BASE_URL_H5_23+"/recordDetails.html";

    //孕妇日常监测数据
    public static String GravidaSupervision = NEW_BASE_URL_H5 + "/gravidaSupervision.html";
    /**
     * Like RecordDetails_23, this equals GravidaSupervision for every RELEASE because both bases
     * are assigned the same string.
     */
    public static String GravidaSupervision_23 = NEW_BASE_URL_H5_23+ "/gravidaSupervision.html";


    /*=======================医生个人信息和设置================================*/
    //常见问题
    public static String FAQUrl = BASE_URL_H5 + "/html/FAQ.html";

    //认证信息
    public static String AtteUrl0 = BASE_URL_H5 + "/html/certificate.html";
    /**
     * Uses the same H5 base and '/html/' folder as AtteUrl0 and differs only in the page name;
     * nothing here decides which of the two a caller opens.
     */
    public static String AtteUrl1 = BASE_URL_H5 + "/html/certificateState.html";

    //设置接诊 -- 获取接诊信息
    public static String ServiceUrl = BASE_URL_QWZ + "/doctor/find_mine/";
    // 个人信息
    public static String DoctorInfoUrl = BASE_URL_QWZ + "/doctor/find_info/";
    /**
     * Unlike DoctorInfoUrl it has no trailing '/', so it is not shaped for an appended path
     * segment; an id added directly would merge into 'findInfo'.
     */
    public static String DoctorInfoUrl_find = BASE_URL_QWZ + "/doctor/findInfo";
    //专长标签
    public static String FileTagUrl = BASE_URL_QWZ + "/doctorLabel/find_all/";
    //设置接诊--提交接诊信息
    public static String SetServiceUrl = BASE_URL_QWZ + "/doctor_service/merge_service";
    //设置接诊--回显接诊设置信息
    public static String FindMyServiceUrl = BASE_URL_QWZ + "/doctor_service/find_service/";
    //咨询问题列表
    public static String ZiXunUrl = BASE_URL_QWZ + "/doctor_question/find_all_question/";
    //专长标签删除接口
    public static String DeleteTagUrl = BASE_URL_QWZ + "/doctorLabel/delete/";
    //专长标签添加接口
    public static String AddTagUrl = BASE_URL_QWZ + "/doctorLabel/merge";

    //修改头像接口
    public static String ChangeHeadUrl = BASE_URL_QWZ + "/doctor/upload_pic/";

    //咨询 详情
    public static String ZiXunDetailUrl = BASE_URL_QWZ + "/doctor_question/find_detail/";

    //获取im id
    public static String getIMID = BASE_URL_QWZ + "/im/getSig/";

    // 修改医生接诊开关状态
    public static String ChangeMergeTerritoryUrl = BASE_URL_QWZ + "/doctor/merge_territory";

    // 修改医生每日接诊量开关
    public static String ChangeNoticeUrl = BASE_URL_QWZ + "/doctor/merge_notice";


    // 首次回复开关
    public static String FirstReplyPushUrl = BASE_URL_QWZ + "/doctor_service/first_answer";

    // 历史消息漫游
    public static String FindHisChatUrl = BASE_URL_QWZ + "/history_msg/find_dialog";
    //钱包兼容接口(获取有效提现渠道)
    public static String WallteUrl = BASE_URL_QWZ +"/doctor/wallet/find_all_money/";

    /*=================聊天页面接口==============*/

    //问题详情页
    public static String WenYiDetail = BASE_URL_QWZ + "/doctor_question/find_question_status/";

    //医生自结束问题
    public static String self_over = BASE_URL_QWZ + "/doctor_question/self_over/read/";

    //获取患者服务统计
    public static String service_count = BASE_URL_QWZ + "/doctor_question/service_count/";

    //设置接诊/取消接诊
    public static String OpenService = BASE_URL_QWZ + "/doctor_service/open_service/";
    //发送im失败接口
    public static String SendMsgFailed = BASE_URL_QWZ + "/history_msg/im_error_app?errorInfo=";
    //开启直播问卷
    public static String SurveyUrl =BASE_URL_JAVA +"/wallet/examine_notice";
    //结束对话
    public static String EndSessionUrl =BASE_URL_QWZ +"/doctor_question/self_over/";


    //关注
    public static String RegardUrl =BASE_URL_QWZ +"/doctor/find_regard/";
    //获取评价
    public static String FindEvaluateUrl =BASE_URL_QWZ +"/doctor/find_one_evaluate/";

    //获取带有 doctorId 的二维码链接
    public static String getDocQrImg =  BASE_URL_QWZ +"/doctor/qr_code?doctorId=";


    //系统消息
    public static String SysNoticeUrl = BASE_URL_JAVA + "/sys/msg/notice";




    //大咖新增接口
    public static String ASK_QUESTION_URL = BASE_URL_ASK_QUESTION + "/get_list/";

    //大V账户注销判断
    public static String DOC_ACCOUNT_CANCELLATION_JUDGE = BASE_URL_ASK_QUESTION + "/doc_account_cancellation_judge/";

    //大V账户注销
    public static String DOC_ACCOUNT_CANCELLATION = BASE_URL_ASK_QUESTION + "/doc_account_cancellation/";

    //获取抢单提醒数目
    public static String Grab_Sheet_Count = BASE_URL_ASK_QUESTION + "/grab_sheet_count/";

    //抢单列表
    public static String GRAB_SHEET_URL = BASE_URL_ASK_QUESTION + "/grab_sheet/";

    //抢单问题详情
    public static String GRAB_SHEET_SINGLE_DETAIL_URL = BASE_URL_ASK_QUESTION + "/get_grab_sheet_info/";

    //取消抢单
    public static String GRAB_SHEET_CANCEL_URL = BASE_URL_ASK_QUESTION + "/cancel_grab_sheet/";

    //抢单 回复问题
    public static String GRAB_SHEET_REPLY = BASE_URL_ASK_QUESTION + "/reply_grab_sheet/";

    //我的回复记录
    public static String MY_ANSWER = BASE_URL_ASK_QUESTION + "/get_my_reply_list/";

    //获取大v钱包认证类型
    public static String WATTLE_ACT = BASE_URL_ASK_QUESTION + "/get_doctor_wallet_type/";

    //大V同意认证开始
    public static String WATTLE_AGREE = BASE_URL_ASK_QUESTION+ "/set_doctor_agree_type/";


    // 血压使用的接口
    // 待就诊 -- 签到 --  送出 --已回复之间的列表
    public static String JIANKANG_LIST = BASE_URL_QWZ + "/blood/pressure/serviceRecords/doctor";
    // 签到按钮
    public static String REPLY_MSG = BASE_URL_QWZ + "/im/send";
    // 点击列表详情
    public static String JK_DETAIL = BASE_URL_QWZ + "/blood/pressure/serviceRecords/details";


    //===========================  监测使用的接口  =========================//
    public static String NO_READ = BASE_URL_QWZ + "/icterus/unread/doctor";


}
