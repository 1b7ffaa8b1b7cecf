package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for WeChat OpenSDK's BaseResp (billing, not rebuilt): the answer handed to
 * IWXAPIEventHandler.onResp. errCode 0 means paid.
 */
public class BaseResp {
    public int errCode;
}
