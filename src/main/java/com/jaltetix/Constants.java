/*
 * Shared keys and fixed values for the app. Most strings are names of entries in local storage;
 * YueXingApplication writes PREF_BASEURL and SM_AD_TAG through ShareManager this way. Most fields
 * are not final, so any code can reassign them at run time. BASE_URL is filled from the base_url
 * string resource in YueXingApplication.onCreate.
 */
package com.jaltetix;

/**
 * 常量
 * <p>
 * 注意，此处常量，只存与当前项目相关的常量，否则命名有必要考虑空间、模块及功能属性
 */
public class Constants {
    //保存用户的token
    public static String SM_TOKEN = "TOKE";
    //保存用户的id
    public static String SM_UID = "UID";
    /**
     * Only the string value matters as a storage key, so two constants holding the same string
     * would read and write the same stored entry.
     */
    public static String SM_MOBILE = "MOBILE";
    public static String SM_REALNAME = "SM_REALNAME";
    public static String SM_IDCARDNO = "SM_IDCARDNO";
    //保存用户的账号
    public static String SM_ACCOUNT = "SM_ACCOUNT";
    /**
     * The stored key text differs from the constant's name, so always go through the constant
     * rather than typing the key by hand.
     */
    public static String FIRST_ENTRY = "SM_FRIST";
    //保存用的cid
    public static String SM_CID = "SM_CID";
    //保存用的认证状态
    public static String SM_USER_VERIFIED_STATE = "SM_USER_VERIFIED_STATE";
    //保存年龄
    public static String SM_USER_AGE = "SM_USER_AGE";
    //保存性别
    public static String SM_USER_SEX = "SM_USER_SEX";
    //保存昵称
    public static String SM_NICKNAME = "SM_NICKNAME";
    //保存签名
    public static String SM_LISTWORD = "SM_LISTWORD";
    //存放头像
    public static String SM_DOWNlOAD_FACE = "SM_FACE";
    //存放城市
    public static String SM_FIRST_LOCATION_CITY = "SM_FIRST_LOCATION_CITY";
    //存放城市cityCode
    public static String SM_FIRST_LOCATION_CITYCODE = "SM_FIRST_LOCATION_CITYCODE";
    //存放位置小点的名字
    public static String SM_FIRST_LOCATION_POINAME = "SM_FIRST_LOCATION_ADDRESS";
    //存放位置交通状态小点地址
    public static String SM_FIRST_LOCATION_ADDRESS = "SM_FIRST_LOCATION_ADDRESS";
    //存放地区编码
    public static String SM_ADCODE = "SM_ADCODE";
    //存放轮播广告标志位
    public static String SM_AD_TAG = "SM_AD_TAG";
    //存放定位经度
    public static String LNG = "LNG";
    //存放纬度
    public static String LAT = "LAT";

    //注册的微信id
    public static String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    //存放车位ID
    public static String PARK_PID = "PARK_PID";
    //存放停车区域id
    public static String PARK_AID = "PARK_AID";
    //存放停车城市id
    public static String PARK_CID = "PARK_CID";
    //存放停车车牌号码
    public static String MY_CAR_NUMBER = "MY_CAR_NUMBER";
    //存放停车场名字
    public static String PARK_SNAME = "PARK_SNAME";
    //存放停车场地址
    public static String PARK_ADDRESS = "PARK_ADDRESS";
    //存放停车订单编号
    public static String PARK_ORDERNUM = "PARK_ORDERNUM";
    //存放停车离开订单编号
    public static String PARK_GOORDERNUM = "PARK_GOORDERNUM";
    //存放的当前距离
    public static String THIS_DISTANCE = "THIS_DISTANCE";
    //存放公交线ID
    public static String BUS_RIDS = "BUS_RIDS";
    //存放基本路径
    public static String PREF_BASEURL = "BASEURL";


    //缓存到本地地址
    public final static String MEMORY_FOLDER = "yuexing/";
    /**
     * Ends with a slash, as MEMORY_FOLDER does, so plain concatenation gives a well-formed
     * relative path such as yuexing/pictureCache/.
     */
    public final static String MEMORY_CACHE_PICTURE = "pictureCache/";

    //接口返回异常常量
    public static final int JSONERROR = 0;

    /**
     * Kept distinct from JSONERROR (0) so a caller can tell a request failure from a
     * response-parsing failure.
     */
    public static final int REQUESTERRO = 1;


    /**
     * Declared final, unlike most entries here, so it cannot be reassigned at run time.
     */
    public static final String NATIVEPASSENGER = "passengerinfo";

    /**
     * Starts as an empty string and is not final, so it holds whatever value is assigned at run
     * time.
     */
    public static String VERSION = "";

    /**
     * Empty until YueXingApplication.onCreate copies the base_url resource into it; anything that
     * reads it earlier gets an empty string.
     */
    public static String BASE_URL = "";
}
