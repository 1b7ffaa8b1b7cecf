package com.jaltetix.api;

/**
 * desc:接口枚举类
 */
public enum RequestMeth {
    /**
     * Each constant names one request type. Declaration order fixes ordinal(), and the constant's
     * text is what name() and valueOf() use. Inserting, reordering or renaming entries changes
     * what any code keyed on those values sees, so new entries belong at the end.
     */
    preSpecial,
    createOrder,
    loginRequest,
    //获取验证码
    getCodeRequest,
    //注册
    registerRequest,
    //获取版本
    getcheckvision,
    //检查验证码是否正确
    checkcode,
    //重置密码
    resetpass,
    //等待司机接单
    waitingForReply,
    // 获取附近车辆
    locdCars,
    // 获取订单信息
    getOrdersData,
    // 取消订单
    cancelOrder,
    // 取消预约订单
    CanceYuyue,
    traveling,
    unfinsh,
    unfinshBt,
    // 支付订单
    payOder,
    commitRate,
    jingMoLogin,
    // 修改 昵称
    modifyUserNickname,

    //修改性别
    modifyUserSex,
    //修改年龄
    modifyUserAge,
    // 实名认证
    realNameVefity,
    // 支付
    pay,
    // 修改用户密码
    modifyPassword,
    logout,
    // 获取IP 地址 以及 司机 位置
    getIpAndPiont,
    // 获取通知消息
    getNoticeMessage,
    // 新订单数
    getOrderTips,
    //反馈信息
    commitFeedback,
    //删除
    del,
    creatsendNeed,
    historyDriver,

    /**
     * 线路发布相关
     */
    // 发布线路
    publishRoute,
    // 获取线路
    getRoute,
    // 添加线路
    addRoute,
    // 修改线路
    modifyRoute,
    // 删除已发布线路
    deleteRoute,
    estimateCost,
    liftTravelDriver,
    getPublishedTravel,
    goWithHim,

    /**
     * 获取历史发票
     */
    getHistoryInvoice,
    getRelatedTravel,
    getInvocesList,
    getPostage,
    submitBillInvoice,
    getAd,
    submitNoticeRead,
   submitRemindRead,
    submitPayRead,
    getBalance,
    getCarnumb,
    addCarInfo,
    delcarInfo,
    completed,
    searchpark,
    addpark,
    getArea,
    getAreaCarport,
    reservedOrder,
    getreserved,
    cancleparkorder,
    processorder,
    finishover,
    parkorderinfo,
    parkpayorder,
    commitorder,
    Nearroute,
//查询车次接口
    BusSearchInfo,
//    获取附近巴士
    nearBus,
    juhepay
}
